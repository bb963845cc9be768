/*
 * Parses the reply in two steps. fromJson reads the "articles" object, and Articles.fromJson makes
 * one Rows per element of "rows" before reading "total". Each Rows reads article_id, longTitle,
 * smallImg and articleUrl, plus onlineTime through JsonBeanUtil.getJSONDate, so the accepted date
 * format is decided there. A null lookup leaves the matching field unset.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryInteractPageListRes extends Response
{
    private static final long serialVersionUID = 1L;
    /**
     * Null when the "articles" lookup returns null; check it before reading rows or total.
     */
    public Articles articles;
    
    public void fromJson(JSONObject jo)
     throws Exception
    {
        JSONObject articlesObj = JsonBeanUtil.getJSONObject(jo, "articles");
        if (articlesObj != null)
        {
            articles = new Articles();
            articles.fromJson(articlesObj);
        }
    }
    
    public static class Articles implements IResponse
    {
        private static final long serialVersionUID = 1L;
        public Rows rows[];
        public Integer total;
        
        public void fromJson(JSONObject jo) throws Exception
        {
            JSONArray rowsObj = JsonBeanUtil.getJSONArray(jo, "rows");
            if (rowsObj != null)
            {
                // A null lookup leaves rows null; an empty JSON array yields a zero-length array.
                rows = new Rows[rowsObj.length()];
                for (int i = 0; i < rows.length; i++)
                {
                    rows[i] = new Rows();
                    // A non-object element makes getJSONObject throw, leaving later slots null and
                    // total unread.
                    rows[i].fromJson(rowsObj.getJSONObject(i));
                }
                
            }
            // Read from the reply rather than counted, so it need not match rows.length.
            total = JsonBeanUtil.getJSONInt(jo, "total");
        }
        
        public static class Rows implements IResponse
        {
            private static final long serialVersionUID = 1L;
            public Long article_id;
            public Date onlineTime;
            public String longTitle;
            public String smallImg;
            public String articleUrl;
            
            public void fromJson(JSONObject jo) throws Exception
            {
                this.article_id = JsonBeanUtil.getJSONLong(jo, "article_id");
                this.onlineTime = JsonBeanUtil.getJSONDate(jo, "onlineTime");
                this.longTitle = JsonBeanUtil.getJSONString(jo, "longTitle");
                this.smallImg = JsonBeanUtil.getJSONString(jo, "smallImg");
                this.articleUrl = JsonBeanUtil.getJSONString(jo, "articleUrl");
            }
        }
    }
}
