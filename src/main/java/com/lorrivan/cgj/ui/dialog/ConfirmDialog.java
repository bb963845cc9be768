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
 * 带有标题,文字信息,确认取消按钮的对话款
 *
 */
public class ConfirmDialog extends Dialog implements View.OnClickListener {

	// view
	private TextView mTitleView, mMessageView;
	private TextView mLeftButton, mRightButton;

	/**
	 *
	 * 构造函数
	 * @param context
	 */
	public ConfirmDialog(Context context) {
		// 设置无背景色主题
		super(context, R.style.NoTitleDialogTheme);
		setCanceledOnTouchOutside(true);

		initView(context);

		Window window = getWindow();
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
		// It is inflated with a null parent, so wrap-content params are set explicitly on the next
		// line.
		View view = inflater.inflate(R.layout.dialog_confirm, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// findViews
		mTitleView = (TextView) view.findViewById(R.id.tv_title);
		mMessageView = (TextView) view.findViewById(R.id.tv_message);
		mLeftButton = (TextView) view.findViewById(R.id.btn_left);
		mRightButton = (TextView) view.findViewById(R.id.btn_right);

		// set Listener
		mLeftButton.setOnClickListener(this);
		// Both buttons dismiss the dialog by default. The two-argument
		// setLeftButton/setRightButton overloads replace this listener, and the dialog then stays
		// open unless the new listener dismisses it.
		mRightButton.setOnClickListener(this);

		setContentView(view);
	}

	public TextView getTitleView() {
		return mTitleView;
	}

	public TextView getMessageView() {
		return mMessageView;
	}

	/**
	 * The buttons are exposed so callers can change their styling or listener directly.
	 */
	public TextView getLeftButton() {
		return mLeftButton;
	}

	public TextView getRightButton() {
		return mRightButton;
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
	 * set left button text
	 *@param leftButtonText
	 */
	public void setLeftButton(String leftButtonText) {
		mLeftButton.setText(leftButtonText);
	}

	/**
	 * set left button text
	 *@param id
	 */
	public void setLeftButton(int id) {
		mLeftButton.setText(id);
	}

	/**
	 * set left button onClickListener
	 *@param leftButtonText
	 *@param onClickListener
	 */
	public void setLeftButton(String leftButtonText,
			View.OnClickListener onClickListener) {
		mLeftButton.setText(leftButtonText);
		// This replaces the default dismiss listener on the left button.
		mLeftButton.setOnClickListener(onClickListener);
	}

	/**
	 * set left button onClickListener
	 *@param id
	 *@param onClickListener
	 */
	public void setLeftButton(int id, View.OnClickListener onClickListener) {
		mLeftButton.setText(id);
		mLeftButton.setOnClickListener(onClickListener);
	}

	/**
	 * set right button text
	 *@param rightButtonText
	 */
	public void setRightButton(String rightButtonText) {
		mRightButton.setText(rightButtonText);
	}

	/**
	 * set right button text
	 *@param id
	 */
	public void setRightButton(int id) {
		mRightButton.setText(id);
	}

	/**
	 * set right button onClickListener
	 *@param rightButtonText
	 *@param onClickListener
	 */
	public void setRightButton(String rightButtonText,
			View.OnClickListener onClickListener) {
		mRightButton.setText(rightButtonText);
		// This replaces the default dismiss listener on the right button.
		mRightButton.setOnClickListener(onClickListener);
	}

	/**
	 * set right button onClickListener
	 *@param id
	 *@param onClickListener
	 */
	public void setRightButton(int id, View.OnClickListener onClickListener) {
		mRightButton.setText(id);
		mRightButton.setOnClickListener(onClickListener);
	}

	@Override
	public void onClick(View v) {
		// This is reached only from buttons that still use the default listener.
		this.dismiss();
	}
}
