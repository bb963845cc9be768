/*
 * Asks for a quantity through a QuantityView placed between OK and cancel buttons, and passes the
 * value in and out through that view. Cancel and touching outside dismiss the dialog. OK does
 * nothing until setOnOKListener supplies a listener, and that listener alone handles the tap.
 */
package com.lorrivan.cgj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.Button;
import android.widget.RelativeLayout;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.ui.QuantityView;

/**
 * 带有标题,加减,确认取消按钮的对话款
 *
 */
public class QuantityDialog extends Dialog implements View.OnClickListener {

	// view
	private QuantityView mQuantityView;
	private Button mOkButton;

	/**
	 *
	 * 构造函数
	 * @param context
	 */
	public QuantityDialog(Context context) {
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
		View view = inflater.inflate(R.layout.dialog_quantity, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// findViews
		mQuantityView = (QuantityView) view.findViewById(R.id.quantityView);
		
		mOkButton = (Button) view.findViewById(R.id.btn_ok);

		//设置监听
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);
		
		setContentView(view);
	}

	/**
	 * 设置确定按钮的回调
	 * @param onClickListener
	 */
	public void setOnOKListener(View.OnClickListener onClickListener) {
		// OK does not dismiss the dialog unless this listener does it.
		mOkButton.setOnClickListener(onClickListener);
	}
	
	/**
	 * 设置数量
	 * @param quantity
	 */
	public void setQuantity(int quantity) {
		// The range and display of the value are left to QuantityView.
		mQuantityView.setQuantity(quantity);
	}
	
	/**
	 * 获取数量
	 * @return
	 */
	public int getQuantity() {
		return mQuantityView.getQuantity();
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		// Only the cancel button is routed here, since OK gets its own listener.
		if (v.getId() == R.id.btn_cancel) {
			this.dismiss();
			
		}
	}
}
