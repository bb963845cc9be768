/*
 * Submits a caller-built return-order request through HttpApi and returns the server response;
 * only params[0] is used, so the caller must fill every field.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.ReturnOrderReq;
import com.lorrivan.cgj.http.bean.body.ReturnOrderRes;

public class ReturnOrderTask extends BaseAsyncTask<ReturnOrderReq, Void, ReturnOrderRes>{
	
	private HttpApi mHttpApi;
	
	public ReturnOrderTask(Activity context) {
		super(context);
		mHttpApi = new HttpApi(context);
	}

	@Override
	public ReturnOrderRes inBackground(ReturnOrderReq... params) throws Exception {
		return mHttpApi.doRequest(params[0]);
	}
}
