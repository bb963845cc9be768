/*
 * Parses an order-submission reply: fromJson turns the "tallyorder" array into Tallyorder objects,
 * each holding an order ID, an order number and two amounts.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class SubmitOrderRes extends Response {
	private static final long serialVersionUID = 1L;

	public Tallyorder[] tallyorder;

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray tallyorder_json = JsonBeanUtil.getJSONArray(json, "tallyorder");
		if (tallyorder_json != null) {
			// Sized from the reply, so a reply with two entries yields a two-element array; if the
			// array is absent, tallyorder stays null rather than empty.
			tallyorder = new Tallyorder[tallyorder_json.length()];
			for (int i = 0; i < tallyorder.length; i++) {
				tallyorder[i] = new Tallyorder();
				tallyorder[i].fromJson(tallyorder_json.getJSONObject(i));
			}
		}
	}

	public static class Tallyorder implements IResponse {
		private static final long serialVersionUID = 1L;

		public Long order_id;

		public String order_num;

		/**
		 * Amounts come back as Double, while SubmitOrderReq sends them as Strings, and the key is
		 * pay_money here but payMoney there.
		 */
		public Double money;

		public Double pay_money;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			order_id = JsonBeanUtil.getJSONLong(json, "order_id");
			order_num = JsonBeanUtil.getJSONString(json, "order_num");
			money = JsonBeanUtil.getJSONDouble(json, "money");
			pay_money = JsonBeanUtil.getJSONDouble(json, "pay_money");
		}
	}
}
