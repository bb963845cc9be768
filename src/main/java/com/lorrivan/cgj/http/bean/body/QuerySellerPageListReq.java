/*
 * Builds one paged seller-list request. getService returns a fixed service identifier, and
 * getResponse supplies an empty QuerySellerPageListRes that is filled from the reply. toJson
 * writes the five public fields as key/value pairs through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QuerySellerPageListReq extends Request {
	private static final long serialVersionUID = 1L;
	public String service_id;//服务项目id
	public String type;//服务品牌
	public String area_code;//地区编码
	public String pageSize;
	public String pageNo;
	
	@Override
	public String getService() {
		return "cgj_2014_0.1_baoyangprossbranch";
	}

	@Override
	public IResponse getResponse() {
		return new QuerySellerPageListRes();
	}

	@Override
	public String toJson() {
		// Keys are appended in call order, so pageSize goes out before pageNo even though the
		// fields are declared the other way round.
		StringBuffer sb=new StringBuffer();
		JsonBeanUtil.appendJson(sb, "service_id", service_id);
		JsonBeanUtil.appendJson(sb, "type", type);
		JsonBeanUtil.appendJson(sb, "area_code", area_code);
		JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
		JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
		return sb.toString();
	}
}
