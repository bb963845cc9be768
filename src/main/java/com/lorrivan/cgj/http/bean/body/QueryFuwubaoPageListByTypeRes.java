/*
 * Parses the reply for the type request. fromJson reads the "serpagtype" object into Serpagtype,
 * which makes one ListMapSerPag per element of "listMapSerPag" and then reads "total".
 * ListMapSerPag reads the same keys as the ListSerPag row in QueryFuwubaoPageListByBaoyangRes;
 * only the wrapper keys differ. A null from any JsonBeanUtil lookup leaves the matching field
 * unset.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFuwubaoPageListByTypeRes extends Response
{
    private static final long serialVersionUID = 1L;
    /**
     * Null whenever the "serpagtype" lookup returns null; check it before reading the list or
     * total.
     */
    public Serpagtype serpagtype;
    
    public void fromJson(JSONObject jo)
     throws Exception
    {
        JSONObject serpagtypeObj = JsonBeanUtil.getJSONObject(jo, "serpagtype");
        if (serpagtypeObj != null)
        {
            serpagtype = new Serpagtype();
            serpagtype.fromJson(serpagtypeObj);
        }
    }
    
    public static class Serpagtype implements IResponse
    {
        private static final long serialVersionUID = 1L;
        public ListMapSerPag listMapSerPag[];
        public Integer total;
        
        public void fromJson(JSONObject jo)
         throws Exception
        {
            JSONArray listMapSerPagObj = JsonBeanUtil.getJSONArray(jo, "listMapSerPag");
            if (listMapSerPagObj != null)
            {
            	// A null lookup keeps listMapSerPag null; an empty JSON array gives a zero-length
            	// array.
            	listMapSerPag = new ListMapSerPag[listMapSerPagObj.length()];
                for (int i = 0; i < listMapSerPag.length; i++)
                {
                	listMapSerPag[i] = new ListMapSerPag();
                	// org.json's getJSONObject throws on a non-object element, leaving slots from
                	// i onward null and total unread.
                	listMapSerPag[i].fromJson(listMapSerPagObj.getJSONObject(i));
                }
                
            }
            // Read separately from the list, so it need not equal listMapSerPag.length.
            total = JsonBeanUtil.getJSONInt(jo, "total");
        }
        
        
        public static class ListMapSerPag implements IResponse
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
