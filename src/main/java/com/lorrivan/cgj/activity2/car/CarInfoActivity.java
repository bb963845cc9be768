/*
 * Read-only view of one car record passed in through IntentProxy, with ways to edit it, delete it
 * or open its reminder settings. initData fills two lists: an info list of label and value rows
 * and a settings list holding one reminder row. The header's Edit action opens CarEditActivity,
 * and the record it returns replaces mTCarPO before initData rebuilds both lists. Delete and back
 * both close through IntentProxy.finishActivityForResult with no record put on it.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;

import cn.melvono.fk.widget.LayoutCornerListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter.ComLayoutInfoItem;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter.ComLayoutMenuItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.control.action.CarAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

public class CarInfoActivity extends BaseActivity implements OnClickListener, ItemClickListener {
	/**
	 * Request code for CarEditActivity; onActivityResult only reloads for this code.
	 */
	private static final int REQUEST_EDIT = 1;
	private CarAction mCarAction;
	private TCarPO mTCarPO;
	
	private BackHeader mHeader;
	private LayoutCornerListView mInfoListView;
	private ComLayoutInfoAdapter mInfoAdapter;
	private LayoutCornerListView mSettingListView;
	private ComLayoutMenuAdapter mSettingAdapter;
	private Button mDeleteButton;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_car_info);
        this.mCarAction = new CarAction(this);
        this.mTCarPO = IntentProxy.getData(this, TCarPO.class);
        
        initView();
        initData();
    }
	
	private void initView() {
		this.mHeader = BackHeader.regist(this);
		this.findViewById(R.id.header_back_image).setOnClickListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				onBackPressed();
			}
		});
		this.mHeader.setTitleText(R.string.car_info);
		this.mHeader.setRightText(R.string.action_edit);
		this.mHeader.setRightOnClickListener(this);
		this.mInfoListView = (LayoutCornerListView)this.findViewById(R.id.lv_info);
		this.mInfoAdapter = new ComLayoutInfoAdapter(this);
		this.mSettingListView = (LayoutCornerListView)this.findViewById(R.id.lv_setting);
		this.mSettingAdapter = new ComLayoutMenuAdapter(this);
		this.mSettingAdapter.setItemClickListener(this);
		this.mDeleteButton = (Button)this.findViewById(R.id.btn_delete);
		this.mDeleteButton.setOnClickListener(this);
	}
	
	/**
	 * Runs again after each edit, so it builds new lists and hands them to the adapters instead of
	 * adding to the old ones.
	 */
	private void initData() {
		// info
		List<ComLayoutInfoItem> infoDataList = new ArrayList<ComLayoutInfoItem>();
		// Rows whose value is empty are skipped by addItem, so the info list can hold fewer than
		// four rows.
		addItem(infoDataList, R.string.car_model, CommonUtil.getCarModelName(this.mTCarPO));
		addItem(infoDataList, R.string.car_number, mTCarPO.car_number);
		addItem(infoDataList, R.string.vin, mTCarPO.vin);
		addItem(infoDataList, R.string.car_buy_date, CommonUtil.formatDate(mTCarPO.buy_date));
		this.mInfoAdapter.setDataList(infoDataList);
		this.mInfoListView.setAdapter(this.mInfoAdapter);
		// setting
		List<ComLayoutMenuItem> remindDataList = new ArrayList<ComLayoutMenuItem>();
		// The settings list holds a single row, so position 0 in onItemClick is the reminder row.
		addItem(remindDataList, R.string.remind_setting);
		this.mSettingAdapter.setDataList(remindDataList);
		this.mSettingListView.setAdapter(this.mSettingAdapter);
	}
	
	/**
	 * Adds a label and value row only when CommonUtil.isEmpty reports the value as not empty.
	 */
	private void addItem(List<ComLayoutInfoItem> dataList, int labelId, String text) {
		if (!CommonUtil.isEmpty(text)) {
			ComLayoutInfoItem item = new ComLayoutInfoItem();
			item.leftText = this.getResources().getString(labelId);
			item.centerText = text;
			dataList.add(item);
		}
	}
	
	/**
	 * Label-only menu row; the menu adapter draws it and reports taps to onItemClick.
	 */
	private void addItem(List<ComLayoutMenuItem> dataList, int labelId) {
		ComLayoutMenuItem item = new ComLayoutMenuItem();
		item.leftText = this.getResources().getString(labelId);
		dataList.add(item);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_right) {
			CarEditActivity.launchFrom(REQUEST_EDIT, this, mTCarPO);
		} else if (v.getId() == R.id.btn_delete) {
			// The record is deleted as soon as the button is tapped, then the screen closes with a
			// result.
			this.mCarAction.deleteCar(this.mTCarPO);
			new IntentProxy(this).finishActivityForResult();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a returned Intent under REQUEST_EDIT replaces the record; a null Intent keeps the
		// one shown.
		if (data != null && requestCode == REQUEST_EDIT) {
			this.mTCarPO = IntentProxy.getData(data, TCarPO.class);
			initData();
		}
	}
	
	@Override
	public void onBackPressed() {
		new IntentProxy(this).finishActivityForResult();
	}
	
	@Override
	public void onItemClick(View view, int position) {
		switch (position) {
		case 0:
			// 车辆提醒
			CarRemindActivity.launchFrom(this, this.mTCarPO);
			break;
		}
	}
	
	/**
	 * Opens this screen for po, and its result comes back to the caller under requestCode.
	 */
	public static void launchFrom(int requestCode, Activity activity, TCarPO po) {
		new IntentProxy(activity).putData(po).startActivityForResult(CarInfoActivity.class, requestCode);
	}
}
