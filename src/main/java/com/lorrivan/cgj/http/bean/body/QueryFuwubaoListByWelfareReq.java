/*
 * Requests the service packages tied to welfare offers. toJson sends count, and getResponse pairs
 * the request with QueryFuwubaoListByWelfareRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryFuwubaoListByWelfareReq extends Request {

	private static final long serialVersionUID = 1L;

	/**
	 * This is held as a String, so it goes into the body through the String form of appendJson and
	 * not as a number.
	 */
	public String count;

	@Override
	public String getService() {
		return "cgj_2014_0.1_serpagfavorable";
	}

	@Override
	public IResponse getResponse() {
		return new QueryFuwubaoListByWelfareRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		// When count is null, how the key is written is decided inside JsonBeanUtil.appendJson.
		JsonBeanUtil.appendJson(sb, "count", count);
		return sb.toString();
	}
}
