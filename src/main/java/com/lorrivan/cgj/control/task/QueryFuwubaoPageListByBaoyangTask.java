/*
 * Requests one page of services for a single baoyang item: the item's id and model plus the Page's
 * size and current number make up the request.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByBaoyangReq;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByBaoyangRes;
import com.lorrivan.cgj.http.vo.BaoyangVO;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QueryFuwubaoPageListByBaoyangTask extends
		BaseAsyncTask<Object, Void, QueryFuwubaoPageListByBaoyangRes> {

	private HttpApi mHttpApi;

	public QueryFuwubaoPageListByBaoyangTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryFuwubaoPageListByBaoyangRes inBackground(Object... params)
			throws Exception {
		// params[0] must be a BaoyangVO and params[1] a Page; other types throw
		// ClassCastException.
		BaoyangVO baoyangVO = (BaoyangVO) params[0];
		Page page = (Page) params[1];
		QueryFuwubaoPageListByBaoyangReq req = new QueryFuwubaoPageListByBaoyangReq();
		req.project_id = baoyangVO.id;
		req.model = baoyangVO.model;
		// Paging values are sent as decimal strings, e.g. size 10 on page 2 gives "10" and "2".
		req.pageSize = String.valueOf(page.getPageSize());
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
