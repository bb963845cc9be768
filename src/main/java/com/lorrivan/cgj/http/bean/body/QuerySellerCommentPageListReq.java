/*
 * Request carrying subbranch_id and paging strings. getService names the service, getResponse
 * pairs the request with a new QuerySellerCommentPageListRes, and toJson appends subbranch_id,
 * pageSize and pageNo in that order through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QuerySellerCommentPageListReq extends Request
{
    private static final long serialVersionUID = 1L;
    public String subbranch_id;//门店ID
    public String pageSize;//每页数量
    public String pageNo;//页码
    
    @Override
    public String getService()
    {
        return "cgj_2014_0.1_evaluation_subbranch";
    }
    
    @Override
    public IResponse getResponse()
    {
        return new QuerySellerCommentPageListRes();
    }
    
    public String toJson()
    {
        StringBuffer sb = new StringBuffer();
        JsonBeanUtil.appendJson(sb, "subbranch_id", subbranch_id);
        JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
        JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
        return sb.toString();
    }
}
