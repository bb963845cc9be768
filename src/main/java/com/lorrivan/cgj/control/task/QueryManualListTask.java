/*
 * Fetches the manual list for one produce id: the Long argument is sent as produce_id.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryCarManualListReq;
import com.lorrivan.cgj.http.bean.body.QueryCarManualListRes;

public class QueryManualListTask extends BaseAsyncTask<Long, Void, QueryCarManualListRes> {

	private HttpApi mHttpApi;

	public QueryManualListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryCarManualListRes inBackground(Long... params)
			throws Exception {
		QueryCarManualListReq req = new QueryCarManualListReq();
		// The Object overload of String.valueOf is chosen for a Long, so a null argument is sent
		// as the text "null".
		req.produce_id = String.valueOf(params[0]);
		return mHttpApi.doRequest(req);
	}

}
