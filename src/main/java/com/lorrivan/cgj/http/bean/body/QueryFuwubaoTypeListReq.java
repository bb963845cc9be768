/*
 * Request carrying only parent_id. getService names the service, getResponse pairs the request
 * with a new QueryFuwubaoTypeListRes, and toJson writes parent_id through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryFuwubaoTypeListReq extends Request
{
    private static final long serialVersionUID = 1L;
    public String parent_id;
    
    @Override
    public String getService()
    {
        return "cgj_2014_0.1_summary_type";
    }
    
    @Override
    public IResponse getResponse()
    {
        return new QueryFuwubaoTypeListRes();
    }
    
    public String toJson()
    {
        StringBuffer sb = new StringBuffer();
        JsonBeanUtil.appendJson(sb, "parent_id", parent_id);
        return sb.toString();
    }
}
