/*
 * Parses a reply into two levels. fromJson reads the "serpag" object into Serpag, whose fromJson
 * builds one ListSerPag per element of "listSerPag" and then reads "total". The wrapper keys match
 * QueryFuwubaoPackagePageListByBaoyangRes, but here each row is a flat service entry with no inner
 * array. A null from a JsonBeanUtil lookup leaves the matching field unset.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFuwubaoPageListByBaoyangRes extends Response
{
    private static final long serialVersionUID = 1L;
    /**
     * Stays null when the "serpag" lookup returns null; check it before reading listSerPag or
     * total.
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
        public ListSerPag listSerPag[];
        public Integer total;
        
        public void fromJson(JSONObject jo)
         throws Exception
        {
            JSONArray listSerPagObj = JsonBeanUtil.getJSONArray(jo, "listSerPag");
            if (listSerPagObj != null)
            {
                // Sized from the JSON array, so a present but empty array gives a zero-length
                // array, while a null lookup leaves listSerPag null.
                listSerPag = new ListSerPag[listSerPagObj.length()];
                for (int i = 0; i < listSerPag.length; i++)
                {
                    listSerPag[i] = new ListSerPag();
                    // If element i is not a JSON object, org.json's getJSONObject throws, leaving
                    // later slots null and total unread.
                    listSerPag[i].fromJson(listSerPagObj.getJSONObject(i));
                }
                
            }
            // Taken from the reply, not counted, so it can differ from listSerPag.length.
            total = JsonBeanUtil.getJSONInt(jo, "total");
        }
        
        
        public static class ListSerPag implements IResponse
        {
            private static final long serialVersionUID = 1L;
            public Long service_id;
            public String name;
            public String content;
            public Double price;
            public String s_image;
            public Integer attention;
            public Integer good_reputation;
            
            public void fromJson(JSONObject jo) throws Exception
            {
            	this.service_id=JsonBeanUtil.getJSONLong(jo, "service_id");
            	this.name = JsonBeanUtil.getJSONString(jo, "name");
            	this.content = JsonBeanUtil.getJSONString(jo, "content");
            	this.price = JsonBeanUtil.getJSONDouble(jo, "price");
            	this.s_image = JsonBeanUtil.getJSONString(jo, "s_image");
            	this.attention = JsonBeanUtil.getJSONInt(jo, "attention");
            	this.good_reputation = JsonBeanUtil.getJSONInt(jo, "good_reputation");
            }
        }
    }

	
}
