/*
 * Parses the maintenance item list. fromJson turns each element of the baoyang array into a
 * Baoyang holding id, name and model as strings, in reply order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryBaoyangListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Baoyang[] baoyang;

	public static class Baoyang implements IResponse {

		private static final long serialVersionUID = 1L;

		public String id;

		public String name;

		public String model;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.id = JsonBeanUtil.getJSONString(json, "id");
			this.name = JsonBeanUtil.getJSONString(json, "name");
			this.model = JsonBeanUtil.getJSONString(json, "model");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_baoyang = JsonBeanUtil.getJSONArray(json, "baoyang");
		// With no baoyang array the field stays null. With three elements, a Baoyang[3] is built
		// and each slot is parsed in turn.
		if (a_baoyang != null) {
			this.baoyang = new Baoyang[a_baoyang.length()];
			for (int i = 0; i < this.baoyang.length; i++) {
				this.baoyang[i] = new Baoyang();
				// A non-object element makes getJSONObject throw, and the items already parsed are
				// dropped along with the rest of the result.
				this.baoyang[i].fromJson(a_baoyang.getJSONObject(i));
			}
		}
	}
}
