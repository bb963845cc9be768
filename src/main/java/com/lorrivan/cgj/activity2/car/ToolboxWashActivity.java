/*
 * Shows the car-wash index list. onCreate requests the weather list through CarWashAction, and a
 * loading dialog stays open from preExecute until postExecuteForFinal. On a successful response,
 * each Weather entry becomes a WeatherVO row, and only then is the adapter attached to the list.
 * An unsuccessful response leaves the list without an adapter.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;

import cn.melvono.fk.widget.LayoutCornerListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ToolboxWashAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.CarWashAction;
import com.lorrivan.cgj.http.bean.body.QueryWeatherListRes;
import com.lorrivan.cgj.http.vo.WeatherVO;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ToolboxWashActivity extends BaseActivity {
	/** 主标题 */
	private BackHeader mHeader;
	private LayoutCornerListView mListView;
	private ToolboxWashAdapter mAdapter;
	private CarWashAction mCarWashAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_wash);
		mCarWashAction = new CarWashAction(this);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.carwash_exponent);
		mListView = (LayoutCornerListView) findViewById(R.id.listView);
		mAdapter = new ToolboxWashAdapter(this);
	}

	private void initData() {
		// The query is started once, on creation; this screen has no refresh path.
		mCarWashAction.queryWeatherList(mTaskCallback);
	}

	/**
	 * As a field initializer, this callback exists before onCreate calls initData.
	 */
	private AsyncTaskCallback<QueryWeatherListRes> mTaskCallback = new AsyncTaskCallback<QueryWeatherListRes>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			// A new dialog is shown on every query and paired with the dismiss in
			// postExecuteForFinal.
			dialog = new LoadingDialog(ToolboxWashActivity.this);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(QueryWeatherListRes result) {
			if (result.isSuccess()) {
				List<WeatherVO> dataList = new ArrayList<WeatherVO>();
				for (QueryWeatherListRes.Weather weather : result.weather) {
					dataList.add(new WeatherVO(weather));
				}
				mAdapter.setDataList(dataList);
				mListView.setAdapter(mAdapter);
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			// The reference is cleared after dismissal, so the next query creates a fresh dialog.
			dialog.dismiss();
			dialog = null;
		}
	};

	/**
	 * Starts the screen without extras, because onCreate reads nothing from the intent.
	 */
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity) //
				.startActivity(ToolboxWashActivity.class);
	}
}
