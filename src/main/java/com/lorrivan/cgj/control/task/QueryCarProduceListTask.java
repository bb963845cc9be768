/*
 * Fetches the produce list for one series: the single Long argument becomes the request's
 * series_id.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryCarProduceListReq;
import com.lorrivan.cgj.http.bean.body.QueryCarProduceListRes;

public class QueryCarProduceListTask extends BaseAsyncTask<Long, Void, QueryCarProduceListRes> {

	private HttpApi mHttpApi;

	public QueryCarProduceListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryCarProduceListRes inBackground(Long... params)
			throws Exception {
		QueryCarProduceListReq req = new QueryCarProduceListReq();
		// The id is sent as a decimal string, e.g. 42L becomes "42"; a null argument throws
		// NullPointerException at toString().
		req.series_id = params[0].toString();
		return mHttpApi.doRequest(req);
	}

}
