/*
 * Requests the full car brand list. It has no parameters, so the body is empty and the reply is
 * parsed by QueryCarBrandListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryCarBrandListReq extends Request {

	private static final long serialVersionUID = 1L;

	@Override
	public String getService() {
		return "cgj_2014_0.1_car_brand";
	}

	@Override
	public IResponse getResponse() {
		return new QueryCarBrandListRes();
	}

	@Override
	public String toJson() {
		// The body stays empty because no fields are sent.
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}
}
