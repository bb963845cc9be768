/*
 * Reply type for an order return; its fromJson ignores the body, so no fields are set from it.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

public class ReturnOrderRes extends Response {
	private static final long serialVersionUID = 1L;

	@Override
	public void fromJson(JSONObject json) throws Exception {
	}

}
