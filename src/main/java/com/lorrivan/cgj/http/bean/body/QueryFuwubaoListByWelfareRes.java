/*
 * Parses the welfare service package list. Each favorablepag element becomes a Favorablepag with
 * an id, a name, content, a price, an image and two integer counters, kept in reply order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryFuwubaoListByWelfareRes extends Response {

	private static final long serialVersionUID = 1L;

	public Favorablepag[] favorablepag;

	public static class Favorablepag implements IResponse {

		private static final long serialVersionUID = 1L;

		/**
		 * Each numeric field (service_id, price, attention, good_reputation) is a boxed type
		 * filled by the matching JsonBeanUtil getter, so each one can hold null.
		 */
		public Long service_id;

		public String name;

		public String content;

		/**
		 * This is read with getJSONDouble into a Double, so a price such as 99.5 keeps its
		 * fraction.
		 */
		public Double price;

		public String s_image;

		public Integer attention;

		public Integer good_reputation;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.service_id = JsonBeanUtil.getJSONLong(json, "service_id");
			this.name = JsonBeanUtil.getJSONString(json, "name");
			this.content = JsonBeanUtil.getJSONString(json, "content");
			this.price = JsonBeanUtil.getJSONDouble(json, "price");
			this.s_image = JsonBeanUtil.getJSONString(json, "s_image");
			this.attention = JsonBeanUtil.getJSONInt(json, "attention");
			this.good_reputation = JsonBeanUtil.getJSONInt(json, "good_reputation");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_favorablepag = JsonBeanUtil.getJSONArray(json, "favorablepag");
		// With no favorablepag array the field stays null. With four elements, a Favorablepag[4]
		// is built and each slot is parsed in order.
		if (a_favorablepag != null) {
			this.favorablepag = new Favorablepag[a_favorablepag.length()];
			for (int i = 0; i < this.favorablepag.length; i++) {
				this.favorablepag[i] = new Favorablepag();
				// A non-object element makes getJSONObject throw, and the entries parsed before it
				// are lost with the failed parse.
				this.favorablepag[i].fromJson(a_favorablepag.getJSONObject(i));
			}
		}
	}
}
