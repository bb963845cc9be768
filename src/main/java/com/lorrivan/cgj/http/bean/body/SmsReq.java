/*
 * Builds an SMS-sending request: getService names the remote service, getResponse pairs it with
 * SmsRes, and toJson writes type, user_id, order_id and telephone in that order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class SmsReq extends Request {
	private static final long serialVersionUID = 1L;

	public String type;

	/**
	 * The key is user_id, not the userID used by ReturnOrderReq; each request keeps its own
	 * spelling, so keys cannot be shared between them.
	 */
	public String user_id;

	public String order_id;

	public String telephone;

	@Override
	public String getService() {
		return "cgj_2014_0.1_sendsms";
	}

	@Override
	public IResponse getResponse() {
		return new SmsRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "type", type);
		JsonBeanUtil.appendJson(sb, "user_id", user_id);
		JsonBeanUtil.appendJson(sb, "order_id", order_id);
		JsonBeanUtil.appendJson(sb, "telephone", telephone);
		return sb.toString();
	}

}
