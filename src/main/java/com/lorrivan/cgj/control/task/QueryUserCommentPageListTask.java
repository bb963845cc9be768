/*
 * Requests one page of comments written by the current session user; the caller passes only the
 * Page.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryUserCommentPageListReq;
import com.lorrivan.cgj.http.bean.body.QueryUserCommentPageListRes;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QueryUserCommentPageListTask extends
		BaseAsyncTask<Page, Void, QueryUserCommentPageListRes> {

	private HttpApi mHttpApi;

	public QueryUserCommentPageListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryUserCommentPageListRes inBackground(Page... params)
			throws Exception {
		Page page = params[0];
		QueryUserCommentPageListReq req = new QueryUserCommentPageListReq();
		// The user id is read from AppSession when the task runs, so a caller cannot query another
		// user's comments through this task.
		req.userID = String.valueOf(AppSession.getUserId());
		req.pageSize = String.valueOf(page.getPageSize());
		// Paging values go out as decimal strings, e.g. size 10 on page 1 gives "10" and "1".
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
