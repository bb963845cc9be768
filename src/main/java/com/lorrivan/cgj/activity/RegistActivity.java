/*
 * Collects username, password, mobile number and SMS code for a new account. The SMS button checks
 * the mobile field and asks the account layer to send a code; on success it shows the target
 * number and, after the dialog is dismissed, starts the button's countdown. The finish button
 * checks all fields, sends them as one registration request, and on success opens the main page
 * and finishes this one.
 */
package com.lorrivan.cgj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.AccountAction;
import com.lorrivan.cgj.http.bean.body.RegistReq;
import com.lorrivan.cgj.http.bean.body.RegistRes;
import com.lorrivan.cgj.http.bean.body.SmsRes;
import com.lorrivan.cgj.ui.GetSmsButton;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;

/**
 * 注册页面
 */
public class RegistActivity extends BaseActivity implements View.OnClickListener {

	private BackHeader mHeader; // 标题栏
	private EditText mUsernameEditText; // 用户名输入框
	private EditText mPasswordEditText; // 密码输入框
	private EditText mMobileEditText; // 手机号输入框
	private EditText mSmscodeEditText; // 短信验证码输入框
	private GetSmsButton mGetSmsButton; // 获取验证码按钮
	private AccountAction mAccountAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_regist);
		
		mAccountAction = new AccountAction(this);
		
		initView();
		initData();
	}
	
	/**
	 * 初始化界面
	 */
	private void initView() {
		// 标题栏
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.action_regist);

		// 输入框
		mUsernameEditText = (EditText) findViewById(R.id.et_username);
		mPasswordEditText = (EditText) findViewById(R.id.et_password);
		mMobileEditText = (EditText) findViewById(R.id.et_mobile);
		mSmscodeEditText = (EditText) findViewById(R.id.et_smscode);
		
		// 获取验证码按钮
		mGetSmsButton = (GetSmsButton) findViewById(R.id.btn_get_smscode);
		// Only the SMS and finish buttons get this listener; the text fields are read when a
		// button is pressed, not watched.
		mGetSmsButton.setOnClickListener(this);

		// 按钮
		findViewById(R.id.btn_finish).setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_get_smscode) {
			// 检查手机号是否正常
			if (checkMobile()) {
				String mobile = mMobileEditText.getText().toString();
				mAccountAction.getRegistSms(mobile, mSmsCallback);
			}
			
		} else if (v.getId() == R.id.btn_finish) {
			// 检查信息是否正确
			if(checkRegist()) {
				RegistReq reqBody = new RegistReq();
				reqBody.loginname = mUsernameEditText.getText().toString();
				reqBody.password = mPasswordEditText.getText().toString();
				reqBody.telephone = mMobileEditText.getText().toString();
				reqBody.smscode = mSmscodeEditText.getText().toString();
				mAccountAction.regist(reqBody, mRegistCallback);
			}
		}
	}
	
	/**
	 * 检查手机号是否正常
	 */
	private boolean checkMobile() {
		// -1 means valid; only emptiness is checked here, not the number's format.
		int errmsgId = -1;
		
		String mobile = mMobileEditText.getText().toString();
		if (!Checks.checkRequired(mobile)) {
			errmsgId = R.string.please_input_mobile;
		}
		
		if (errmsgId != -1) {
			new MessageBox(this, errmsgId).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 检查注册信息是否正确
	 */
	private boolean checkRegist() {
		// Checks run in this order and stop at the first failure: username, password present,
		// password passing checkWord with bounds 6 and 16, SMS code, then mobile. For example,
		// with the username empty and everything else filled, only the username message shows.
		int errmsgId = -1;
		
		String username = mUsernameEditText.getText().toString();
		String password = mPasswordEditText.getText().toString();
		String mobile = mMobileEditText.getText().toString();
		String smscode = mSmscodeEditText.getText().toString();

		if (!Checks.checkRequired(username)) {
			errmsgId = R.string.please_input_username;
		} else if (!Checks.checkRequired(password)) {
			errmsgId = R.string.please_input_password;
		} else if(!Checks.checkWord(password, 6, 16)) {
			errmsgId = R.string.error_password_form;
		} else if(!Checks.checkRequired(smscode)) {
			errmsgId = R.string.please_input_smscode;
		} else if (!Checks.checkRequired(mobile)) {
			errmsgId = R.string.please_input_mobile;
		}

		if (errmsgId != -1) {
			new MessageBox(this, errmsgId).show();
			return false;
		}
		return true;
	}
	
	/**
	 * 发送短信验证码
	 */
	private AsyncTaskCallback<SmsRes> mSmsCallback = new AsyncTaskCallback<SmsRes>() {
		private LoadingDialog dialog;
		// isSuccess carries the outcome from postExecuteForSuccess to postExecuteForFinal, where
		// the countdown starts after the dialog is dismissed.
		private boolean isSuccess;

		@Override
		public void preExecute() {
			// A request that fails before postExecuteForSuccess must not reuse the last success.
			isSuccess = false;
			dialog = new LoadingDialog(RegistActivity.this);
			dialog.setText(R.string.message_waiting); 
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(SmsRes result) {
			// Assigns and tests in one step; a failed result leaves isSuccess false, shows no
			// message and starts no countdown.
			if (isSuccess = result.isSuccess()) {
				String mobile = mMobileEditText.getText().toString();
				// The mobile is read from the field again when the response arrives, so an edit
				// made while waiting changes the number shown.
				String message = getResources().getString(R.string.message_success_send_sms, mobile);
				new MessageBox(RegistActivity.this, message).show();
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			dialog.dismiss();
			dialog = null;
			if(isSuccess) {
				// 开始倒计时
				mGetSmsButton.startCountdownTimer();
			}
		}
	};
	
	/**
	 * 注册
	 */
	private AsyncTaskCallback<RegistRes> mRegistCallback = new AsyncTaskCallback<RegistRes>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(RegistActivity.this);
			dialog.setText(R.string.message_waiting); 
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(RegistRes result) {
			// A failed registration keeps the page open with the entered data; on success the main
			// page opens directly, without passing through login.
			if (result.isSuccess()) {
				// 注册成功，进入主页
				MainActivity.launchFrom(RegistActivity.this);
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

	/**
	 * 启动该页面
	 */
	public static void launchFrom(Activity activity) {
		// Started without a result; the login page that opens it stays below it, and after a
		// successful registration only this page finishes.
		IntentProxy intentProxy = new IntentProxy(activity);
		intentProxy.startActivity(RegistActivity.class);
	}

}
