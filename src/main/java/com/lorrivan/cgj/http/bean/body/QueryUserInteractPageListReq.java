/*
 * Prepares the paged request that pairs a fixed service identifier with
 * QueryUserInteractPageListRes. toJson sends seecar_userID, then pageSize, then pageNo, so the key
 * order differs from the order the fields are declared.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryUserInteractPageListReq extends Request
{
	private static final long serialVersionUID = 1L;
	public String seecar_userID;
	public String pageNo;
	public String pageSize;
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_usersignup";
	}

	@Override
	public IResponse getResponse()
	{
		return new QueryUserInteractPageListRes();
	}

	@Override
	public String toJson()
	{
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "seecar_userID", seecar_userID);
		JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
		JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
		return sb.toString();
	}
}
