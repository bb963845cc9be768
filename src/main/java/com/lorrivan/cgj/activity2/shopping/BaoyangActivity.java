/*
 * Collects a car model, current mileage and on-road date, then opens BaoyangListActivity with a
 * QueryBaoyangListReq built from them. A TCarPO passed at launch pre-fills the model and the date.
 * Picking a model opens CarModelActivity for a result, which replaces mTempCarModel. The date
 * comes from a DateDialog that is created once and reused. On OK, check() requires non-empty model
 * and mileage text before the request is built.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.CarModelActivity;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.model.CarModel;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListReq;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.DateDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.Date;

/**
 * —什么时候需要保养
 * @ClassName:BaoyangActivity
 */
public class BaoyangActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Request code passed to CarModelActivity and matched in onActivityResult.
	 */
	private static final int REQUEST_CAR_MODEL = 1;

	private TCarPO mTCarPO;
	/**
	 * Model actually sent in the request. It is built from mTCarPO at start and replaced by each
	 * CarModelActivity result, while mCarModelView only shows its name.
	 */
	private CarModel mTempCarModel;
	private TextView mCarModelView;
	private EditText mRunKmView;
	private TextView mOnRoadTimeView;

	private BackHeader mHeader;
	private DateDialog mDateDialog;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_baoyang);
		mTCarPO = IntentProxy.getData(this, TCarPO.class);
		// Launching without a car leaves both fields null, so the form starts unfilled and a model
		// must be picked.
		if(mTCarPO != null){
			mTempCarModel = new CarModel(mTCarPO);
		}
		initView();
		initData();
	}

	private void initView(){
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.i_want_baoyang);

		mCarModelView = (TextView) findViewById(R.id.tv_car_model);
		mRunKmView = (EditText) findViewById(R.id.et_run_km);
		mOnRoadTimeView = (TextView) findViewById(R.id.tv_on_road_time);

		mCarModelView.setOnClickListener(this);
		mOnRoadTimeView.setOnClickListener(this);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}
	
	private void initData(){
		if(mTCarPO != null){
			mCarModelView.setText(CommonUtil.getCarModelName(mTCarPO));
			mOnRoadTimeView.setText(CommonUtil.formatDate(mTCarPO.buy_date));
		}
	}

	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.tv_car_model){
			CarModelActivity.launchFrom(REQUEST_CAR_MODEL, this);
		}else if(v.getId() == R.id.tv_on_road_time){
			getDateDialog().show();
		}else if(v.getId() == R.id.btn_ok){
			if(check()){
				QueryBaoyangListReq req = new QueryBaoyangListReq();
				// mCarModelView only gets text when mTempCarModel is set, in initData or
				// onActivityResult, so passing check() means a model is present here. The mileage
				// goes as raw text, and the date text is turned back into a Date with parseDate,
				// the reverse of the formatDate used to display it.
				req.model = String.valueOf(mTempCarModel.produce.produce_id);
				req.current_mileage = mRunKmView.getText().toString();
				req.load_date = CommonUtil.parseDate(mOnRoadTimeView.getText().toString());
				BaoyangListActivity.launchFrom(this, req);
			}
		}
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Only a null intent is ignored; resultCode is not checked, so any returned intent for
		// this request replaces the model.
		if (data != null) {
			switch (requestCode) {
			case REQUEST_CAR_MODEL:
				mTempCarModel = IntentProxy.getData(data, CarModel.class);
				mCarModelView.setText(CommonUtil.getCarModelName(mTempCarModel));
				break;
			default:
				break;
			}
		}
	}

	/**
	 * Created on first use and kept. Its OK listener writes the picked date into the on-road field
	 * using formatDate, then closes the dialog.
	 */
	private DateDialog getDateDialog() {
		if (mDateDialog == null) {
			mDateDialog = new DateDialog(this);
			mDateDialog.setOnOKListener(new View.OnClickListener() {
				@Override
				public void onClick(View v) {
					Date date = mDateDialog.getDate();
					mOnRoadTimeView.setText(CommonUtil.formatDate(date));
					mDateDialog.dismiss();
				}
			});
		}
		return mDateDialog;
	}

	/**
	 * Reports only the first failure: the model is tested before the mileage, so with both empty
	 * the user sees please_input_car_model. The on-road date is not checked.
	 */
	private boolean check(){
		int errmsgId = -1;
		if(!Checks.checkRequired(mCarModelView.getText().toString())){
			errmsgId = R.string.please_input_car_model;
		}else if(!Checks.checkRequired(mRunKmView.getText().toString())){
			errmsgId = R.string.please_input_current_mileage;
		}
		boolean result;
		if(errmsgId != -1){
			new MessageBox(this, errmsgId).show();
			result = false;
		}else{
			result = true;
		}
		return result;
	}

	/**
	 * 跳转
	 * @param activity
	 * @param po
	 */
	public static void launchFrom(Activity activity, TCarPO po){
		new IntentProxy(activity).putData(po).startActivity(BaoyangActivity.class);
	}
}
