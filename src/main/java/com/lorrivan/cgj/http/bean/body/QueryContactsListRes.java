/*
 * Parses the company contact list. Each company element becomes a Company with a numeric id, a
 * name and a phone string, kept in reply order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryContactsListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Company[] company;

	public static class Company implements IResponse {

		private static final long serialVersionUID = 1L;

		public Long company_id;

		public String company_name;

		/**
		 * The phone is kept as a String, so any formatting in the reply is preserved.
		 */
		public String phone;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.company_id = JsonBeanUtil.getJSONLong(json, "company_id");
			this.company_name = JsonBeanUtil.getJSONString(json, "company_name");
			this.phone = JsonBeanUtil.getJSONString(json, "phone");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_company = JsonBeanUtil.getJSONArray(json, "company");
		// With no company array the field stays null, and a zero-length array gives an empty
		// Company[].
		if (a_company != null) {
			this.company = new Company[a_company.length()];
			for (int i = 0; i < this.company.length; i++) {
				this.company[i] = new Company();
				this.company[i].fromJson(a_company.getJSONObject(i));
			}
		}
	}
}
