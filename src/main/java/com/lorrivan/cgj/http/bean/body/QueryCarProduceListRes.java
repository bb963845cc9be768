/*
 * Parses the produce list. Each element of the carproduce array becomes a Carproduce with a
 * numeric produce_id, a name and an image string, in reply order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryCarProduceListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Carproduce[] carproduce;

	public static class Carproduce implements IResponse {

		private static final long serialVersionUID = 1L;

		/**
		 * Its value feeds QueryCarManualListReq.produce_id, which takes a String.
		 */
		public Long produce_id;

		public String produce_name;

		public String image;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.produce_id = JsonBeanUtil.getJSONLong(json, "produce_id");
			this.produce_name = JsonBeanUtil.getJSONString(json, "produce_name");
			this.image = JsonBeanUtil.getJSONString(json, "image");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_carproduce = JsonBeanUtil.getJSONArray(json, "carproduce");
		// With no carproduce array the field stays null. With two elements, a Carproduce[2] is
		// built and indexes 0 and 1 are parsed.
		if (a_carproduce != null) {
			this.carproduce = new Carproduce[a_carproduce.length()];
			for (int i = 0; i < this.carproduce.length; i++) {
				this.carproduce[i] = new Carproduce();
				this.carproduce[i].fromJson(a_carproduce.getJSONObject(i));
			}
		}
	}
}
