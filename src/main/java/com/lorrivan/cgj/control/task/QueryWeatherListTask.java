/*
 * Requests weather for the session's current city, which WelcomeTask.autoLocation stores in
 * AppSession.mCity.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryWeatherListReq;
import com.lorrivan.cgj.http.bean.body.QueryWeatherListRes;

public class QueryWeatherListTask extends BaseAsyncTask<Void, Void, QueryWeatherListRes>{

	private HttpApi mHttpApi;
	
	public QueryWeatherListTask(Activity context) {
		super(context);
		mHttpApi = new HttpApi(context);
	}

	@SuppressWarnings("null")
	@Override
	public QueryWeatherListRes inBackground(Void... params) throws Exception {
		QueryWeatherListReq req = new QueryWeatherListReq();
		// AppSession.mCity must be set before this runs, or reading area_name throws
		// NullPointerException.
		req.cityName = AppSession.mCity.area_name;
		// Always asks for three days, sent as the string "3".
		req.dateNumber = "3";
		return mHttpApi.doRequest(req);
	}

}
