/*
 * Form for a traffic violation query. When a car record is passed in, the plate is split into its
 * first two characters, shown in the prefix view, and the rest, shown in the edit text. The VIN
 * field is filled through getLastLengthPart with length 4. On OK, check validates both fields and
 * shows a message for the first failure. A QueryViolationListReq built from the form then opens
 * the violation list screen.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryViolationListReq;
import com.lorrivan.cgj.ui.CarNumberFrontSpnTextView;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;
import com.lorrivan.cgj.util.CommonUtil;

public class ToolboxViolationActivity extends BaseActivity implements
		View.OnClickListener {
	/** 主标题 */
	private BackHeader mHeader;
	private TCarPO mTCarPO;
	/** 车牌号码 */
	private CarNumberFrontSpnTextView mCarNumberFrontSpnView;
	private EditText mCarNumberBehindEditText;
	private EditText mCarVinEditText;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_violation);
		mTCarPO = IntentProxy.getData(this, TCarPO.class);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.violation_query);
		mCarNumberFrontSpnView = (CarNumberFrontSpnTextView) findViewById(R.id.spn_carnumber_front);
		mCarNumberBehindEditText = (EditText) findViewById(R.id.et_carnumber_behind);
		mCarVinEditText = (EditText) findViewById(R.id.et_vin);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	private void initData() {
		// Example: car_number "XY12345" gives the prefix "XY" and the edit text "12345".
		// car_number needs at least two characters for the charAt calls.
		if (mTCarPO != null) {
			mCarNumberFrontSpnView.setText(String.valueOf(mTCarPO.car_number
					.charAt(0))
					+ String.valueOf(mTCarPO.car_number.charAt(1)));
			mCarNumberBehindEditText.setText(mTCarPO.car_number.substring(
					2));
			mCarVinEditText.setText(CommonUtil.getLastLengthPart(mTCarPO.vin,
					4));
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			if (!check()) {
				return;
			}
			// The plate sent in the request is the prefix text joined with the edit text, e.g.
			// "XY" + "12345".
			String carNumber = mCarNumberFrontSpnView.getText()
					+ mCarNumberBehindEditText.getText().toString();
			String vin = mCarVinEditText.getText().toString();
			QueryViolationListReq req = new QueryViolationListReq();
			req.license_num = carNumber;
			// The request's vin goes through the same getLastLengthPart call with length 4 that
			// was used to fill the field.
			req.vin = CommonUtil.getLastLengthPart(vin, 4);
			ToolboxViolationListActivity.launchFrom(this, req);
		}
	}

	private boolean check() {
		// -1 means no error so far. Only the first failing field is reported.
		int errmsgId = -1;
		if (Checks.checkRequired(mCarNumberBehindEditText.getText().toString())
				&& mCarNumberBehindEditText.getText().length() == 5) {
		} else {
			errmsgId = R.string.please_input_car_number;
		}

		// The VIN is checked only when the plate passed. For example, a 4-character plate rest
		// shows please_input_car_number and never looks at the VIN.
		if (errmsgId == -1) {
			if (Checks.checkRequired(mCarVinEditText.getText().toString())
					&& mCarVinEditText.getText().length() == 4) {
			} else {
				errmsgId = R.string.please_input_vin_last_4_diget;
			}
		}

		if (errmsgId != -1) {
			new MessageBox(ToolboxViolationActivity.this, errmsgId).show();
			return false;
		}
		return true;
	}

	/**
	 * Puts the car record into the intent for onCreate to read; there is no result request.
	 */
	public static void launchFrom(Activity activity, TCarPO tCarPO) {
		new IntentProxy(activity) //
				.putData(tCarPO) //
				.startActivity(ToolboxViolationActivity.class);
	}
}
