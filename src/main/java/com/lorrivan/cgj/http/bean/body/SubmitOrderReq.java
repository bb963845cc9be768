/*
 * Builds an order-submission request holding a user ID and two arrays of line items, one for fixed
 * services and one for combos. getService names the remote service, getResponse pairs it with
 * SubmitOrderRes, and toJson passes user_id and both arrays to JsonBeanUtil in that order. Both
 * nested item classes implement IRequest and build their own key list through their toJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IRequest;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class SubmitOrderReq extends Request {
	private static final long serialVersionUID = 1L;

	public String user_id;

	public Subbranchserpag[] subbranchserpag;

	public Subbranchcombopag[] subbranchcombopag;

	@Override
	public String getService() {
		return "cgj_2014_0.1_tally_order";
	}

	@Override
	public IResponse getResponse() {
		return new SubmitOrderRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "user_id", user_id);
		JsonBeanUtil.appendJson(sb, "subbranchserpag", subbranchserpag);
		JsonBeanUtil.appendJson(sb, "subbranchcombopag", subbranchcombopag);
		return sb.toString();
	}

	/**
	 * A combo line item; it differs from Subbranchserpag only in sending combo_id instead of
	 * service_id, so the two classes must be kept in step when the shared keys change.
	 */
	public static class Subbranchcombopag implements IRequest {
		private static final long serialVersionUID = 1L;

		public String combo_id;// 可变商品id

        public String subbranch_id;// 门店ID

		/**
		 * Amounts and counts are Strings, so no numeric check or formatting happens here; the
		 * caller decides their text form.
		 */
		public String money;// 销售总计

        public String payMoney;// 支付总计

        public String number;// 交易件数

		@Override
		public String toJson() {
			StringBuffer sb = new StringBuffer();
			JsonBeanUtil.appendJson(sb, "combo_id", combo_id);
            JsonBeanUtil.appendJson(sb, "subbranch_id", subbranch_id);
			JsonBeanUtil.appendJson(sb, "money", money);
			JsonBeanUtil.appendJson(sb, "payMoney", payMoney);
			JsonBeanUtil.appendJson(sb, "number", number);
			return sb.toString();
		}
	}

	public static class Subbranchserpag implements IRequest {
		private static final long serialVersionUID = 1L;

		public String service_id;// 固定商品id

        public String subbranch_id;// 门店ID

		public String money;// 销售总计

        public String payMoney;// 支付总计

        public String number;// 交易件数

		@Override
		public String toJson() {
			StringBuffer sb = new StringBuffer();
			JsonBeanUtil.appendJson(sb, "service_id", service_id);
            JsonBeanUtil.appendJson(sb, "subbranch_id", subbranch_id);
			JsonBeanUtil.appendJson(sb, "money", money);
			JsonBeanUtil.appendJson(sb, "payMoney", payMoney);
			JsonBeanUtil.appendJson(sb, "number", number);
			return sb.toString();
		}
	}
}
