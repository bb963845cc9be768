/*
 * Request bean that fetches one service order's details by order ID; GetOrderRes parses the answer
 * into the nested order structure.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Title: GetOrderReq.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 查询服务单信息请求报文
 *
 */
public class GetOrderReq extends Request
{

    private static final long serialVersionUID = 1L;

    // 订单ID
    public String order_id;
    
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_orderid";
	}

	@Override
	public IResponse getResponse()
	{
		return new GetOrderRes();
	}

	@Override
	public String toJson()
	{
	    StringBuffer sb=new StringBuffer();
		// order_id is sent as a string here, although GetOrderRes reads it back as a Long.
		JsonBeanUtil.appendJson(sb,"order_id",order_id);
	    return sb.toString();
	}
}
