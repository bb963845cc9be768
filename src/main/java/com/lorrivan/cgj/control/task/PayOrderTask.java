/*
 * Sends the first PayOrderReq passed to the task through HttpApi and returns the response; no
 * local state is read or written.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.PayOrderReq;
import com.lorrivan.cgj.http.bean.body.PayOrderRes;

public class PayOrderTask extends BaseAsyncTask<PayOrderReq, Void, PayOrderRes> {

	private HttpApi mHttpApi;

	public PayOrderTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public PayOrderRes inBackground(PayOrderReq... params) throws Exception {
		// Only params[0] is used, and an empty call throws ArrayIndexOutOfBoundsException.
		PayOrderReq req = params[0];
		return (PayOrderRes) mHttpApi.doRequest(req);
	}

}
