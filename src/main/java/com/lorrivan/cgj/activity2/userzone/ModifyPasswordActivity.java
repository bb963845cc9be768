/*
 * Lets the signed-in user change their password. The screen shows the session's username and
 * checks the two password fields when the finish button is pressed. When the check passes, it
 * sends a request built from the session user id and the typed text. A single callback shows a
 * loading dialog while the request runs. On a successful result it opens the success screen with a
 * title and a message, then closes this one. check runs before makeReq, so no request is ever
 * built from an empty field.
 */
package com.lorrivan.cgj.activity2.userzone;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.SuccessActivity;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.AccountAction;
import com.lorrivan.cgj.http.bean.body.ModifyPasswordReq;
import com.lorrivan.cgj.http.bean.body.ModifyPasswordRes;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;

public class ModifyPasswordActivity extends BaseActivity implements View.OnClickListener {

	private AccountAction mAccountAction;
	
	private BackHeader mHeader;
	private TextView mUsernameView;
	private EditText mOldPasswordEditText;
	private EditText mNewPasswordEditText;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userzone_modify_password);

		mAccountAction = new AccountAction(this);
		
		initView();
		initData();
	}
	
	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.modify_password);
		
		mUsernameView = (TextView)findViewById(R.id.tv_username);
		mOldPasswordEditText = (EditText)findViewById(R.id.et_old_password);
		mNewPasswordEditText = (EditText)findViewById(R.id.et_new_password);
		findViewById(R.id.btn_finish).setOnClickListener(this);
	}
	
	private void initData() {
		// AppSession.mUser is read directly, so a user must already be in the session when this
		// screen is created.
		mUsernameView.setText(AppSession.mUser.username);
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_finish) {
			if (check()) {
				// The same mTaskCallback instance serves every submit, so its dialog field always
				// belongs to the latest request.
				mAccountAction.modifyPassword(makeReq(), mTaskCallback);
			}
		}
	}
	
	private ModifyPasswordReq makeReq() {
		ModifyPasswordReq req = new ModifyPasswordReq();
		// The user id comes from the session, not from anything on screen, and is sent as a
		// string.
		req.userID = String.valueOf(AppSession.getUserId());
		req.passwordold = mOldPasswordEditText.getText().toString();
		req.passwordnew = mNewPasswordEditText.getText().toString();
		return req;
	}
	
	private boolean check() {
		// -1 means "no error". Each branch replaces it with the message for the first failed rule,
		// so at most one message is shown. The rules run in order: old password present, then new
		// password present, then the new password passing checkWord with bounds 6 and 16. An empty
		// new password therefore reports "missing", never "wrong form".
		int errmsgId = -1;
		String oldPassword = mOldPasswordEditText.getText().toString();
		String newPassword = mNewPasswordEditText.getText().toString();
		
		if (!Checks.checkRequired(oldPassword)) {
			errmsgId = R.string.please_input_old_password;
		} else if (!Checks.checkRequired(newPassword)) {
			errmsgId = R.string.please_input_new_password;
		} else if (!Checks.checkWord(newPassword, 6, 16)) {
			errmsgId = R.string.error_password_form;
		}
		
		if (errmsgId != -1) {
			new MessageBox(this, errmsgId).show();
			return false;
		}
		return true;
	}
	
	/**
	 * The dialog field links preExecute, which creates it, to postExecuteForFinal, which dismisses
	 * it, so preExecute must run first for the same request.
	 */
	private AsyncTaskCallback<ModifyPasswordRes> mTaskCallback = new AsyncTaskCallback<ModifyPasswordRes>() {

		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(ModifyPasswordActivity.this);
			dialog.setText(R.string.message_submit);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(ModifyPasswordRes result) {
			// An unsuccessful result keeps the user here with both fields as typed. Only the
			// dialog is closed, in postExecuteForFinal.
			if (result.isSuccess()) {
				Resources resources = getResources();
				String title = resources.getString(R.string.modify_password);
				String message = resources.getString(R.string.message_success_modify_password);
				SuccessActivity.launchFrom(ModifyPasswordActivity.this, title, message);
				// Finishing after launching the success screen means going back from it does not
				// return to this form.
				finish();
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			dialog.dismiss();
			dialog = null;
		}

	};
	
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(ModifyPasswordActivity.class);
	}
	
}
