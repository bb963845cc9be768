/*
 * Requests maintenance schedule entries for one car produce. toJson sends produce_id, and
 * getResponse pairs the request with QueryCarManualListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryCarManualListReq extends Request {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a String here, while Carproduce.produce_id in the produce reply is a Long, so
	 * callers convert between the two.
	 */
	public String produce_id;

	@Override
	public String getService() {
		return "cgj_2014_0.1_baoyangcar";
	}

	@Override
	public IResponse getResponse() {
		return new QueryCarManualListRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "produce_id", produce_id);
		return sb.toString();
	}
}
