/*
 * Parses the area list as a two-level tree. The outer fromJson builds one Province for each entry
 * of the province array, and each Province builds one City for each entry of its own city array.
 * Both levels read area_code and area_name in the same way. Each array is sized from the JSON
 * length and filled by index, so entries keep the order of the reply.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryAreaListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Province[] province;

	public static class Province implements IResponse {

		private static final long serialVersionUID = 1L;

		public String area_code;

		public String area_name;

		public City[] city;

		public static class City implements IResponse {

			private static final long serialVersionUID = 1L;

			public String area_code;

			public String area_name;

			@Override
			public void fromJson(JSONObject json) throws Exception {
				this.area_code = JsonBeanUtil.getJSONString(json, "area_code");
				this.area_name = JsonBeanUtil.getJSONString(json, "area_name");
			}
		}

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.area_code = JsonBeanUtil.getJSONString(json, "area_code");
			this.area_name = JsonBeanUtil.getJSONString(json, "area_name");
			JSONArray a_city = JsonBeanUtil.getJSONArray(json, "city");
			// A missing city array leaves city null rather than empty, while an empty array gives
			// a zero-length City[].
			if (a_city != null) {
				this.city = new City[a_city.length()];
				for (int i = 0; i < this.city.length; i++) {
					this.city[i] = new City();
					// JSONArray.getJSONObject throws if an element is not an object, and that
					// exception ends the whole parse.
					this.city[i].fromJson(a_city.getJSONObject(i));
				}
			}
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_province = JsonBeanUtil.getJSONArray(json, "province");
		// Province follows the same rule: with no province array, province stays null.
		if (a_province != null) {
			this.province = new Province[a_province.length()];
			for (int i = 0; i < this.province.length; i++) {
				this.province[i] = new Province();
				this.province[i].fromJson(a_province.getJSONObject(i));
			}
		}
	}
}
