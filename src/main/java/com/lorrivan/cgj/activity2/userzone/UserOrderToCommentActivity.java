/*
 * Shows a form where the user rates an order on three star scales and writes a comment, then sends
 * it through UserAction. onCreate reads the UserOrderVO that launchFrom put into the intent, finds
 * the views and shows the order number. On submit, check() stops at the first failed rule with a
 * message box; if every rule passes, onClick copies the user id, order id, text and the three star
 * values as strings into a CommentOrderReq and passes it with mTaskCallback to commentOrder. On a
 * successful result the callback opens SuccessActivity and finishes this screen with a result.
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
import com.lorrivan.cgj.http.bean.body.CommentOrderReq;
import com.lorrivan.cgj.http.bean.body.CommentOrderRes;
import com.lorrivan.cgj.http.vo.UserOrderVO;
import com.lorrivan.cgj.ui.EditTextArea;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.StarEditView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;

public class UserOrderToCommentActivity extends BaseActivity implements
		OnClickListener {

	private BackHeader mHeader;

	private TextView mOrderNoView;
	private StarEditView mMannerStarEditView;
	private StarEditView mQualityStarEditView;
	private StarEditView mEnvironmentStarEditView;
	private EditTextArea mContentEditText;

	private UserAction mUserAction;

	/**
	 * Order handed over by launchFrom; initData and onClick read its fields, so the screen cannot
	 * work if the intent lacks it.
	 */
	private UserOrderVO mUserOrderVO;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.userzone_order_to_comment);

		// setContentView must run before initView, because findViewById can only find views once
		// the layout is set.
		this.mUserAction = new UserAction(this);

		this.mUserOrderVO = IntentProxy.getData(this,
				UserOrderVO.class);

		// initView must come first: initData writes into mOrderNoView, which initView looks up.
		initView();
		initData();
	}

	private void initView() {
		this.mHeader = BackHeader.regist(this);
		this.mHeader.setTitleText(R.string.i_want_comment);

		this.mOrderNoView = (TextView) findViewById(R.id.tv_order_no);
		this.mMannerStarEditView = (StarEditView) findViewById(R.id.sev_comment_manner);
		this.mQualityStarEditView = (StarEditView) findViewById(R.id.sev_comment_quality);
		this.mEnvironmentStarEditView = (StarEditView) findViewById(R.id.sev_comment_environment);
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
			// check() has already shown its message, so leaving the case here just stops the
			// request from being sent.
			if (!check()) {
				break;
			}

			CommentOrderReq req = new CommentOrderReq();
			req.userID = String.valueOf(AppSession.getUserId());
			req.order_id = String.valueOf(this.mUserOrderVO.order_id);
			req.content = this.mContentEditText.getText().toString();
			// Each rating is sent as text, e.g. if getStar returns 4 the manner field becomes "4".
			req.manner = String.valueOf(this.mMannerStarEditView.getStar());
			req.quality = String.valueOf(this.mQualityStarEditView.getStar());
			req.environment = String.valueOf(this.mEnvironmentStarEditView
					.getStar());

			this.mUserAction.commentOrder(req, this.mTaskCallback);
			break;

		default:
			break;
		}
	}

	private boolean check() {
		// -1 marks "no error"; any other value is the string resource to show.
		int errmsgId = -1;

		// The empty check runs first, so blank input gets the "please input" message rather than
		// the word count one, and only one message is ever shown.
		if (!Checks.checkRequired(this.mContentEditText.getText().toString())) {
			errmsgId = R.string.please_input_comment_content;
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

	private AsyncTaskCallback<CommentOrderRes> mTaskCallback = new AsyncTaskCallback<CommentOrderRes>() {

		// Created in preExecute and cleared in postExecuteForFinal, which dismisses it without a
		// null check, so it relies on preExecute having run first.
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(UserOrderToCommentActivity.this);
			dialog.setText(R.string.message_waiting);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(CommentOrderRes result) {
			if (result.isSuccess()) {
				Resources res = getResources();

				SuccessActivity.launchFrom(UserOrderToCommentActivity.this,
						res.getString(R.string.comment_order),
						res.getString(R.string.message_success_comment_order));

				// Finishing the form after starting SuccessActivity keeps it from staying open
				// behind the success page.
				new IntentProxy(UserOrderToCommentActivity.this)
						.finishActivityForResult();
			}

			// Returning false leaves the task's default handling on: a failed result shows its
			// error message.
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			dialog.dismiss();
			dialog = null;
		}

	};

	/**
	 * The requestCode is passed through so the caller can match the result this screen sets when
	 * it finishes; the vo goes into the intent that onCreate reads back.
	 */
	public static void launchFrom(int requestCode, Activity activity,
			UserOrderVO vo) {
		new IntentProxy(activity).putData(vo).startActivityForResult(
				UserOrderToCommentActivity.class, requestCode);
	}

}
