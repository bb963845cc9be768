/*
 * Builds the car toolbox menu as four rows, each an icon, a title and a click listener, in a
 * shared menu adapter. The violation and expense rows read the current user's car from the
 * SessionAction created in onCreate. The accident and wash rows only start their screens. Only the
 * expense row checks for a missing car: with none, it calls ActionUtil.confirmCarIsNull instead of
 * opening the expense screen. The violation row passes the car on even when it is null.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComMenuAdapter;
import com.lorrivan.cgj.activity.adapter.ComMenuAdapter.ComMenuItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.SessionAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ToolboxActivity extends BaseActivity {
	
	private BackHeader mHeader;
	
	private ListView mListView;
	
	private ComMenuAdapter mAdapter;
	
	/**
	 * Created in onCreate before any row can be clicked, and read only inside the click listeners.
	 */
	private SessionAction mSessionAction;
	
	private View.OnClickListener mViolationListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			// The car is read at click time, not cached, so each tap sees the session's current
			// car.
			TCarPO tCarPO = mSessionAction.getCurrentUserCar();
			ToolboxViolationActivity.launchFrom(ToolboxActivity.this, tCarPO);
		}
	};
	
	private View.OnClickListener mExpenseListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			TCarPO tCarPO = mSessionAction.getCurrentUserCar();
			// ToolboxExpenseActivity receives the car through IntentProxy, so a null car is caught
			// here instead.
			if (tCarPO == null) {
				ActionUtil.confirmCarIsNull(ToolboxActivity.this, 1);
			} else {
				ToolboxExpenseActivity.launchFrom(ToolboxActivity.this, tCarPO);
			}
		}
	};
	
	private View.OnClickListener mAccidentListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToolboxAccidentActivity.launchFrom(ToolboxActivity.this);
		}
	};
	
	private View.OnClickListener mWashListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToolboxWashActivity.launchFrom(ToolboxActivity.this);
		}
	};

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox);
		// Created before initView and initData, although neither of them uses it; only the
		// listeners do.
		mSessionAction = new SessionAction(this);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.car_toolbox);
		
		mListView = (ListView)findViewById(R.id.listView);
		mAdapter = new ComMenuAdapter(this);
	}
	
	/**
	 * The menu order is the insertion order: violation, expense, accident, then wash.
	 */
	private void initData() {
		List<ComMenuItem> dataList = new ArrayList<ComMenuItem>();
		dataList.add(toItem(R.drawable.ic_toolbox_violation, R.string.violation_query, mViolationListener));
		dataList.add(toItem(R.drawable.ic_toolbox_expense, R.string.car_expense, mExpenseListener));
		dataList.add(toItem(R.drawable.ic_toolbox_accident, R.string.accident_treatment, mAccidentListener));
		dataList.add(toItem(R.drawable.ic_toolbox_wash, R.string.carwash_exponent, mWashListener));
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * Keeps icon and title as resource ids alongside the row's listener.
	 */
	private ComMenuItem toItem(int iconId, int titleId, View.OnClickListener onClickListener) {
		ComMenuItem item = new ComMenuItem();
		item.iconId = iconId;
		item.titleId = titleId;
		item.onClickListener = onClickListener;
		return item;
	}

	/**
	 * Needs only the starting activity; the car is looked up later through SessionAction.
	 */
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(ToolboxActivity.class);
	}
	
}
