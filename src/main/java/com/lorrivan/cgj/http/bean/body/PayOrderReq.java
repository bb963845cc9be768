/*
 * Builds the order-payment request. getService names the endpoint, toJson writes the order_id
 * array as the body, and getResponse supplies a PayOrderRes to parse the reply.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class PayOrderReq extends Request {

	private static final long serialVersionUID = 1L;

	public Long[] order_id;

	@Override
	public String getService() {
		return "cgj_2014_0.1_orderpay";
	}

	@Override
	public IResponse getResponse() {
		return new PayOrderRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		// All ids go under one key as a single array. What a null or empty array produces is
		// decided inside JsonBeanUtil.appendJson.
		JsonBeanUtil.appendJson(sb, "order_id", order_id);
		return sb.toString();
	}
}
