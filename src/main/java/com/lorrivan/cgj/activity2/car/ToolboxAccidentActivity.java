/*
 * Shows the accident-treatment menu as three rows, each holding an icon, a title and a click
 * listener, in a shared menu adapter on a list view. onCreate sets the layout, then initView
 * creates the header, list view and adapter, then initData fills and attaches the adapter. That
 * order matters because initData uses the objects initView creates. Tapping a row opens the camera
 * through ActionUtil or starts the responsibility or insurance-company list screen.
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
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 事故处理
 *
 */
public class ToolboxAccidentActivity extends BaseActivity {
	
	private BackHeader mHeader;
	
	private ListView mListView;
	
	private ComMenuAdapter mAdapter;
	
	/**
	 * Each row's listener is a field, so it exists before initData puts it into a menu item.
	 */
	private View.OnClickListener mCameraListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ActionUtil.camera(ToolboxAccidentActivity.this);
		}
	};
		
	private View.OnClickListener mResponsibilityListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToolboxAccidentResponsibilityListActivity.launchFrom(ToolboxAccidentActivity.this);
		}
	};
	
	private View.OnClickListener mInscomListener = new View.OnClickListener() {
		@Override
		public void onClick(View v) {
			ToolboxAccidentInscomListActivity.launchFrom(ToolboxAccidentActivity.this);
		}
	};
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_accident);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.accident_treatment);
		
		mListView = (ListView) findViewById(R.id.listView);
		mAdapter = new ComMenuAdapter(this);
	}
	
	/**
	 * Rows appear in the order they are added here.
	 */
	private void initData() {
		List<ComMenuItem> dataList = new ArrayList<ComMenuItem>();
		dataList.add(toItem(R.drawable.ic_accident_camera, R.string.camera_scene, mCameraListener));
		dataList.add(toItem(R.drawable.ic_accident_responsibility, R.string.responsibility_judgment, mResponsibilityListener));
		dataList.add(toItem(R.drawable.ic_accident_insurance_company, R.string.contact_insurance_company, mInscomListener));
		// The data is set before the adapter is attached, so the first layout of the list already
		// has all three rows.
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * Packs one menu row, keeping icon and title as resource ids.
	 */
	private ComMenuItem toItem(int iconId, int titleId, View.OnClickListener onClickListener) {
		ComMenuItem item = new ComMenuItem();
		item.iconId = iconId;
		item.titleId = titleId;
		item.onClickListener = onClickListener;
		return item;
	}

	/**
	 * Needs nothing from the caller but the starting activity, since no data is put into the
	 * intent.
	 */
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(ToolboxAccidentActivity.class);
	}
	
}
