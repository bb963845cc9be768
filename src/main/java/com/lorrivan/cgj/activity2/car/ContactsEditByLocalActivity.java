/*
 * Name and phone form for one contact record received through IntentProxy. initData picks the
 * title from the record and prefills both fields. On OK, check validates them, then onClick copies
 * them into the record, saves it through CarContactsAction and closes with a result.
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
import com.lorrivan.cgj.db.po.TContactsPO;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;

/**
 * Adds or updates one contact; a TContactsPO without an id (or none) means add mode.
 */
public class ContactsEditByLocalActivity extends BaseActivity implements OnClickListener {
	private CarContactsAction mCarContactsAction;
	private TContactsPO mTContactsPO;
	
	private BackHeader mHeader;
	private EditText mContactsNameEditText;
	private EditText mContactsPhoneEditText;
	
	@Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.car_contacts_edit);
        this.mCarContactsAction = new CarContactsAction(this);
        mTContactsPO = IntentProxy.getData(this, TContactsPO.class);
        
        initView();
        initData();
    }
	
	private void initView() {
		this.mHeader = BackHeader.regist(this);
		this.mContactsNameEditText = (EditText)this.findViewById(R.id.et_contacts_name);
		this.mContactsPhoneEditText = (EditText)this.findViewById(R.id.et_contacts_phone);
		this.findViewById(R.id.btn_ok).setOnClickListener(this);
	}
	
	private void initData() {
		// This affects only the title: a passed record without an id is still prefilled and saved
		// as that same object.
		this.mHeader.setTitleText(mTContactsPO==null||mTContactsPO.id==null?R.string.add_contacts:R.string.update_contacts);
		if (this.mTContactsPO != null) {
			this.mContactsNameEditText.setText(mTContactsPO.contacts_name);
			this.mContactsPhoneEditText.setText(mTContactsPO.contacts_phone);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			if (check()) {
				// adding a new contact: no record was passed in
				if (this.mTContactsPO == null) {
					this.mTContactsPO = new TContactsPO();
				}
				// Both fields overwrite the record's values; any other fields on a passed record
				// keep their values.
				this.mTContactsPO.contacts_name = this.mContactsNameEditText.getText().toString();
				this.mTContactsPO.contacts_phone = this.mContactsPhoneEditText.getText().toString();
				this.mCarContactsAction.saveContacts(this.mTContactsPO);
				
				// No record is put on the result.
				new IntentProxy(this).finishActivityForResult();
			}
		}
	}
	
	/**
	 * Shows only the first empty field, name before phone; -1 means both fields passed.
	 */
	private boolean check() {
		int errmsgId = -1;
		if (!Checks.checkRequired(this.mContactsNameEditText.getText().toString())) {
			errmsgId = R.string.please_input_contacts_name;
		} else if (!Checks.checkRequired(this.mContactsPhoneEditText.getText().toString())) {
			errmsgId = R.string.please_input_contacts_phone;
		}
		boolean valid = true;
		if (errmsgId != -1) {
			valid = false;
			new MessageBox(this, errmsgId).show();
		}
		return valid;
	}
	
	/**
	 * po may be null or lack an id for add mode, as the title logic in initData shows; the result
	 * comes back under requestCode.
	 */
	public static void launchFrom(int requestCode, Activity activity, TContactsPO po) {
		new IntentProxy(activity).putData(po).startActivityForResult(ContactsEditByLocalActivity.class, requestCode);
	}
}
