/*
 * Parses a weather-list reply: fromJson reads the "weather" array and builds one Weather per
 * element, each filling a date and three text fields from its own object.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryWeatherListRes extends Response {
	private static final long serialVersionUID = 1L;

	public Weather[] weather;

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray weather_json = JsonBeanUtil.getJSONArray(json, "weather");
		// When the lookup yields null, weather is not assigned, so on a fresh instance it stays
		// null rather than becoming an empty array.
		if (weather_json != null) {
			weather = new Weather[weather_json.length()];
			// The array is sized from the JSON length first, so weather[i] matches element i;
			// getJSONObject throws if an element is not an object, ending the parse.
			for (int i = 0; i < weather.length; i++) {
				weather[i] = new Weather();
				weather[i].fromJson(weather_json.getJSONObject(i));
			}
		}
	}

	public static class Weather implements IResponse {
		private static final long serialVersionUID = 1L;

		public Date date_desc;

		public String weather_temperature;

		public String weather_state;

		public String weather_oper;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			date_desc = JsonBeanUtil.getJSONDate(json, "date_desc");
			weather_temperature = JsonBeanUtil.getJSONString(json, "weather_temperature");
			weather_state = JsonBeanUtil.getJSONString(json, "weather_state");
			weather_oper = JsonBeanUtil.getJSONString(json, "weather_oper");
		}
	}
}
