/*
 * Request bean that submits a review of a service order: the user, the order, the review text and
 * three ratings, sent under the evaluation service ID and answered by CommentOrderRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Title: CommentOrderReq.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 评论服务单请求报文
 *
 */
public class CommentOrderReq extends Request
{

    private static final long serialVersionUID = 1L;

    // 用户ID
    public String userID;
    
    // 订单ID
    public String order_id;
    
    // 评论内容
    public String content;
    
    // 服务态度评分
    public String manner;
    
    // 服务质量评分
    public String quality;
    
    // 服务环境评分
    public String environment;
    
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_evaluation";
	}

	/**
	 * Returns a new CommentOrderRes on each call, so two replies do not share a bean.
	 */
	@Override
	public IResponse getResponse()
	{
		return new CommentOrderRes();
	}

	/**
	 * Appends the six fields in a fixed order; the three ratings travel as strings exactly as set,
	 * and nothing here checks their range or format.
	 */
	@Override
	public String toJson()
	{
	    StringBuffer sb=new StringBuffer();
		JsonBeanUtil.appendJson(sb,"userID",userID);
		JsonBeanUtil.appendJson(sb, "order_id", order_id);
		JsonBeanUtil.appendJson(sb, "content", content);
		JsonBeanUtil.appendJson(sb, "manner", manner);
		JsonBeanUtil.appendJson(sb, "quality", quality);
		JsonBeanUtil.appendJson(sb, "environment", environment);
	    return sb.toString();
	}
}
