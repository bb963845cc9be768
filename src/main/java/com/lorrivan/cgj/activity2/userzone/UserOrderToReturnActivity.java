/*
 * Shows a form where the user writes the reason for returning an order, then sends it as a
 * ReturnOrderReq through UserAction. onCreate reads the UserOrderVO that launchFrom put into the
 * intent, finds the views and shows the order number. On submit, check() stops at the first failed
 * rule with a message box; if every rule passes, onClick fills the request with the user id, order
 * id and text and passes it with mTaskCallback to returnOrder. The callback shows a loading
 * dialog, and on success opens SuccessActivity and finishes this screen with a result.
 */
package com.lorrivan.cgj.activity2.userzone;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.SuccessActivity;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.UserAction;
import com.lorrivan.cgj.http.bean.body.ReturnOrderReq;
import com.lorrivan.cgj.http.bean.body.ReturnOrderRes;
import com.lorrivan.cgj.http.vo.UserOrderVO;
import com.lorrivan.cgj.ui.EditTextArea;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;

public class UserOrderToReturnActivity extends BaseActivity implements
		OnClickListener {

	private BackHeader mHeader;

	private TextView mOrderNoView;
	private EditTextArea mContentEditText;

	private UserAction mUserAction;

	/**
	 * Order handed over by launchFrom; initData and onClick both dereference it.
	 */
	private UserOrderVO mUserOrderVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.userzone_order_to_return);

		this.mUserAction = new UserAction(this);
		this.mUserOrderVO = IntentProxy.getData(this,
				UserOrderVO.class);

		// initView has to come before initData, which writes into the view it finds.
		initView();
		initData();
	}

	private void initView() {
		this.mHeader = BackHeader.regist(this);
		this.mHeader.setTitleText(R.string.i_want_return);

		this.mOrderNoView = (TextView) findViewById(R.id.tv_order_no);
		this.mContentEditText = (EditTextArea) findViewById(R.id.et_content);
		findViewById(R.id.btn_submit).setOnClickListener(this);
	}

	private void initData() {
		this.mOrderNoView.setText(this.mUserOrderVO.order_num);
	}

	@Override
	public void onClick(View view) {
		switch (view.getId()) {
		case R.id.btn_submit:
			// The message was already shown inside check(), so no request is built.
			if (!check()) {
				break;
			}

			ReturnOrderReq req = new ReturnOrderReq();
			req.userID = String.valueOf(AppSession.getUserId());
			req.order_id = String.valueOf(this.mUserOrderVO.order_id);
			req.return_content = this.mContentEditText.getText().toString();
			this.mUserAction.returnOrder(req, this.mTaskCallback);
			break;

		default:
			break;
		}
	}

	private boolean check() {
		// -1 means the input passed; otherwise it holds the id of the message to show.
		int errmsgId = -1;

		// Blank text is caught before the word count, so an empty form gets the "please input"
		// message.
		if (!Checks.checkRequired(this.mContentEditText.getText().toString())) {
			errmsgId = R.string.please_input_return_content;
		} else if (!this.mContentEditText.checkWordNum()) {
			errmsgId = R.string.error_word_too_more;
		}

		boolean result;

		if (errmsgId != -1) {
			new MessageBox(this, errmsgId).show();
			result = false;
		} else {
			result = true;
		}

		return result;
	}

	private AsyncTaskCallback<ReturnOrderRes> mTaskCallback = new AsyncTaskCallback<ReturnOrderRes>() {

		// Set in preExecute and dismissed without a null check in postExecuteForFinal, so that
		// hook depends on preExecute having run.
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(UserOrderToReturnActivity.this);
			dialog.setText(R.string.message_waiting);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(ReturnOrderRes result) {
			if (result.isSuccess()) {
				Resources res = getResources();

				SuccessActivity.launchFrom(UserOrderToReturnActivity.this,
						res.getString(R.string.return_order),
						res.getString(R.string.message_success_return_order));

				new IntentProxy(UserOrderToReturnActivity.this)
						.finishActivityForResult();
			}

			// Returns false for both success and failure, so the task keeps its own handling of
			// the result.
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			dialog.dismiss();
			dialog = null;
		}

	};

	/**
	 * Puts the order into the intent for onCreate and starts the screen with the caller's
	 * requestCode, so the caller can match the result.
	 */
	public static void launchFrom(int requestCode, Activity activity,
			UserOrderVO vo) {
		new IntentProxy(activity).putData(vo).startActivityForResult(
				UserOrderToReturnActivity.class, requestCode);
	}

}
