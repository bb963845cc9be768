/*
 * Screen that shows one web page under a back header. launchFrom puts the URL and title into the
 * intent; onCreate reads them back, sets the header title and loads the URL into the layout's web
 * view.
 */
package com.lorrivan.cgj.plugin.web;

import android.app.Activity;
import android.os.Bundle;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.ui.header.BackHeader;

public class SimpleWebActivity extends BaseActivity {

	/**
	 * These keys are shared by launchFrom and onCreate, so both sides must use the same strings.
	 */
	private static final String DATA_TITLE = "title";
	private static final String DATA_URL = "url";
	
	private SimpleWebView mWebView;
	private BackHeader mHeader;

	private String mTitle;
	private String mUrl;
	
	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_web_simple);

		mUrl = IntentProxy.getData(this, DATA_URL);
		mTitle = IntentProxy.getData(this, DATA_TITLE);
		
		// initView must run first, because initData uses the header and web view that it looks up.
		initView();
		initData();
	}
	
	private void initView() {
		mHeader = BackHeader.regist(this);
		mWebView = (SimpleWebView) findViewById(R.id.webView);
	}

	private void initData() {
		mHeader.setTitleText(mTitle);
		mWebView.loadUrl(mUrl);
	}
	
	public static void launchFrom(Activity activity, String url, String title) {
		new IntentProxy(activity)
		.putData(DATA_URL, url)
		.putData(DATA_TITLE, title)
		.startActivity(SimpleWebActivity.class);
	}
}
