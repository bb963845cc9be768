/*
 * Shows an interaction's article in a toolbar web view, titled with its long title. Unless the
 * screen was opened in view-only mode, it also puts a sign-up action on the header's right side.
 * Tapping that action checks login and whether the session has a current car before asking
 * UserAction to sign up through mTaskCallback. The callback shows a waiting dialog during the
 * request and a success message when the response reports success. The launchFrom overloads put
 * the InteractVO, and optionally the view-only flag, into the intent that onCreate reads back.
 */
package com.lorrivan.cgj.activity2.interact;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.SessionAction;
import com.lorrivan.cgj.control.action.UserAction;
import com.lorrivan.cgj.http.bean.body.SignupInteractRes;
import com.lorrivan.cgj.http.vo.InteractVO;
import com.lorrivan.cgj.plugin.web.ToolbarWebView;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

/**
 * 互动详情
 * @ClassName:InteractInfoActivity
 */
public class InteractInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Extra key for the view-only flag; only the three-argument launchFrom writes it.
	 */
	private static final String DATA_ONLY_SEE = "onlySee";
	
	private UserAction mUserAction;
	private SessionAction mSessionAction;
	
	private InteractVO mInteractVO;
	/**
	 * Boxed so that an absent extra stays null; initView treats null the same as false, which
	 * means sign-up is offered.
	 */
	private Boolean mOnlySee;
	
	private BackHeader mHeader;
	private ToolbarWebView mWebView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.interact_info);
		mUserAction = new UserAction(this);
		mSessionAction = new SessionAction(this);
		mInteractVO = IntentProxy.getData(this, InteractVO.class);
		mOnlySee = IntentProxy.getData(this, DATA_ONLY_SEE);
		// initView must run first because initData writes into mHeader and mWebView, which
		// initView assigns; initData also reads mInteractVO's fields directly, so the launch must
		// supply an InteractVO.
		initView();
		initData();
	}
	
	private void initView(){
		mHeader = BackHeader.regist(this);
		// The right text and its listener are only installed when not view-only, so in view-only
		// mode onClick never gets a header_right click.
		if(mOnlySee == null || !mOnlySee){
			mHeader.setRightText(R.string.action_signup);
			mHeader.setRightOnClickListener(this);
		}
		mWebView = (ToolbarWebView) findViewById(R.id.webView);
	}
	
	private void initData(){
		mHeader.setTitleText(mInteractVO.longTitle);
		mWebView.loadUrl(mInteractVO.articleUrl);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.header_right){
			if(checkCondition()){
				mUserAction.signupInteract(mInteractVO, mTaskCallback);
			}
		}
	}

	/**
	 * Returns true only when logged in and a current car is bound. When not logged in, the prompt
	 * is left to ActionUtil.confirmIsLogin and the result stays false. With no car,
	 * please_sign_after_bind_car is shown. An errmsgId of -1 means no error.
	 */
	private boolean checkCondition() {
		boolean result = false;
		int errmsgId = -1;
		if (!AppSession.isLogin()) {
			ActionUtil.confirmIsLogin(this);
		} else {
			if (mSessionAction.getCurrentUserCar() == null) {
				errmsgId = R.string.please_sign_after_bind_car;
			}

			if (errmsgId != -1) {
				new MessageBox(this, errmsgId).show();
			} else {
				result = true;
			}
		}
		return result;
	}
	
	/**
	 * preExecute creates the dialog and postExecuteForFinal dismisses and clears it, so the final
	 * step depends on preExecute having run for the same request.
	 */
	private AsyncTaskCallback<SignupInteractRes> mTaskCallback = new AsyncTaskCallback<SignupInteractRes>(){
		private LoadingDialog dialog;
		@Override
		public void preExecute() {
			dialog = new LoadingDialog(InteractInfoActivity.this);
			dialog.setText(R.string.message_waiting);
			dialog.show();
		}
		@Override
		public boolean postExecuteForSuccess(final SignupInteractRes result) {
			if (result.isSuccess()) {
				new MessageBox(InteractInfoActivity.this,
						R.string.message_success_signup).show();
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
	 * 跳转
	 * @param activity
	 * @param vo
	 */
	public static void launchFrom(Activity activity, InteractVO vo){
		new IntentProxy(activity).putData(vo).startActivity(InteractInfoActivity.class);
	}
	
	public static void launchFrom(Activity activity, InteractVO vo, boolean onlySee){
		new IntentProxy(activity).putData(vo).putData(DATA_ONLY_SEE, onlySee).startActivity(InteractInfoActivity.class);
	}
}
