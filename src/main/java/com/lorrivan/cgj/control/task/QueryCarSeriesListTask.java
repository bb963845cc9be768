/*
 * Fetches the series list for one brand: the single Long argument becomes the request's brand_id.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryCarSeriesListReq;
import com.lorrivan.cgj.http.bean.body.QueryCarSeriesListRes;

public class QueryCarSeriesListTask extends BaseAsyncTask<Long, Void, QueryCarSeriesListRes> {

	private HttpApi mHttpApi;

	public QueryCarSeriesListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryCarSeriesListRes inBackground(Long... params)
			throws Exception {
		QueryCarSeriesListReq req = new QueryCarSeriesListReq();
		// The id is sent as a decimal string, e.g. 7L becomes "7"; a null argument throws
		// NullPointerException at toString().
		req.brand_id = params[0].toString();
		return mHttpApi.doRequest(req);
	}

}
