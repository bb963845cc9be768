/*
 * Describes one outgoing request. Callers set the public fields, getService returns the service
 * identifier, and getResponse pairs the request with a new
 * QueryFuwubaoPackagePageListByBaoyangRes. toJson writes the fields in order through
 * JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryFuwubaoPackagePageListByBaoyangReq extends Request
{
    private static final long serialVersionUID = 1L;
    /**
     * Unlike the single project_id in QueryFuwubaoPageListByBaoyangReq, this is an array, so the
     * String[] form of appendJson sends several values under one key.
     */
    public String project_id[];
    public String model;
    public String pageSize;
    public String pageNo;
    
    @Override
    public String getService()
    {
        return "cgj_2014_0.1_baoyangserpag";
    }
    
    @Override
    public IResponse getResponse()
    {
        return new QueryFuwubaoPackagePageListByBaoyangRes();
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
