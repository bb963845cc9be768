/*
 * Parses the reply in two steps. fromJson reads the "subbranchevaluation" object, whose fromJson
 * makes one ListMapEvalution per element of "listMapEvalution" and then reads "total". Each entry
 * holds content, four Integer fields (environment, start, quality, manner), the username and
 * user_head strings, and create_date read through JsonBeanUtil.getJSONDate. A null lookup leaves
 * the matching field unset.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuerySellerCommentPageListRes extends Response
{
    private static final long serialVersionUID = 1L;
    /**
     * Null when the lookup returns null; check it before reading listMapEvalution or total.
     */
    public Subbranchevaluation subbranchevaluation;
    
    public void fromJson(JSONObject jo)
     throws Exception
    {
        JSONObject subbranchevaluationObj = JsonBeanUtil.getJSONObject(jo,
            "subbranchevaluation");
        if (subbranchevaluationObj != null)
        {
            subbranchevaluation = new Subbranchevaluation();
            subbranchevaluation.fromJson(subbranchevaluationObj);
        }
    }
    
    public static class Subbranchevaluation implements IResponse
    {
        private static final long serialVersionUID = 1L;
        public ListMapEvalution listMapEvalution[];
        public Integer total;
        
        public void fromJson(JSONObject jo) throws Exception
        {
            JSONArray listMapEvalutionObj = JsonBeanUtil.getJSONArray(jo,
                "listMapEvalution");
            if (listMapEvalutionObj != null)
            {
                // Sized from the JSON array, so a null lookup leaves the field null and an empty
                // array gives length zero.
                listMapEvalution = new ListMapEvalution[listMapEvalutionObj
                    .length()];
                for (int i = 0; i < listMapEvalution.length; i++)
                {
                    listMapEvalution[i] = new ListMapEvalution();
                    // A non-object element makes org.json's getJSONObject throw, so slots from i
                    // onward stay null and total is not read.
                    listMapEvalution[i].fromJson(listMapEvalutionObj
                        .getJSONObject(i));
                }
                
            }
            // Read from the reply, not counted, so it can differ from listMapEvalution.length; for
            // example, 5 entries can come with a total of 23.
            total = JsonBeanUtil.getJSONInt(jo, "total");
        }
        
        public static class ListMapEvalution implements IResponse
        {
            private static final long serialVersionUID = 1L;
            public String content;
            /**
             * These Integer fields are boxed, so each can be null, and no range is checked on any
             * of the four.
             */
            public Integer environment;
            public Integer start;
            public Integer quality;
            public Integer manner;
            public String username;
            public String user_head;
            public Date create_date;
            
            public void fromJson(JSONObject jo) throws Exception
            {
                this.content = JsonBeanUtil.getJSONString(jo, "content");
                this.environment = JsonBeanUtil.getJSONInt(jo, "environment");
                this.start = JsonBeanUtil.getJSONInt(jo, "start");
                this.quality = JsonBeanUtil.getJSONInt(jo, "quality");
                this.manner = JsonBeanUtil.getJSONInt(jo, "manner");
                this.username = JsonBeanUtil.getJSONString(jo, "username");
                this.user_head = JsonBeanUtil.getJSONString(jo, "user_head");
                this.create_date = JsonBeanUtil.getJSONDate(jo, "create_date");
            }
        }
    }
}
