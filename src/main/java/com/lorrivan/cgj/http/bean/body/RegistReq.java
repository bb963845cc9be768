/*
 * Builds a registration request: getService names the remote service, getResponse supplies the
 * RegistRes to parse the reply into, and toJson writes the four public fields.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class RegistReq extends Request {
	private static final long serialVersionUID = 1L;

	public String loginname;

	public String password;

	public String telephone;

	public String smscode;

	@Override
	public String getService() {
		return "cgj_2014_0.1_register";
	}

	@Override
	public IResponse getResponse() {
		return new RegistRes();
	}

	@Override
	public String toJson() {
		// Fields are appended in a fixed order (loginname, password, telephone, smscode), which
		// sets their order in the returned string.
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "loginname", loginname);
		JsonBeanUtil.appendJson(sb, "password", password);
		JsonBeanUtil.appendJson(sb, "telephone", telephone);
		JsonBeanUtil.appendJson(sb, "smscode", smscode);
		return sb.toString();
	}

}
