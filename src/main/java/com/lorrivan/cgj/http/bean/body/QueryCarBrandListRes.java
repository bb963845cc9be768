/*
 * Parses the car brand list. Each element of the carbrand array becomes a Carbrand with a numeric
 * id, a name and a logo string, kept in reply order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCarBrandListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Carbrand[] carbrand;

	public static class Carbrand implements IResponse {

		private static final long serialVersionUID = 1L;

		/**
		 * This is read as a Long, but QueryCarSeriesListReq.brand_id is a String, so the value has
		 * to be converted before it is passed on.
		 */
		public Long brand_id;

		public String brand_name;

		public String logo;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.brand_id = JsonBeanUtil.getJSONLong(json, "brand_id");
			this.brand_name = JsonBeanUtil.getJSONString(json, "brand_name");
			this.logo = JsonBeanUtil.getJSONString(json, "logo");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_carbrand = JsonBeanUtil.getJSONArray(json, "carbrand");
		// A missing array leaves carbrand null, and an empty array gives zero entries.
		if (a_carbrand != null) {
			this.carbrand = new Carbrand[a_carbrand.length()];
			for (int i = 0; i < this.carbrand.length; i++) {
				this.carbrand[i] = new Carbrand();
				this.carbrand[i].fromJson(a_carbrand.getJSONObject(i));
			}
		}
	}
}
