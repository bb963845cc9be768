/*
 * Requests the companies of one contact type. toJson sends y_type, and getResponse pairs the
 * request with QueryContactsListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryContactsListReq extends Request {

	private static final long serialVersionUID = 1L;

	/**
	 * This matches the String y_type that QueryContactsTypeListRes reads for each type, so a value
	 * from that reply can be passed straight in.
	 */
	public String y_type;

	@Override
	public String getService() {
		return "cgj_2014_0.1_company";
	}

	@Override
	public IResponse getResponse() {
		return new QueryContactsListRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "y_type", y_type);
		return sb.toString();
	}
}
