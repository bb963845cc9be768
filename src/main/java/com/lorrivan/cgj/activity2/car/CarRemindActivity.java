/*
 * Reminder settings for one car passed in through IntentProxy: an insurance date and a nianjian
 * date, each shown as a row in one list. initData loads the car's TRemindPO through
 * CarRemindAction, or starts a new one tied to the car's id and user id. Tapping a row opens a
 * shared DateDialog preset from that row's shown text. On OK the row text is updated and the
 * matching Callback writes the date into mTRemindPO and saves it at once, so the screen has no
 * separate save step.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutCornerListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutMenuAdapter.ComLayoutMenuItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.Callback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.control.action.CarRemindAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TRemindPO;
import com.lorrivan.cgj.ui.dialog.DateDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public class CarRemindActivity extends BaseActivity implements ItemClickListener {
	private CarRemindAction mCarRemindAction;
	private TCarPO mTCarPO;
	/**
	 * Not null once initData has run; both callbacks write into it.
	 */
	private TRemindPO mTRemindPO;
	
	private BackHeader mHeader;
	private TextView mCarNumberView;
	private LayoutCornerListView mRemindListView;
	private ComLayoutMenuAdapter mRemindAdapter;
	private DateDialog mDateDialog;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_car_remind);
        this.mCarRemindAction = new CarRemindAction(this);
        mTCarPO = IntentProxy.getData(this, TCarPO.class);
        
        initView();
        initData();
    }
	
	private void initView() {
		this.mHeader = BackHeader.regist(this);
		this.mHeader.setTitleText(R.string.remind_setting);
		this.mCarNumberView = (TextView)this.findViewById(R.id.tv_car_number);
		this.mRemindListView = (LayoutCornerListView)this.findViewById(R.id.lv_remind);
		this.mRemindAdapter = new ComLayoutMenuAdapter(this);
		this.mRemindAdapter.setItemClickListener(this);
	}
	
	private void initData() {
		this.mCarNumberView.setText(mTCarPO.car_number);
		this.mTRemindPO = this.mCarRemindAction.getRemind(mTCarPO);
		// No stored reminder yet: a new record is linked to the car and its owner, and it is first
		// saved when a date is chosen.
		if (this.mTRemindPO == null) {
			this.mTRemindPO = new TRemindPO();
			this.mTRemindPO.car_id = mTCarPO.id;
			this.mTRemindPO.user_id = mTCarPO.user_id;
		}
		// Each stays null when its date is unset, and that null becomes the row's value.
		String insuranceRemindDate = null;
		String nianjianRemindDate = null;
		if (mTRemindPO != null) {
			if (mTRemindPO.insurance_remind_date != null) {
				insuranceRemindDate = CommonUtil.formatDate(mTRemindPO.insurance_remind_date);
			}
			if (mTRemindPO.nianjian_remind_date != null) {
				nianjianRemindDate = CommonUtil.formatDate(mTRemindPO.nianjian_remind_date);
			}
		}
		List<ComLayoutMenuItem> remindDataList = new ArrayList<ComLayoutMenuItem>();
		// Row order fixes the positions used in onItemClick: 0 is insurance and 1 is nianjian.
		addItem(remindDataList, R.string.insurance_remind_date, insuranceRemindDate);
		addItem(remindDataList, R.string.nianjian_remind_date, nianjianRemindDate);
		this.mRemindAdapter.setDataList(remindDataList);
		this.mRemindListView.setAdapter(this.mRemindAdapter);
	}
	
	private void addItem(List<ComLayoutMenuItem> dataList, int labelId, String value) {
		ComLayoutMenuItem item = new ComLayoutMenuItem();
		item.leftText = this.getResources().getString(labelId);
		item.centerText = value;
		dataList.add(item);
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// The tapped row's value view is passed on so the dialog can read its current text and
		// write the chosen date back into it.
		TextView tvValue = (TextView)view.findViewById(R.id.tv_value);
		switch (position) {
		case 0:
			getDateDialog(tvValue, mInsuranceCallback).show();
			break;
		case 1:
			getDateDialog(tvValue, mNianjianCallback).show();
			break;
		}
	}
	/**
	 * Stores the chosen insurance date and saves the whole reminder record right away.
	 */
	private Callback mInsuranceCallback = new Callback() {
		@Override
		public void onCallback(Object object) {
			mTRemindPO.insurance_remind_date = (Date)object;
			mCarRemindAction.saveRemind(mTRemindPO);
		}
	};
	/**
	 * Same as the insurance callback, but for the nianjian date.
	 */
	private Callback mNianjianCallback = new Callback() {
		@Override
		public void onCallback(Object object) {
			mTRemindPO.nianjian_remind_date = (Date)object;
			mCarRemindAction.saveRemind(mTRemindPO);
		}
	};
	/**
	 * One dialog serves both rows, so every call replaces the OK listener; with the old listener
	 * left in place, OK after tapping the second row would still update the first row's text and
	 * date.
	 */
	private DateDialog getDateDialog(final TextView textView, final Callback listener) {
		if (mDateDialog == null) {
			mDateDialog = new DateDialog(this);
		}
		String strDate = textView.getText().toString();
		// Empty text means no date is set, so the dialog opens on today; otherwise the shown text
		// is parsed back with CommonUtil.parseDate.
		if (strDate.length() > 0) {
			this.mDateDialog.setInitDate(CommonUtil.parseDate(strDate));
		} else {
			this.mDateDialog.setInitDate(new Date());
		}
		this.mDateDialog.setOnOKListener(new OnClickListener() {
			@Override
			public void onClick(View v) {
				Date date = mDateDialog.getDate();
				textView.setText(CommonUtil.formatDate(date));
				// The callback runs before dismiss, so the date is saved as soon as OK is pressed.
				listener.onCallback(date);
				mDateDialog.dismiss();
			}
		});
		return this.mDateDialog;
	}
	
	/**
	 * Started without a request code, so this screen sends no result back to its caller.
	 */
	public static void launchFrom(Activity activity, TCarPO po) {
		new IntentProxy(activity).putData(po).startActivity(CarRemindActivity.class);
	}
}
