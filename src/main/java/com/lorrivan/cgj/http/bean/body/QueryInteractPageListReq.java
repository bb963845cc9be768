/*
 * Request carrying type and paging strings. getService names the service, getResponse pairs the
 * request with a new QueryInteractPageListRes, and toJson appends type, pageSize and pageNo
 * through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryInteractPageListReq extends Request
{
    private static final long serialVersionUID = 1L;
    public String type;//类型
    /**
     * No range is checked here; the paging values go out as the caller wrote them.
     */
    public String pageSize;//每页数量
    public String pageNo;//页码
    
    @Override
    public String getService()
    {
        return "cgj_2014_0.1_articles";
    }
    
    @Override
    public IResponse getResponse()
    {
        return new QueryInteractPageListRes();
    }
    
    public String toJson()
    {
        StringBuffer sb = new StringBuffer();
        JsonBeanUtil.appendJson(sb, "type", type);
        JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
        JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
        return sb.toString();
    }
}
