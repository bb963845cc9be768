/*
 * Parses the reply to a password change. fromJson looks up the nested user object and, only when
 * one is present, creates a User that reads its single flag value.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

public class ModifyPasswordRes extends Response {

	private static final long serialVersionUID = 1L;

	public User user;

	public static class User implements IResponse {

		private static final long serialVersionUID = 1L;

		public Boolean flag;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			this.flag = JsonBeanUtil.getJSONBoolean(json, "flag");
		}
	}

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONObject o_user = JsonBeanUtil.getJSONObject(json, "user");
		// If the reply has no user object, user stays null, so a caller has to check it before
		// reading flag.
		if (o_user != null) {
			this.user = new User();
			this.user.fromJson(o_user);
		}
	}
}
