/*
 * Builds an order-return request: getService names the remote service, getResponse pairs it with
 * ReturnOrderRes, and toJson writes userID, order_id and return_content in that order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class ReturnOrderReq extends Request {
	private static final long serialVersionUID = 1L;

	/**
	 * userID is sent as a String here, while RegistRes reads it as a Long, so that value must be
	 * turned into text first.
	 */
	public String userID;

	public String order_id;

	public String return_content;

	@Override
	public String getService() {
		return "cgj_2014_0.1_return";
	}

	@Override
	public IResponse getResponse() {
		return new ReturnOrderRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "userID", userID);
		JsonBeanUtil.appendJson(sb, "order_id", order_id);
		JsonBeanUtil.appendJson(sb, "return_content", return_content);
		return sb.toString();
	}

}
