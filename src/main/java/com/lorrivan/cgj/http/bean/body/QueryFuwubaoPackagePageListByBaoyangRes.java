/*
 * Turns a reply JSON object into nested objects. The outer fromJson finds "serpag" and passes it
 * to Serpag.fromJson, which makes one ListSerPag per element of "listSerPag" and then reads
 * "total". Each ListSerPag in turn makes one Servicepag per element of its own "servicepag" array.
 * At every level the child is created before its fromJson is called on the matching JSON element.
 * When a JsonBeanUtil lookup returns null, the field it would fill is left untouched, so on a new
 * instance it stays null.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFuwubaoPackagePageListByBaoyangRes extends Response
{
    private static final long serialVersionUID = 1L;
    /**
     * Stays null when the "serpag" lookup returns null, so readers must check it before reaching
     * listSerPag or total.
     */
    public Serpag serpag;
    
    public void fromJson(JSONObject jo)
     throws Exception
    {
        JSONObject serpagObj = JsonBeanUtil.getJSONObject(jo, "serpag");
        if (serpagObj != null)
        {
            serpag = new Serpag();
            serpag.fromJson(serpagObj);
        }
    }
    
    public static class Serpag implements IResponse
    {
        private static final long serialVersionUID = 1L;
        /**
         * Null when the lookup returns null, but a zero-length array when the JSON array is
         * present and empty.
         */
        public ListSerPag listSerPag[];
        /**
         * Read from "total" on its own rather than counted from listSerPag, so it can differ from
         * listSerPag.length; for example, a page of 10 rows can carry a total of 37.
         */
        public Integer total;
        
        public void fromJson(JSONObject jo)
         throws Exception
        {
            JSONArray listSerPagObj = JsonBeanUtil.getJSONArray(jo, "listSerPag");
            if (listSerPagObj != null)
            {
                listSerPag = new ListSerPag[listSerPagObj.length()];
                for (int i = 0; i < listSerPag.length; i++)
                {
                    listSerPag[i] = new ListSerPag();
                    // org.json's getJSONObject(i) throws if element i is not an object. The array
                    // is already assigned by then, so slots from i onward stay null and total is
                    // never read.
                    listSerPag[i].fromJson(listSerPagObj.getJSONObject(i));
                }
                
            }
            total = JsonBeanUtil.getJSONInt(jo, "total");
        }
        
        
        public static class ListSerPag implements IResponse
        {
            private static final long serialVersionUID = 1L;
            public Long combo_id;
            public String comboname;
            public Double totalprice;
            public Double totalcomboprice;
            public Integer type;
            /**
             * Each package carries its own services; this stays null when its "servicepag" lookup
             * returns null, and is zero-length for an empty array.
             */
            public Servicepag[] servicepag;
            
            public void fromJson(JSONObject jo) throws Exception
            {
                this.combo_id=JsonBeanUtil.getJSONLong(jo, "combo_id");
                this.comboname = JsonBeanUtil.getJSONString(jo, "comboname");
                this.totalprice = JsonBeanUtil.getJSONDouble(jo, "totalprice");
                this.totalcomboprice = JsonBeanUtil.getJSONDouble(jo, "totalcomboprice");
                this.type = JsonBeanUtil.getJSONInt(jo, "type");
                
                JSONArray servicepagObj = JsonBeanUtil.getJSONArray(jo, "servicepag");
                if (servicepagObj != null)
                {
                	servicepag = new Servicepag[servicepagObj.length()];
                    for (int i = 0; i < servicepag.length; i++)
                    {
                    	servicepag[i] = new Servicepag();
                    	servicepag[i].fromJson(servicepagObj.getJSONObject(i));
                    }
                    
                }
                
            }
            
            /**
             * Leaf level with no nested arrays; combo_price sits beside price, and nothing here
             * checks either against the package's totalprice or totalcomboprice.
             */
            public static class Servicepag implements IResponse
            {
                private static final long serialVersionUID = 1L;
                public Long service_id;
                public String name;
                public String content;
                public Double price;
                public Double combo_price;
                public String s_image;
                public Integer attention;
                public Integer good_reputation;
                
                public void fromJson(JSONObject jo) throws Exception
                {
                	this.service_id=JsonBeanUtil.getJSONLong(jo, "service_id");
                	this.name = JsonBeanUtil.getJSONString(jo, "name");
                	this.content = JsonBeanUtil.getJSONString(jo, "content");
                	this.price = JsonBeanUtil.getJSONDouble(jo, "price");
                	this.combo_price = JsonBeanUtil.getJSONDouble(jo, "combo_price");
                	this.s_image = JsonBeanUtil.getJSONString(jo, "s_image");
                	this.attention = JsonBeanUtil.getJSONInt(jo, "attention");
                	this.good_reputation = JsonBeanUtil.getJSONInt(jo, "good_reputation");
                }
            }
        }
    }

	
}
