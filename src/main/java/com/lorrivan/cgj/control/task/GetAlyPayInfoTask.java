/*
 * Sends the AlyPayInfoReq given as params[0] in the background and casts the server reply to
 * AliPayInfoRes for the caller.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.AliPayInfoRes;
import com.lorrivan.cgj.http.bean.body.AlyPayInfoReq;

/**
 * 获取支付宝密钥参数
 *
 */
public class GetAlyPayInfoTask extends BaseAsyncTask<AlyPayInfoReq, Void, AliPayInfoRes> {

	private HttpApi mHttpApi;
	
	public GetAlyPayInfoTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public AliPayInfoRes inBackground(AlyPayInfoReq... params) throws Exception {
		return (AliPayInfoRes)mHttpApi.doRequest(params[0]);
	}

}
