/*
 * Parses the car series list. Each carseries element becomes a Carseries with a numeric series_id,
 * a name and a logo, kept in the order the reply gives.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCarSeriesListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Carseries[] carseries;

	public static class Carseries implements IResponse {

		private static final long serialVersionUID = 1L;

		/**
		 * It is read as a Long, and its value becomes QueryCarProduceListReq.series_id once turned
		 * into a String.
		 */
		public Long series_id;

		public String series_name;

		public String logo;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.series_id = JsonBeanUtil.getJSONLong(json, "series_id");
			this.series_name = JsonBeanUtil.getJSONString(json, "series_name");
			this.logo = JsonBeanUtil.getJSONString(json, "logo");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_carseries = JsonBeanUtil.getJSONArray(json, "carseries");
		// A missing array leaves carseries null, and an element that is not an object throws and
		// stops the parse.
		if (a_carseries != null) {
			this.carseries = new Carseries[a_carseries.length()];
			for (int i = 0; i < this.carseries.length; i++) {
				this.carseries[i] = new Carseries();
				this.carseries[i].fromJson(a_carseries.getJSONObject(i));
			}
		}
	}
}
