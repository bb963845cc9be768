/*
 * Shows a result page whose title and message travel in the launching intent. launchFrom stores
 * them under DATA_TITLE and DATA_MESSAGE, and onCreate reads them back under the same keys. The
 * views are then built and filled, and the back button closes the page.
 */
package com.lorrivan.cgj.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.ui.header.BackHeader;

/**
 * <pre>
 * 成功页面
 *
 * 功能
 * 1.初始化相关组件
 * 2.显示标题、提示信息
 * 3.关闭页面
 *
 * 约束
 * 无
 * </pre>
 *
 */
public class SuccessActivity extends BaseActivity implements View.OnClickListener {
	// 数据缓存的键值
	private static final String DATA_TITLE = "title";
	private static final String DATA_MESSAGE = "message";

	private String mTitle; // 标题
	private String mMessage; // 提示信息

	private BackHeader mHeader;
	private TextView mMessageView; // 提示信息

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_success);

		// Both values are read before initView and initData run, because initData puts them
		// straight into the views.
		mTitle = IntentProxy.getData(this, DATA_TITLE);
		mMessage = IntentProxy.getData(this, DATA_MESSAGE);

		// initView must come first: initData writes to mHeader and mMessageView, which are still
		// null until initView has run.
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mMessageView = (TextView) findViewById(R.id.tv_message);

		// Only the back button is routed to onClick; any other view id falls through the switch
		// and does nothing.
		findViewById(R.id.btn_back).setOnClickListener(this);
	}

	private void initData() {
		mHeader.setTitleText(mTitle);
		mMessageView.setText(mMessage);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
		case R.id.btn_back: // 返回
			finish();
			break;
		}
	}

	/**
	 * Starts the page without finishing the caller. The keys used here must match the ones
	 * onCreate reads.
	 */
	public static void launchFrom(Activity activity, String title, String message) {
		new IntentProxy(activity)
				.putData(DATA_TITLE, title)
				.putData(DATA_MESSAGE, message)
				.startActivity(SuccessActivity.class);
	}
}
