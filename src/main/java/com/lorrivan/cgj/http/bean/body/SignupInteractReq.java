/*
 * Builds a sign-up request carrying five seecar_ fields: getService names the remote service,
 * getResponse supplies a SignupInteractRes for the reply, and toJson writes the fields in
 * declaration order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class SignupInteractReq extends Request {
	private static final long serialVersionUID = 1L;

	public String seecar_active;

	public String seecar_userID;

	public String seecar_seriesID;

	public String seecar_name;

	public String seecar_tel;

	@Override
	public String getService() {
		return "cgj_2014_0.1_signup";
	}

	@Override
	public IResponse getResponse() {
		return new SignupInteractRes();
	}

	@Override
	public String toJson() {
		// Every field, the IDs included, is sent as a String, and each key repeats its field name,
		// so renaming a field means changing its key too.
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "seecar_active", seecar_active);
		JsonBeanUtil.appendJson(sb, "seecar_userID", seecar_userID);
		JsonBeanUtil.appendJson(sb, "seecar_seriesID", seecar_seriesID);
		JsonBeanUtil.appendJson(sb, "seecar_name", seecar_name);
		JsonBeanUtil.appendJson(sb, "seecar_tel", seecar_tel);
		return sb.toString();
	}

}
