/*
 * Fetches the car brand list; the task takes no parameters and sends a request with no fields set.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryCarBrandListReq;
import com.lorrivan.cgj.http.bean.body.QueryCarBrandListRes;

public class QueryCarBrandListTask extends BaseAsyncTask<Void, Void, QueryCarBrandListRes> {

	private HttpApi mHttpApi;

	public QueryCarBrandListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryCarBrandListRes inBackground(Void... params)
			throws Exception {
		// A new request is built on every run, so nothing carries over from an earlier execution.
		QueryCarBrandListReq req = new QueryCarBrandListReq();
		return mHttpApi.doRequest(req);
	}

}
