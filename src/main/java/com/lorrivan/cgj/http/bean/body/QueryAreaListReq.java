/*
 * Requests the province and city list. It sends no parameters, so toJson returns an empty string,
 * and the reply is parsed by QueryAreaListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryAreaListReq extends Request {

	private static final long serialVersionUID = 1L;

	@Override
	public String getService() {
		return "cgj_2014_0.1_area_city";
	}

	@Override
	public IResponse getResponse() {
		return new QueryAreaListRes();
	}

	@Override
	public String toJson() {
		// The buffer is left empty because this request has no body fields.
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}
}
