/*
 * RelativeLayout base for screens that an activity swaps in with setContentView. It keeps the
 * hosting activity and inflates layouts against it. By default it finishes that activity when
 * BaseActivity forwards the back key to doBackPressed.
 */
package com.lorrivan.cgj.common.base;

import android.app.Activity;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

/**
 * BaseView
 */
public class BaseView<T extends Activity> extends RelativeLayout {

	/** Activity */
	private T mActivity;
	
	/**
	 * 构造函数
	 * @param context
	 */
	public BaseView(Context context) {
		super(context);
		// getLayoutView and doBackPressed both need an Activity context, since any other context
		// leaves mActivity null; the cast to T is unchecked.
		if (context instanceof Activity) {
			mActivity = (T) context;
		}
	}
	
	/**
	 * 取得Activity
	 * @return Activity
	 */
	public T getActivity() {
		return mActivity;
	}
	
	/**
	 * 获取LayoutView
	 * @param layoutRes Layout资源
	 * @return LayoutView
	 */
	public View getLayoutView(int layoutRes) {
		View contentView = LayoutInflater.from(mActivity).inflate(layoutRes, null);
		// Inflating with no parent drops the layout root's own params, so MATCH_PARENT in both
		// directions is set here to fill the container.
		contentView.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
		return contentView;
	}
	
	/**
	 * 点击返回键时
	 */
	public void doBackPressed() {
		getActivity().finish();
	}

}
