/*
 * Parses a registration reply, turning the optional "user" object into a User that carries the
 * numeric userID.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

public class RegistRes extends Response {
	private static final long serialVersionUID = 1L;

	public User user;

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONObject user_json = JsonBeanUtil.getJSONObject(json, "user");
		// With no user object returned, user is left null, so callers must check it before reading
		// userID.
		if (user_json != null) {
			user = new User();
			user.fromJson(user_json);
		}
	}

	public static class User implements IResponse {
		private static final long serialVersionUID = 1L;

		public Long userID;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			userID = JsonBeanUtil.getJSONLong(json, "userID");
		}
	}
}
