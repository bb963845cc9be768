/*
 * Hosts a three-step car picker in one activity by swapping whole content views: brand, then
 * series for the chosen brand, then model for that brand and series. Each step builds a fresh
 * view, hands it the selections made so far and makes it the content view. The goto methods are
 * public, and each step's view is kept in a public field.
 */
package com.lorrivan.cgj.activity;

import android.app.Activity;
import android.os.Bundle;

import com.lorrivan.cgj.activity.view.CarModelBrandView;
import com.lorrivan.cgj.activity.view.CarModelProduceView;
import com.lorrivan.cgj.activity.view.CarModelSeriesView;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.http.vo.CarBrandVO;
import com.lorrivan.cgj.http.vo.CarSeriesVO;

/**
 * 车型选择页面
 */
public class CarModelActivity extends BaseActivity {

	public CarModelBrandView mBrandView; // 查询品牌界面
	public CarModelSeriesView mSeriesView; // 查询车系界面
	public CarModelProduceView mProduceView; // 查询车型界面

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		gotoBrandView();
	}

	/**
	 * 跳转到查询品牌界面
	 */
	public void gotoBrandView() {
		mBrandView = new CarModelBrandView(this);
		setContentView(mBrandView);
	}

	/**
	 * 跳转到查询车系界面
	 */
	public void gotoSeriesView(CarBrandVO brandVO) {
		// A new series view is built on every call, so nothing from an earlier brand carries over;
		// the field simply drops the previous view.
		mSeriesView = new CarModelSeriesView(this);
		mSeriesView.setData(brandVO);
		setContentView(mSeriesView);
	}

	/**
	 * 跳转到查询车型界面
	 */
	public void gotoProduceView(CarBrandVO brandVO, CarSeriesVO carseryVO) {
		mProduceView = new CarModelProduceView(this);
		mProduceView.setData(brandVO, carseryVO);
		setContentView(mProduceView);
	}

	/**
	 * 启动该页面
	 */
	public static void launchFrom(int requestCode, Activity activity) {
		IntentProxy intentProxy = new IntentProxy(activity);
		intentProxy.startActivityForResult(CarModelActivity.class, requestCode);
	}

}
