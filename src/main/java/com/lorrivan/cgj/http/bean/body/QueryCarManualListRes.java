/*
 * Parses the maintenance schedule as a two-level tree. Each carmanual element becomes a Carmanual
 * with kilometer and months values and a nested listMapCar array, and each element of that array
 * becomes a ListMapCar holding only a name. Both levels are filled in reply order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCarManualListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Carmanual[] carmanual;

	public static class Carmanual implements IResponse {

		private static final long serialVersionUID = 1L;

		/**
		 * This is read through getJSONInt into a boxed Integer, so it can hold null.
		 */
		public Integer kilometer;

		public Integer months;

		public ListMapCar[] listMapCar;

		public static class ListMapCar implements IResponse {

			private static final long serialVersionUID = 1L;

			public String name;

			@Override
			public void fromJson(JSONObject json) throws Exception {
				this.name = JsonBeanUtil.getJSONString(json, "name");
			}
		}

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.kilometer = JsonBeanUtil.getJSONInt(json, "kilometer");
			this.months = JsonBeanUtil.getJSONInt(json, "months");
			JSONArray a_listMapCar = JsonBeanUtil.getJSONArray(json, "listMapCar");
			// Without a listMapCar array the field stays null, and a zero-length array gives an
			// empty ListMapCar[].
			if (a_listMapCar != null) {
				this.listMapCar = new ListMapCar[a_listMapCar.length()];
				for (int i = 0; i < this.listMapCar.length; i++) {
					this.listMapCar[i] = new ListMapCar();
					this.listMapCar[i].fromJson(a_listMapCar.getJSONObject(i));
				}
			}
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_carmanual = JsonBeanUtil.getJSONArray(json, "carmanual");
		// A missing carmanual array leaves carmanual null, and any non-object element makes
		// getJSONObject throw and stops the parse.
		if (a_carmanual != null) {
			this.carmanual = new Carmanual[a_carmanual.length()];
			for (int i = 0; i < this.carmanual.length; i++) {
				this.carmanual[i] = new Carmanual();
				this.carmanual[i].fromJson(a_carmanual.getJSONObject(i));
			}
		}
	}
}
