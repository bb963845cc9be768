package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryContactsListReq;
import com.lorrivan.cgj.http.bean.body.QueryContactsListRes;

/**
 * Fetches the contacts list filtered by params[0], which is sent as y_type unchanged; a null one
 * is left out.
 */
public class QueryContactsListTask extends BaseAsyncTask<String, Void, QueryContactsListRes> {

	private HttpApi mHttpApi;

	public QueryContactsListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryContactsListRes inBackground(String... params)
			throws Exception {
		QueryContactsListReq req = new QueryContactsListReq();
		req.y_type = params[0];
		return mHttpApi.doRequest(req);
	}

}
