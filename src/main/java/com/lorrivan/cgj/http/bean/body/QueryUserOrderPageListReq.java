/*
 * Holds the paged order-list request. getService gives a fixed service identifier and getResponse
 * an empty QueryUserOrderPageListRes. toJson sends userID, type, pageSize and pageNo in that
 * order.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryUserOrderPageListReq extends Request
{
	private static final long serialVersionUID = 1L;
	public String userID;
	public String type;// "work"在办事项 "complete"已完成事项 "deal_cancle"撤销事项(不传会查出所有)
	public String pageSize;
	public String pageNo;
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_serorder";
	}

	@Override
	public IResponse getResponse()
	{
		return new QueryUserOrderPageListRes();
	}

	@Override
	public String toJson()
	{
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "userID", userID);
		// type is passed through exactly as set, so the caller chooses its value.
		JsonBeanUtil.appendJson(sb, "type", type);
		JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
		JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
		return sb.toString();
	}

}
