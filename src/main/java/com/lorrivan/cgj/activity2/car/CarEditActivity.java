/*
 * Screen for adding or editing one car record. A TCarPO passed in through IntentProxy selects edit
 * mode, and none selects add mode. onCreate reads that record, initView routes the header's Finish
 * text, the model row and the date field to the single onClick, and initData fills the fields from
 * the record. Choosing a model opens CarModelActivity, and onActivityResult keeps the returned
 * model in mTempCarModel until saving. On Finish, check validates the inputs, then onClick copies
 * them into the record, saves it through CarAction and returns it as the result.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.CarModelActivity;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.model.CarModel;
import com.lorrivan.cgj.control.action.CarAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.ui.CarNumberFrontSpnTextView;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.DateDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.Date;

public class CarEditActivity extends BaseActivity implements OnClickListener {
	/**
	 * Request code for the model picker; onActivityResult only acts on results that carry this
	 * code.
	 */
	private static final int REQUEST_CAR_MODEL = 1;
	private CarAction mCarAction;
	private TCarPO mTCarPO;
	
	private BackHeader mHeader;
	private TextView mCarModelView;
	private CarNumberFrontSpnTextView mCarNumberFrontSpnView;
	private EditText mCarNumberBehindEditText;
	private EditText mCarVinEditText;
	private TextView mCarBuyDateView;
	private DateDialog mDateDialog;
	
	/**
	 * Model picked during this visit; it stays null until CarModelActivity returns one, and while
	 * null a saved record keeps its existing brand, series and produce fields.
	 */
	private CarModel mTempCarModel;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_car_edit);
        this.mCarAction = new CarAction(this);
        // Null when launched for adding; initData, onClick and the date dialog setup all branch on
        // this.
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
		this.mHeader.setRightText(R.string.action_finish);
		// The Finish text, the model row and the date field all share this activity's onClick,
		// which tells them apart by view id.
		this.mHeader.setRightOnClickListener(this);
		this.findViewById(R.id.tr_car_model).setOnClickListener(this);
		this.mCarNumberFrontSpnView = (CarNumberFrontSpnTextView)this.findViewById(R.id.spn_carnumber_front);
		this.mCarNumberBehindEditText = (EditText)this.findViewById(R.id.et_carnumber_behind);
		this.mCarModelView = (TextView)this.findViewById(R.id.tv_car_model);
		this.mCarVinEditText = (EditText)this.findViewById(R.id.et_vin);
		this.mCarBuyDateView = (TextView)this.findViewById(R.id.tv_buy_date);
		this.mCarBuyDateView.setOnClickListener(this);
	}
	
	private void initData() {
		this.mHeader.setTitleText(mTCarPO==null?R.string.add_car:R.string.edit_car);
		if (this.mTCarPO != null) {
			this.mCarModelView.setText(CommonUtil.getCarModelName(this.mTCarPO));
			// The plate is split so its first two characters go to the prefix picker and the rest
			// to the text field; a seven-character plate gives a two-character prefix and a
			// five-character remainder, which matches the length rule in check.
			this.mCarNumberFrontSpnView.setText(mTCarPO.car_number.charAt(0) + "" + mTCarPO.car_number.charAt(1));
			this.mCarNumberBehindEditText.setText(mTCarPO.car_number.substring(2));
			this.mCarVinEditText.setText(mTCarPO.vin);
			this.mCarBuyDateView.setText(CommonUtil.formatDate(mTCarPO.buy_date));
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_right) {
			if (check()) {
				// A record created in add mode gets the session user's id and is marked as the
				// default car.
				if (this.mTCarPO == null) {
					this.mTCarPO = new TCarPO();
					this.mTCarPO.user_id = AppSession.getUserId();
					this.mTCarPO.is_default = true;
				}
				// Model fields are overwritten only when a new model was picked in this visit.
				if (this.mTempCarModel != null) {
					this.mTCarPO.brand_id = this.mTempCarModel.brand.brand_id;
					this.mTCarPO.brand_name = this.mTempCarModel.brand.brand_name;
					this.mTCarPO.series_id = this.mTempCarModel.series.series_id;
					this.mTCarPO.series_name = this.mTempCarModel.series.series_name;
					this.mTCarPO.produce_id = this.mTempCarModel.produce.produce_id;
					this.mTCarPO.produce_name = this.mTempCarModel.produce.produce_name;
					this.mTCarPO.car_logo = this.mTempCarModel.brand.logo;
				}
				// The plate is rebuilt as prefix plus remainder, the reverse of the split in
				// initData; plate and VIN are upper-cased below, before saving.
				this.mTCarPO.car_number = this.mCarNumberFrontSpnView.getText() + this.mCarNumberBehindEditText.getText().toString();
				this.mTCarPO.vin = this.mCarVinEditText.getText().toString();
				// The buy date is read back from the text shown in the view, which was written
				// there by CommonUtil.formatDate.
				this.mTCarPO.buy_date = CommonUtil.parseDate(this.mCarBuyDateView.getText().toString());
				this.mTCarPO.car_number = CommonUtil.toUpperCase(this.mTCarPO.car_number);
				this.mTCarPO.vin = CommonUtil.toUpperCase(this.mTCarPO.vin);
				
				this.mCarAction.saveCar(this.mTCarPO);
				
				// The saved record is put on the result, which CarInfoActivity reads to redraw its
				// info list.
				new IntentProxy(this).putData(this.mTCarPO).finishActivityForResult();
			}
		} else if (v.getId() == R.id.tr_car_model) {
			CarModelActivity.launchFrom(REQUEST_CAR_MODEL, this);
		} else if (v.getId() == R.id.tv_buy_date) {
			// The dialog is built once and reused; its starting date is set only at creation, from
			// the record's buy date in edit mode.
			if (this.mDateDialog == null) {
				this.mDateDialog = new DateDialog(this);
				this.mDateDialog.setOnOKListener(new OnClickListener() {
					@Override
					public void onClick(View v) {
						Date date = CarEditActivity.this.mDateDialog.getDate();
						CarEditActivity.this.mCarBuyDateView.setText(CommonUtil.formatDate(date));
						CarEditActivity.this.mDateDialog.dismiss();
					}
				});
				if (this.mTCarPO != null) {
					this.mDateDialog.setInitDate(this.mTCarPO.buy_date);
				}
			}
			this.mDateDialog.show();
		}
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// A null Intent leaves the current model choice unchanged.
		if (data != null) {
			if (requestCode == REQUEST_CAR_MODEL) {
				this.mTempCarModel = IntentProxy.getData(data, CarModel.class);
				this.mCarModelView.setText(CommonUtil.getCarModelName(this.mTempCarModel));
			}
		}
	}
	
	/**
	 * Checks the fields in screen order and shows only the first failure in a MessageBox; -1 means
	 * no error. The plate remainder must be exactly five characters, so with the two-character
	 * prefix a full plate has seven.
	 */
	private boolean check() {
		int errmsgId = -1;
		if (!Checks.checkRequired(this.mCarModelView.getText().toString())) {
			errmsgId = R.string.please_input_car_model;
		} else if (!Checks.checkRequired(this.mCarNumberBehindEditText.getText().toString()) 
				|| this.mCarNumberBehindEditText.getText().length() != 5) {
			errmsgId = R.string.please_input_car_number;
		} else if (!Checks.checkRequired(this.mCarVinEditText.getText().toString())) {
			errmsgId = R.string.please_input_vin;
		} else if (!Checks.checkRequired(this.mCarBuyDateView.getText().toString())) {
			errmsgId = R.string.please_input_car_buy_date;
		}
		boolean valid = true;
		if (errmsgId != -1) {
			valid = false;
			new MessageBox(this, errmsgId).show();
		}
		return valid;
	}
	
	/**
	 * Pass null as po to open in add mode; the saved record comes back to the caller under
	 * requestCode.
	 */
	public static void launchFrom(int requestCode, Activity activity, TCarPO po) {
		new IntentProxy(activity).putData(po).startActivityForResult(CarEditActivity.class, requestCode);
	}
}
