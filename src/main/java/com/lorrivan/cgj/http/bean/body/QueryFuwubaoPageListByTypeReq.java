/*
 * Request carrying type_id and paging strings. getService names the service, getResponse pairs the
 * request with a new QueryFuwubaoPageListByTypeRes, and toJson appends type_id, pageSize and
 * pageNo in that order through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryFuwubaoPageListByTypeReq extends Request
{
    private static final long serialVersionUID = 1L;
    public String type_id;
    public String pageSize;
    public String pageNo;
    
    @Override
    public String getService()
    {
        return "cgj_2014_0.1_serpagtype";
    }
    
    @Override
    public IResponse getResponse()
    {
        return new QueryFuwubaoPageListByTypeRes();
    }
    
    public String toJson()
    {
        StringBuffer sb = new StringBuffer();
        JsonBeanUtil.appendJson(sb, "type_id", type_id);
        JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
        JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
        return sb.toString();
    }
}
