/*
 * Requests one page of sellers: the filter object turns itself into the request, then the session
 * city and the Page's size and number are added.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QuerySellerPageListReq;
import com.lorrivan.cgj.http.bean.body.QuerySellerPageListRes;
import com.lorrivan.cgj.http.vo.QuerySellerListVO;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QuerySellerPageListTask extends BaseAsyncTask<Object, Void, QuerySellerPageListRes> {

	private HttpApi mHttpApi;

	public QuerySellerPageListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QuerySellerPageListRes inBackground(Object... params)
			throws Exception {
		QuerySellerListVO querySellerListVO = (QuerySellerListVO) params[0];
		Page page = (Page) params[1];
		// params[0] must be a QuerySellerListVO and params[1] a Page; the filter fields come from
		// toReq().
		QuerySellerPageListReq req = querySellerListVO.toReq();
		// Set after toReq(), so any area_code it filled in is replaced; AppSession.mCity must be
		// non-null when the task runs, or this line throws NullPointerException.
		req.area_code = AppSession.mCity.area_code;
		req.pageSize = String.valueOf(page.getPageSize());
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
