/*
 * Adds or renames a locally stored contact type received through IntentProxy. A null id means a
 * new type; otherwise the existing name is prefilled and the title switches to update. Tapping OK
 * checks that a name was entered, writes it into the same record, saves it through
 * CarContactsAction and finishes with a result so the caller can reload.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.EditText;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.control.action.CarContactsAction;
import com.lorrivan.cgj.db.po.TContactsTypePO;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;

public class ContactsTypeEditActivity extends BaseActivity implements OnClickListener {

	private BackHeader mHeader;
	private EditText mContactsTypeNameEditText;

	private CarContactsAction mCarContactsAction;

	private TContactsTypePO mTContactsTypePO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_contacts_type_edit);
		mCarContactsAction = new CarContactsAction(this);

		mTContactsTypePO = IntentProxy.getData(this, TContactsTypePO.class);
		
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mContactsTypeNameEditText = (EditText) findViewById(R.id.et_contacts_type_name);
		findViewById(R.id.btn_ok).setOnClickListener(this);
	}

	private void initData() {
		
		mHeader.setTitleText(mTContactsTypePO.id == null ? R.string.add_contacts_type : R.string.update_contacts_type);
		
		if (mTContactsTypePO.id != null) {
			mContactsTypeNameEditText.setText(mTContactsTypePO.contacts_type_name);
		}
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_ok:
			if (check()) {
				mTContactsTypePO.contacts_type_name = mContactsTypeNameEditText.getText().toString();
				mCarContactsAction.saveContactsType(mTContactsTypePO);
				// Saving and finishing happen only after a passing check, so an empty name keeps
				// the screen open with a message.
				new IntentProxy(this).finishActivityForResult();
			}
			break;
		}
	}

	private boolean check() {
		// -1 marks that no check failed; a failed check sets the string id that the MessageBox
		// shows.
		int errmsgId = -1;

		if (!Checks.checkRequired(mContactsTypeNameEditText.getText().toString())) {
			errmsgId = R.string.please_input_contacts_type_name;
		}

		if (errmsgId != -1) {
			new MessageBox(ContactsTypeEditActivity.this, errmsgId).show();
			return false;
		}

		return true;
	}

	/**
	 * The record passed in is the one that gets saved, so a caller creating a type passes one with
	 * a null id.
	 */
	public static void launchFrom(int requestCode, Activity activity, TContactsTypePO po) {
		new IntentProxy(activity).putData(po).startActivityForResult(ContactsTypeEditActivity.class, requestCode);
	}

}
