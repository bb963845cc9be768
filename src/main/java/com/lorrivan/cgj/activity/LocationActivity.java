/*
 * Runs a two-step area picker, province then city, by switching this activity's content view
 * between two views. Each view is created once and reused, so going back to the province step
 * shows the same instance with its state.
 */
package com.lorrivan.cgj.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorrivan.cgj.activity.view.LocationCityView;
import com.lorrivan.cgj.activity.view.LocationProvinceView;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.db.po.TAreaPO;

/**
 * 区域选择页面
 *
 */
public class LocationActivity extends BaseActivity {
	
	public LocationProvinceView mProvinceView; // 区域查询省份界面
	public LocationCityView mCityView; // 区域查询地级市界面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		
		gotoProvinceView();
	}
	
	/**
	 * 跳转到查询省份界面
	 */
	public void gotoProvinceView() {
		if(mProvinceView == null) {
			mProvinceView = new LocationProvinceView(this);
		}
		setContentView(mProvinceView);
	}
	
	/**
	 * 跳转到查询城市界面
	 */
	public void gotoCityView(TAreaPO areaPO) {
		// The city view is reused across provinces, so setData must replace whatever the previous
		// province left in it.
		if(mCityView == null) {
			mCityView = new LocationCityView(this);
		}
		mCityView.setData(areaPO);
		setContentView(mCityView);
	}

	/**
	 * 启动该页面
	 */
	public static void launchFrom(int requestCode, Activity activity) {
		IntentProxy intentProxy = new IntentProxy(activity);
		intentProxy.startActivityForResult(LocationActivity.class, requestCode);
	}

}
