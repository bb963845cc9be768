/*
 * Reply type for an SMS request; its fromJson ignores the body, so the object holds no parsed
 * fields.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

public class SmsRes extends Response {
	private static final long serialVersionUID = 1L;

	@Override
	public void fromJson(JSONObject json) throws Exception {
	}

}
