/*
 * Loads one order's details. The Long in params[0] becomes the string order_id of a GetOrderReq
 * sent in the background.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.GetOrderReq;
import com.lorrivan.cgj.http.bean.body.GetOrderRes;

/**
 * 获取订单详情<br>
 *
 */
public class GetOrderTask extends BaseAsyncTask<Long, Void, GetOrderRes> {

	private HttpApi mHttpApi;
	
	public GetOrderTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public GetOrderRes inBackground(Long... params) throws Exception {
		GetOrderReq req = new GetOrderReq();
		req.order_id = String.valueOf(params[0]);
		return mHttpApi.doRequest(req);
	}

}
