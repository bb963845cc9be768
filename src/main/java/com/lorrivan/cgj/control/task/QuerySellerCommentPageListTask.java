/*
 * Requests one page of comments for a seller branch, built from a SellerVO and a Page passed as
 * the two task arguments.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QuerySellerCommentPageListReq;
import com.lorrivan.cgj.http.bean.body.QuerySellerCommentPageListRes;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QuerySellerCommentPageListTask extends
		BaseAsyncTask<Object, Void, QuerySellerCommentPageListRes> {

	private HttpApi mHttpApi;

	public QuerySellerCommentPageListTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public QuerySellerCommentPageListRes inBackground(
			Object... params) throws Exception {
		// params[0] must be a SellerVO and params[1] a Page; other types throw ClassCastException.
		SellerVO sellerVO = (SellerVO) params[0];
		Page page = (Page) params[1];
		QuerySellerCommentPageListReq req = new QuerySellerCommentPageListReq();
		// Only the branch id is taken from the seller, sent as a decimal string together with the
		// paging values.
		req.subbranch_id = String.valueOf(sellerVO.subbranch_id);
		req.pageSize = String.valueOf(page.getPageSize());
		req.pageNo = String.valueOf(page.getCurrentPage());
		return mHttpApi.doRequest(req);
	}

}
