/*
 * Loads the shopping-page data with two sequential server requests. It returns them in a two-slot
 * array: index 0 holds the welfare list reply and index 1 holds the type list reply. The replies
 * are stored whole, without a success check.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoListByWelfareReq;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoListByWelfareRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListReq;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListRes;

/**
 * 获取购物页面相关数据
 * 
 */
public class MainShoppingTask extends BaseAsyncTask<Void, Void, Object[]> {

	private Activity mActivity;

	public MainShoppingTask(Activity activity) {
		super(activity);

		mActivity = activity;
	}

	@Override
	public Object[] inBackground(Void... params) throws Exception {
		Object[] result = new Object[2];

		QueryFuwubaoListByWelfareRes fuwubaoListByWelfareList = queryFuwubaoListByWelfare();
		QueryFuwubaoTypeListRes fuwubaoTypeListRes = queryFuwubaoTypeList();

		result[0] = fuwubaoListByWelfareList;
		result[1] = fuwubaoTypeListRes;

		return result;
	}

	private QueryFuwubaoListByWelfareRes queryFuwubaoListByWelfare()
			throws Exception {
		QueryFuwubaoListByWelfareReq req = new QueryFuwubaoListByWelfareReq();
		// The count is sent as the string "5".
		req.count = "5";
		return new HttpApi(mActivity).doRequest(req);
	}

	/**
	 * This request sets no fields before it is sent.
	 */
	private QueryFuwubaoTypeListRes queryFuwubaoTypeList() throws Exception {
		QueryFuwubaoTypeListReq req = new QueryFuwubaoTypeListReq();
		return new HttpApi(mActivity).doRequest(req);
	}

}
