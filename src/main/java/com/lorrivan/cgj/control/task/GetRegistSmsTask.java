/*
 * Asks the server to send a registration verification SMS to the phone number in params[0]. The
 * request is tagged with SMS_TYPE_FOR_REGIST, and the reply is returned.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.SmsReq;
import com.lorrivan.cgj.http.bean.body.SmsRes;
import com.lorrivan.cgj.util.Constant;

/**
 * 获取注册的验证码短信
 * 
 */
public class GetRegistSmsTask extends BaseAsyncTask<String, Void, SmsRes> {

	private HttpApi mHttpApi;

	public GetRegistSmsTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
	}

	@Override
	public SmsRes inBackground(String... params) throws Exception {
		SmsReq req = new SmsReq();
		req.type = Constant.SMS_TYPE_FOR_REGIST;
		req.telephone = params[0];

		return mHttpApi.doRequest(req);
	}

}
