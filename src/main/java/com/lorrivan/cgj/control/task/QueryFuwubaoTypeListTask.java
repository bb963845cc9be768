/*
 * Fetches the children of one type: the Long argument is sent as parent_id.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListReq;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListRes;

public class QueryFuwubaoTypeListTask extends
		BaseAsyncTask<Long, Void, QueryFuwubaoTypeListRes> {

	private HttpApi mHttpApi;

	public QueryFuwubaoTypeListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryFuwubaoTypeListRes inBackground(Long... params)
			throws Exception {
		QueryFuwubaoTypeListReq req = new QueryFuwubaoTypeListReq();
		// String.valueOf takes the Object overload here, so a null argument is sent as the text
		// "null" instead of throwing.
		req.parent_id = String.valueOf(params[0]);
		return mHttpApi.doRequest(req);
	}

}
