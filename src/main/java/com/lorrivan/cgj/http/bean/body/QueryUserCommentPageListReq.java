/*
 * Builds the paged request for a user's comments. getService returns a fixed service identifier
 * and getResponse an empty QueryUserCommentPageListRes. toJson writes userID, pageSize and pageNo,
 * in that order, through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryUserCommentPageListReq extends Request {
	private static final long serialVersionUID = 1L;
	public String userID;
	public String pageNo;
	public String pageSize;
	
	@Override
	public String getService() {
		return "cgj_2014_0.1_evaluation_userorder";
	}

	@Override
	public IResponse getResponse() {
		return new QueryUserCommentPageListRes();
	}

	@Override
	public String toJson() {
		StringBuffer sb=new StringBuffer();
		JsonBeanUtil.appendJson(sb, "userID", userID);
		JsonBeanUtil.appendJson(sb, "pageSize", pageSize);
		JsonBeanUtil.appendJson(sb, "pageNo", pageNo);
		return sb.toString();
	}
}
