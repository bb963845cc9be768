/*
 * Startup page that runs the welcome task and, once it ends, opens either the guide page or the
 * main page. The routing happens in postExecuteForFinal, not in the success hook, which does
 * nothing. The first-startup flag is cleared before the guide opens, so later launches go straight
 * to the main page. The welcome page then finishes itself and leaves the back stack.
 */
package com.lorrivan.cgj.activity;

import android.os.Bundle;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.WelcomeAction;
import com.lorrivan.cgj.other.dao.SpDao;

/**
 * <pre>
 * 欢迎页面
 *
 * 功能
 * 1.初始化相关组件
 * 2.判断是否首次启动，首次启动，进入引导页面；非首次启动，进入主页面
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class WelcomeActivity extends BaseActivity {
	private WelcomeAction mWelcomeAction;
	private SpDao mSpDao;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_welcome);

		// mSpDao must exist before welcome() is called, because the callback reads it.
		mSpDao = new SpDao(this);

		mWelcomeAction = new WelcomeAction(this);
		mWelcomeAction.welcome(mTaskCallback);
	}

	private AsyncTaskCallback<Boolean> mTaskCallback = new AsyncTaskCallback<Boolean>() {

		@Override
		public void preExecute() {
			// 不处理
		}

		@Override
		public boolean postExecuteForSuccess(Boolean result) {
			// 不处理
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			if (mSpDao.isFirstStartup()) {
				// The flag is saved as false first, so the guide is shown only on the first
				// launch.
				mSpDao.saveFirstStartup(false);
				GuideActivity.launchFrom(WelcomeActivity.this);
			} else {
				MainActivity.launchFrom(WelcomeActivity.this);
			}

			// Finishing here means pressing back from the next page does not return to this page.
			finish();
		}
	};
}
