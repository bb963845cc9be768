/*
 * Parses the contact type list. Each typecompany element becomes a Typecompany holding the y_type
 * key and its display name, in reply order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryContactsTypeListRes extends Response {

	private static final long serialVersionUID = 1L;

	public Typecompany[] typecompany;

	public static class Typecompany implements IResponse {

		private static final long serialVersionUID = 1L;

		/**
		 * This value is the one QueryContactsListReq sends as y_type to list the companies of this
		 * type.
		 */
		public String y_type;

		public String type_name;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.y_type = JsonBeanUtil.getJSONString(json, "y_type");
			this.type_name = JsonBeanUtil.getJSONString(json, "type_name");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray a_typecompany = JsonBeanUtil.getJSONArray(json, "typecompany");
		// A missing typecompany array leaves the field null, and an element that is not an object
		// throws and stops the parse.
		if (a_typecompany != null) {
			this.typecompany = new Typecompany[a_typecompany.length()];
			for (int i = 0; i < this.typecompany.length; i++) {
				this.typecompany[i] = new Typecompany();
				this.typecompany[i].fromJson(a_typecompany.getJSONObject(i));
			}
		}
	}
}
