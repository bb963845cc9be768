/*
 * Loads two levels of the type tree in one run: first the children of the given type, then the
 * children of the first child returned. Both requests go through queryFuwubaoTypeList. Each array
 * slot stays null when its step fails or is skipped, so callers must check both entries.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListReq;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListRes;

public class QueryFuwubaoTypeListForAllTask extends
		BaseAsyncTask<Long, Void, QueryFuwubaoTypeListRes[]> {

	private HttpApi mHttpApi;

	public QueryFuwubaoTypeListForAllTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	// results[0]: children of the given type; results[1]: children of the first of those
	@Override
	public QueryFuwubaoTypeListRes[] inBackground(Long... params)
			throws Exception {
		// Both slots start as null and are filled only by successful responses.
		QueryFuwubaoTypeListRes[] results = new QueryFuwubaoTypeListRes[2];
		// Unboxing here means a null argument throws NullPointerException.
		long lv1TypeId = params[0];
		QueryFuwubaoTypeListRes lv2Response = queryFuwubaoTypeList(lv1TypeId);
		if (lv2Response.isSuccess()) {
			results[0] = lv2Response;
			// With no first-level children no second request is made, and results[1] stays null as
			// it does when that request fails.
			if (lv2Response.summarytype.length > 0) {
				long lv2TypeId = lv2Response.summarytype[0].type_id;
				QueryFuwubaoTypeListRes lv3Response = queryFuwubaoTypeList(lv2TypeId);
				if (lv3Response.isSuccess()) {
					results[1] = lv3Response;
				}
			}
		}
		return results;
	}

	/**
	 * Sends parentId as a decimal string, e.g. 12 becomes "12".
	 */
	private QueryFuwubaoTypeListRes queryFuwubaoTypeList(long parentId)
			throws Exception {
		QueryFuwubaoTypeListReq req = new QueryFuwubaoTypeListReq();
		req.parent_id = String.valueOf(parentId);
		return mHttpApi.doRequest(req);
	}

}
