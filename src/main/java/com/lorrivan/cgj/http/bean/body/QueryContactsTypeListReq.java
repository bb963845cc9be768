/*
 * Requests the list of contact types. It takes no parameters, so the body is empty and the reply
 * is parsed by QueryContactsTypeListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryContactsTypeListReq extends Request {

	private static final long serialVersionUID = 1L;

	@Override
	public String getService() {
		return "cgj_2014_0.1_company_type";
	}

	@Override
	public IResponse getResponse() {
		return new QueryContactsTypeListRes();
	}

	@Override
	public String toJson() {
		// Nothing is appended because no body fields exist.
		StringBuffer sb = new StringBuffer();
		return sb.toString();
	}
}
