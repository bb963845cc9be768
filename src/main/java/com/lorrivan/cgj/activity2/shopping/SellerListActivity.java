/*
 * Hosts two full-screen views in one activity and switches between a seller list and a seller
 * detail by calling setContentView with the one wanted. onCreate reads a QuerySellerListVO from
 * the intent and shows the list. Each view is built on first use and kept in a public field, so
 * switching back and forth reuses the same instance and only resets its data.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.os.Bundle;

import com.lorrivan.cgj.activity2.shopping.view.SellerInfoView;
import com.lorrivan.cgj.activity2.shopping.view.SellerListView;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.http.vo.QuerySellerListVO;
import com.lorrivan.cgj.http.vo.SellerVO;

/**
 * 显示商家列表
 */
public class SellerListActivity extends BaseActivity {
	public SellerListView mSellerListView;
	public SellerInfoView mSellerInfoView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		QuerySellerListVO querySellerListVO = IntentProxy.getData(this,
				QuerySellerListVO.class);

		// 去商家列表
		gotoSellerListView(querySellerListVO);
	}

	public void gotoSellerListView(QuerySellerListVO querySellerListVO) {
		// The instance is created once; later calls only pass the new query to setData.
		if (mSellerListView == null) {
			mSellerListView = new SellerListView(this);
		}

		mSellerListView.setData(querySellerListVO);
		setContentView(mSellerListView);
	}

	public void gotoSellerInfoView(SellerVO sellerVO) {
		if (mSellerInfoView == null) {
			mSellerInfoView = new SellerInfoView(this);
		}

		mSellerInfoView.setData(sellerVO);
		setContentView(mSellerInfoView);
	}

	/**
	 * 启动活动
	 * 
	 * @param requestCode
	 * @param activity
	 * @param vo
	 */
	public static void launchFrom(int requestCode, Activity activity, QuerySellerListVO vo) {
		// The activity is started for a result, so the caller gets its reply under requestCode.
		new IntentProxy(activity).putData(vo).startActivityForResult(SellerListActivity.class,
				requestCode);
	}
}
