/*
 * Fetches the list of contact types; the task takes no parameters and sends an empty request.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryContactsTypeListReq;
import com.lorrivan.cgj.http.bean.body.QueryContactsTypeListRes;

public class QueryContactsTypeListTask extends BaseAsyncTask<Void, Void, QueryContactsTypeListRes> {

	private HttpApi mHttpApi;

	public QueryContactsTypeListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryContactsTypeListRes inBackground(Void... params)
			throws Exception {
		// A fresh request is built each run, so no state is shared between runs of the task.
		QueryContactsTypeListReq req = new QueryContactsTypeListReq();
		return mHttpApi.doRequest(req);
	}

}
