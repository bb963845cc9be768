/*
 * Shows the login form, prefilled with the last user the account layer returns, and checks that
 * both fields are filled before calling login. The login callback shows a loading dialog around
 * the request; on a successful response it opens the main screen and finishes this one, so back
 * does not return to login. The register button only opens the registration page.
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
import com.lorrivan.cgj.db.po.TUserPO;
import com.lorrivan.cgj.http.bean.body.LoginRes;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.util.Checks;

/**
 * 登录界面
 */
public class LoginActivity extends BaseActivity implements View.OnClickListener {

	private EditText mUsernameEditText; // 用户名输入框
	private EditText mPasswordEditText; // 密码输入框
	private AccountAction mAccountAction; // 账户控制层

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_login);

		mAccountAction = new AccountAction(this);

		initView();
		initData();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// 输入框
		mUsernameEditText = (EditText) findViewById(R.id.et_username);
		mPasswordEditText = (EditText) findViewById(R.id.et_password);
		// Both input fields also get this listener, but onClick reacts only to the two button ids,
		// so taps on the fields do nothing extra.
		mUsernameEditText.setOnClickListener(this);
		mPasswordEditText.setOnClickListener(this);

		// 按钮
		findViewById(R.id.btn_ok).setOnClickListener(this);
		findViewById(R.id.btn_regist).setOnClickListener(this);
	}

	/**
	 * 初始化数据
	 */
	private void initData() {
		// 填充上次登录用户名和密码
		TUserPO userPO = mAccountAction.getLastLoginUser();
		// Null means no earlier login is stored, and the fields stay empty.
		if (userPO != null) {
			mUsernameEditText.setText(userPO.username);
			mPasswordEditText.setText(userPO.password);
		}
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			if (check()) {
				String username = mUsernameEditText.getText().toString();
				String password = mPasswordEditText.getText().toString();
				mAccountAction.login(username, password, mTaskCallback);
			}

		} else if (v.getId() == R.id.btn_regist) {
			RegistActivity.launchFrom(this);

		}

	}

	/**
	 * 检查登录信息
	 */
	private boolean check() {
		// -1 marks no error; the checks stop at the first empty field, so with both empty only the
		// username message shows.
		int errmsgId = -1;
		String username = mUsernameEditText.getText().toString();
		String password = mPasswordEditText.getText().toString();

		if (!Checks.checkRequired(username)) {
			errmsgId = R.string.please_input_username;
		} else if (!Checks.checkRequired(password)) {
			errmsgId = R.string.please_input_password;
		}

		if (errmsgId != -1) {
			// 返回错误信息
			new MessageBox(this, errmsgId).show();
			return false;
		}
		return true;
	}

	private AsyncTaskCallback<LoginRes> mTaskCallback = new AsyncTaskCallback<LoginRes>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			// 提示对话框
			dialog = new LoadingDialog(LoginActivity.this);
			dialog.setText(R.string.message_logining);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(LoginRes result) {
			// A failed result shows nothing here and leaves the form as entered.
			if (result.isSuccess()) {
				// 登录成功则跳转
				MainActivity.launchFrom(LoginActivity.this);
				finish();
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			// 隐藏对话框
			dialog.dismiss();
			dialog = null;
		}
	};

	/**
	 * 启动该页面
	 */
	public static void launchFrom(Activity activity) {
		IntentProxy intentProxy = new IntentProxy(activity);
		intentProxy.startActivity(LoginActivity.class);
	}

}
