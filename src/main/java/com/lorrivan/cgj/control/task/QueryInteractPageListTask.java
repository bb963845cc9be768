/*
 * Requests one page of interact entries of one type, taken from a String and a Page given as the
 * two task arguments.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryInteractPageListReq;
import com.lorrivan.cgj.http.bean.body.QueryInteractPageListRes;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QueryInteractPageListTask extends
		BaseAsyncTask<Object, Void, QueryInteractPageListRes> {

	private HttpApi mHttpApi;

	public QueryInteractPageListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryInteractPageListRes inBackground(
			Object... params) throws Exception {
		// params[0] must be a String (or null) and params[1] a Page; other types throw
		// ClassCastException.
		String type = (String) params[0];
		Page page = (Page) params[1];
		QueryInteractPageListReq req = new QueryInteractPageListReq();
		req.type = type;
		// Paging values go out as decimal strings, e.g. size 15 on page 3 gives "15" and "3".
		req.pageSize = String.valueOf(page.getPageSize());
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
