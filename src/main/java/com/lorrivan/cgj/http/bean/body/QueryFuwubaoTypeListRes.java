/*
 * Parses the reply's top-level "summarytype" array, building one Summarytype (type_id and name)
 * per element. Unlike the paged replies, there is no wrapper object and no total here.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFuwubaoTypeListRes extends Response
{
    private static final long serialVersionUID = 1L;
    /**
     * Null when the lookup returns null; a present but empty JSON array gives a zero-length array.
     */
    public Summarytype summarytype[];
    
    public void fromJson(JSONObject jo)
     throws Exception
    {
        JSONArray summarytypeObj = JsonBeanUtil.getJSONArray(jo, "summarytype");
        if (summarytypeObj != null)
        {
            summarytype = new Summarytype[summarytypeObj.length()];
            for (int i = 0; i < summarytype.length; i++)
            {
                summarytype[i] = new Summarytype();
                // A non-object element makes org.json's getJSONObject throw, leaving later slots
                // null.
                summarytype[i].fromJson(summarytypeObj.getJSONObject(i));
            }
            
        }
    }
    
    public static class Summarytype implements IResponse
    {
        private static final long serialVersionUID = 1L;
        public Long type_id;
        public String name;
        
        public void fromJson(JSONObject jo)
         throws Exception
        {
            this.type_id=JsonBeanUtil.getJSONLong(jo, "type_id");
            this.name = JsonBeanUtil.getJSONString(jo, "name");
        }
        
    }
}
