/*
 * Holds the reply to an order payment. fromJson reads nothing, so this class adds no parsed fields
 * to Response.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

public class PayOrderRes extends Response {

	private static final long serialVersionUID = 1L;

	@Override
	public void fromJson(JSONObject json) throws Exception {
	}
}
