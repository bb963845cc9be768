/*
 * Requests one page of interact entries for the current session user; the caller passes only the
 * Page.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryUserInteractPageListReq;
import com.lorrivan.cgj.http.bean.body.QueryUserInteractPageListRes;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QueryUserInteractPageListTask extends
		BaseAsyncTask<Page, Void, QueryUserInteractPageListRes> {

	private HttpApi mHttpApi;

	public QueryUserInteractPageListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryUserInteractPageListRes inBackground(Page... params)
			throws Exception {
		Page page = params[0];
		QueryUserInteractPageListReq req = new QueryUserInteractPageListReq();
		// The id comes from AppSession when the task runs, not from the caller, and is sent as
		// seecar_userID in decimal form.
		req.seecar_userID = String.valueOf(AppSession.getUserId());
		req.pageSize = String.valueOf(page.getPageSize());
		// Page size and current page number are sent as decimal strings, e.g. 20 and 2 become "20"
		// and "2".
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
