/*
 * Sends license_num and vin, in that order, through toJson to a fixed service identifier.
 * getResponse names QueryViolationListRes as the bean that receives the reply.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryViolationListReq extends Request{
	private static final long serialVersionUID = 1L;
	public String license_num;
	public String vin;
	
	@Override
	public String getService() {
		return "cgj_2014_0.1_query_traffic";
	}

	@Override
	public IResponse getResponse() {
		return new QueryViolationListRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb=new StringBuffer();
		JsonBeanUtil.appendJson(sb, "license_num", license_num);
		JsonBeanUtil.appendJson(sb, "vin", vin);
		return sb.toString();
	}

}
