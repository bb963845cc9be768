/*
 * Requests one page of services of a single type, built from a FuwubaoTypeVO and a Page passed as
 * the two task arguments.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByTypeReq;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByTypeRes;
import com.lorrivan.cgj.http.vo.FuwubaoTypeVO;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QueryFuwubaoPageListByTypeTask extends
		BaseAsyncTask<Object, Void, QueryFuwubaoPageListByTypeRes> {

	private HttpApi mHttpApi;

	public QueryFuwubaoPageListByTypeTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryFuwubaoPageListByTypeRes inBackground(Object... params)
			throws Exception {
		// params[0] must be a FuwubaoTypeVO and params[1] a Page; a different type throws
		// ClassCastException.
		FuwubaoTypeVO fuwubaoTypeVO = (FuwubaoTypeVO) params[0];
		Page page = (Page) params[1];
		QueryFuwubaoPageListByTypeReq req = new QueryFuwubaoPageListByTypeReq();
		// type_id and the paging values all go out as decimal strings, e.g. type 5, size 10 and
		// page 1 give "5", "10" and "1".
		req.type_id = String.valueOf(fuwubaoTypeVO.type_id);
		req.pageSize = String.valueOf(page.getPageSize());
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
