/*
 * Requests the series list for one brand. toJson sends brand_id, and getResponse pairs the request
 * with QueryCarSeriesListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryCarSeriesListReq extends Request {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a String, while Carbrand.brand_id in the brand reply is a Long.
	 */
	public String brand_id;

	@Override
	public String getService() {
		return "cgj_2014_0.1_car_series";
	}

	@Override
	public IResponse getResponse() {
		return new QueryCarSeriesListRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "brand_id", brand_id);
		return sb.toString();
	}
}
