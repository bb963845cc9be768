/*
 * Shows a title, a message and one close button in a wrap-content window using the no-title dialog
 * theme. The constructor inflates the layout and binds the three text views once, so every later
 * setter and getter writes to or returns those same views. Tapping the close button or touching
 * outside the window closes it.
 */
package com.lorrivan.cgj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;

/**
 * 带有标题,信息,关闭按钮的对话款
 *
 */
public class AlertDialog extends Dialog implements View.OnClickListener {

	// view
	private TextView mTitleView, mMessageView;
	private TextView mCloseButton;

	/**
	 *
	 * 构造函数
	 * @param context
	 */
	public AlertDialog(Context context) {
		// 设置无背景色主题
		super(context, R.style.NoTitleDialogTheme);
		setCanceledOnTouchOutside(true);

		// Binds the views that the setters and getters use; those fields stay null until this
		// runs.
		initView(context);

		Window window = getWindow();
		// Sizes the window to wrap its content in both directions, once the content view is in
		// place.
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 初始化View
	 *@param context
	 */
	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		// init view
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_alert, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// findViews
		mTitleView = (TextView) view.findViewById(R.id.tv_title);
		mMessageView = (TextView) view.findViewById(R.id.tv_message);
		mCloseButton = (TextView) view.findViewById(R.id.btn_close);
		// The dialog handles the tap itself and onClick only dismisses, so no caller code runs; a
		// caller that needs a callback can replace this listener through getCloseButton().
		mCloseButton.setOnClickListener(this);

		setContentView(view);
	}

	public TextView getTitleView() {
		return mTitleView;
	}

	public TextView getMessageView() {
		return mMessageView;
	}

	public TextView getCloseButton() {
		return mCloseButton;
	}

	@Override
	public void setTitle(CharSequence title) {
		// set title
		mTitleView.setText(title);
	}

	@Override
	public void setTitle(int titleId) {
		// set title
		mTitleView.setText(titleId);
	}

	/**
	 * set message
	 *@param message
	 */
	public void setMessage(String message) {
		// set message
		mMessageView.setText(message);
	}

	/**
	 * set message
	 *@param messageId
	 */
	public void setMessage(int messageId) {
		// set message
		mMessageView.setText(messageId);
	}

	/**
	 * set Close Button
	 *@param leftButtonText
	 */
	public void setCloseButton(String leftButtonText) {
		mCloseButton.setText(leftButtonText);
	}

	/**
	 * set Close Button
	 *@param id
	 */
	public void setLeftButton(int id) {
		// Sets the close button's text from a string resource id; it writes the same view as
		// setCloseButton(String).
		mCloseButton.setText(id);
	}

	@Override
	public void onClick(View v) {
		this.dismiss();
	}
}
