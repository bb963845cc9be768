/*
 * Sends a caller-built violation query unchanged through HttpApi and returns the parsed response;
 * only the first request in params is used, so the caller must fill every field.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryViolationListReq;
import com.lorrivan.cgj.http.bean.body.QueryViolationListRes;

public class QueryViolationListTask extends BaseAsyncTask<QueryViolationListReq, Void, QueryViolationListRes>{
		
	private HttpApi mHttpApi;
	
	public QueryViolationListTask(Activity context) {
		super(context);
		mHttpApi = new HttpApi(context);
	}

	@Override
	public QueryViolationListRes inBackground(QueryViolationListReq... params) throws Exception {
		return mHttpApi.doRequest(params[0]);
	}

}
