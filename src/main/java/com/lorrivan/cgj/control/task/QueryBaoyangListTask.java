/*
 * Passes the caller's QueryBaoyangListReq through to HttpApi and returns the response unchanged.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListReq;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListRes;

public class QueryBaoyangListTask extends BaseAsyncTask<QueryBaoyangListReq, Void, QueryBaoyangListRes> {

	private HttpApi mHttpApi;

	public QueryBaoyangListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryBaoyangListRes inBackground(QueryBaoyangListReq... params)
			throws Exception {
		// Only the first argument is sent; extra arguments are ignored, and an empty call throws
		// ArrayIndexOutOfBoundsException.
		QueryBaoyangListReq req = params[0];
		return mHttpApi.doRequest(req);
	}

}
