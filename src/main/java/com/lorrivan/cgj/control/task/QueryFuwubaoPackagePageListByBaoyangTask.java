/*
 * Builds one paged package query from a list of baoyang items and a Page. Every item's id goes
 * into project_id in list order, while model is taken from the first item alone, so the items are
 * expected to share one model.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPackagePageListByBaoyangReq;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPackagePageListByBaoyangRes;
import com.lorrivan.cgj.http.vo.BaoyangVO;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

import java.util.List;

public class QueryFuwubaoPackagePageListByBaoyangTask extends
		BaseAsyncTask<Object, Void, QueryFuwubaoPackagePageListByBaoyangRes> {

	private HttpApi mHttpApi;

	public QueryFuwubaoPackagePageListByBaoyangTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QueryFuwubaoPackagePageListByBaoyangRes inBackground(
			Object... params) throws Exception {
		// params[0] must be a List of BaoyangVO and params[1] a Page; a wrong element type
		// surfaces as ClassCastException when an item is read in the loop.
		List<BaoyangVO> baoyangVOList = (List<BaoyangVO>) params[0];
		Page page = (Page) params[1];
		QueryFuwubaoPackagePageListByBaoyangReq req = new QueryFuwubaoPackagePageListByBaoyangReq();
		// Items with ids "3" and "7", in that order, give project_id ["3", "7"].
		String[] baoyangIds = new String[baoyangVOList.size()];
		for (int i = 0; i < baoyangIds.length; i++) {
			baoyangIds[i] = baoyangVOList.get(i).id;
		}
		req.project_id = baoyangIds;
		// An empty list throws IndexOutOfBoundsException here.
		req.model = baoyangVOList.get(0).model;
		// Page size and current page number go out as decimal strings, e.g. 20 and 1 become "20"
		// and "1".
		req.pageSize = String.valueOf(page.getPageSize());
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
