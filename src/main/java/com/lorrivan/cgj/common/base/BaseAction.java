package com.lorrivan.cgj.common.base;

import android.app.Activity;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.api.HttpApi;

/**
 * BaseAction
 */
public class BaseAction {
	
	/** Activity */
	private Activity mActivity;
	
	/**
	 * 构造器
	 * @param activity
	 */
	public BaseAction(Activity activity) {
		this.mActivity = activity;
	}
	
	/**
	 * 取得Activity
	 * @return Activity
	 */
	public Activity getActivity() {
		return mActivity;
	}
	
	/**
	 * 取得HttpApi
	 * @return HttpApi
	 */
	public HttpApi getHttpApi() {
		// Each call builds a new HttpApi bound to the held Activity; callers should not expect a
		// shared instance.
		return new HttpApi(mActivity);
	}
	
	/**
	 * 取得DBApi
	 * @return DBApi
	 */
	public DBApi getDBApi() {
		// Each call builds a new DBApi bound to the held Activity, so repeated calls never return
		// the same object.
		return new DBApi(mActivity);
	}

}
