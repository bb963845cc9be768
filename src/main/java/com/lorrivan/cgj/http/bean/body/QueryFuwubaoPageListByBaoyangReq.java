/*
 * Describes one outgoing request. Callers set the fields, getService names the service,
 * getResponse pairs the request with a new QueryFuwubaoPageListByBaoyangRes, and toJson appends
 * the four fields through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryFuwubaoPageListByBaoyangReq extends Request
{
    private static final long serialVersionUID = 1L;
    /**
     * A single string here, where QueryFuwubaoPackagePageListByBaoyangReq sends an array under the
     * same key.
     */
    public String project_id;
    public String model;
    public String pageSize;
    public String pageNo;
    
    @Override
    public String getService()
    {
        return "cgj_2014_0.1_baoyangserpagone";
    }
    
    @Override
    public IResponse getResponse()
    {
        return new QueryFuwubaoPageListByBaoyangRes();
    }
    
    public String toJson()
    {
        StringBuffer sb = new StringBuffer();
        JsonBeanUtil.appendJson(sb, "project_id", project_id);
        JsonBeanUtil.appendJson(sb, "model", model);
        JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
        JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
        return sb.toString();
    }
}
