/*
 * Parses the reply's top-level "oilprice" array into Oilprice entries, each holding a Double price
 * and the string from "oil". There is no wrapper object and no total count.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryOilPriceListRes extends Response
{
    private static final long serialVersionUID = 1L;
    /**
     * Null when the lookup returns null; a present but empty array gives a zero-length array.
     */
    public Oilprice oilprice[];
    
    public void fromJson(JSONObject jo)
     throws Exception
    {
        JSONArray oilpriceObj = JsonBeanUtil.getJSONArray(jo, "oilprice");
        if (oilpriceObj != null)
        {
            oilprice = new Oilprice[oilpriceObj.length()];
            for (int i = 0; i < oilprice.length; i++)
            {
                oilprice[i] = new Oilprice();
                // A non-object element makes org.json's getJSONObject throw, leaving later slots
                // null.
                oilprice[i].fromJson(oilpriceObj.getJSONObject(i));
            }
            
        }
    }
    
    public static class Oilprice implements IResponse
    {
        private static final long serialVersionUID = 1L;
        public Double price;//汽油价格
        public String oil;//汽油标号
        
        public void fromJson(JSONObject jo)
         throws Exception
        {
            this.price=JsonBeanUtil.getJSONDouble(jo, "price");
            this.oil=JsonBeanUtil.getJSONString(jo, "oil");
        }

		
    }
}
