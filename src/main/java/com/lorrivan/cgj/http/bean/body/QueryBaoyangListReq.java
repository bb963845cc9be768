/*
 * Requests maintenance items for a model at a given mileage. toJson appends model and
 * current_mileage, and then load_date only when it is set, and getResponse pairs the request with
 * QueryBaoyangListRes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.Date;

public class QueryBaoyangListReq extends Request {

	private static final long serialVersionUID = 1L;

	public String model;

	public String current_mileage;

	public Date load_date;

	@Override
	public String getService() {
		return "cgj_2014_0.1_baoyangpro";
	}

	@Override
	public IResponse getResponse() {
		return new QueryBaoyangListRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "model", model);
		JsonBeanUtil.appendJson(sb, "current_mileage", current_mileage);
		// A null date is left out of the body instead of being formatted. The yyyy-MM-dd pattern
		// keeps only the calendar day and drops the time of day.
		if (load_date != null) {
			String s_load_date = CommonUtil.formatDate(load_date, "yyyy-MM-dd");
			JsonBeanUtil.appendJson(sb, "load_date", s_load_date);
		}
		return sb.toString();
	}
}
