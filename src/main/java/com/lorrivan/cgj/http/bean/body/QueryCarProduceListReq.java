/*
 * Requests the produce list for one car series. toJson sends series_id, and getResponse pairs the
 * request with QueryCarProduceListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryCarProduceListReq extends Request {

	private static final long serialVersionUID = 1L;

	/**
	 * This is a String, but Carseries.series_id in the series reply is a Long, so the value has to
	 * be converted before it is set here.
	 */
	public String series_id;

	@Override
	public String getService() {
		return "cgj_2014_0.1_car_produce";
	}

	@Override
	public IResponse getResponse() {
		return new QueryCarProduceListRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "series_id", series_id);
		return sb.toString();
	}
}
