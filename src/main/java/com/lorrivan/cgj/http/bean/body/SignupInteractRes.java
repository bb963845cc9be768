/*
 * Parses a sign-up reply, wrapping the optional "signup" object in a Signup whose only value is
 * the Boolean flag.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

public class SignupInteractRes extends Response {
	private static final long serialVersionUID = 1L;

	public Signup signup;

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONObject signup_json = JsonBeanUtil.getJSONObject(json, "signup");
		// If no signup object comes back, signup stays null; flag is a boxed Boolean, so check it
		// for null before unboxing to avoid a NullPointerException.
		if (signup_json != null) {
			signup = new Signup();
			signup.fromJson(signup_json);
		}
	}

	public static class Signup implements IResponse {
		private static final long serialVersionUID = 1L;

		public Boolean flag;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			flag = JsonBeanUtil.getJSONBoolean(json, "flag");
		}
	}
}
