/*
 * Hosts the main screen: a menu fragment behind a sliding menu and a main content fragment in
 * front, both given the same SlidingMenu. It keeps a list of cancelable tasks registered through
 * ITaskManager and cancels them when the activity finishes, routes activity results by request
 * code to the menu or the car view, and quits the app only on a second back press within three
 * seconds. On creation it also starts an automatic app version check.
 */
package com.lorrivan.cgj.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;

import cn.melvono.fk.util.AppUtil;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.jeremyfeinstein.slidingmenu.lib.app.SlidingFragmentActivity;
import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.fragment.FragmentMain;
import com.lorrivan.cgj.activity.fragment.FragmentMenu;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.interfaces.Cancelable;
import com.lorrivan.cgj.common.interfaces.ITaskManager;
import com.lorrivan.cgj.control.action.AppAction;
import com.lorrivan.cgj.ui.MessageBox;

import java.util.ArrayList;
import java.util.List;

/**
 * 主页面框架
 * 
 */
public class MainActivity extends SlidingFragmentActivity implements ITaskManager {
	public static final int REQUEST_LOCATION = 1; // 区域选择
	public static final int REQUEST_EDIT_CAR = 2; // 编辑车辆

	private SlidingMenu mSlidingMenu;
	private FragmentMenu mFragmentMenu; // 左侧菜单
	private FragmentMain mFragmentMain; // 主页内容
	private AppAction mAppAction;

	private long mLastPressBackTime;
	private List<Cancelable> mTaskList;

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.frame_main);
		setBehindContentView(R.layout.frame_menu);

		// initSlidingMenu must run first, because both fragments are constructed with
		// mSlidingMenu.
		initSlidingMenu();
		initFragment();

		// 检测版本更新
		mAppAction = new AppAction(this);
		mAppAction.autoCheckAppVersion();
	}

	/**
	 * 初始化左边栏
	 */
	private void initSlidingMenu() {
		mSlidingMenu = getSlidingMenu();
		mSlidingMenu.setShadowDrawable(R.drawable.slidingmenu_shadow);
		mSlidingMenu.setShadowWidthRes(R.dimen.slidingmenu_shadow_width);
		mSlidingMenu.setBehindOffsetRes(R.dimen.slidingmenu_offset);
		mSlidingMenu.setFadeDegree(0.35f);
		mSlidingMenu.setTouchModeAbove(0);
	}
	
	/**
	 * 绑定Fragment
	 */
	private void initFragment() {
		FragmentManager manager = getSupportFragmentManager();
		FragmentTransaction transaction = manager.beginTransaction();
		
		// 绑定左侧栏菜单
		mFragmentMenu = new FragmentMenu(mSlidingMenu);
		transaction.replace(R.id.frame_menu, mFragmentMenu);
		
		// 绑定主页内容
		mFragmentMain = new FragmentMain(mSlidingMenu);
		transaction.replace(R.id.frame_main, mFragmentMain);
		
		transaction.commit();
	}
	
	/*
	 * 按两次退出
	 */
	@Override
	public void onBackPressed() {
		long newTime = System.currentTimeMillis();
		// A first press, or one more than 3000 ms after the last, only records the time and shows
		// the hint; for example presses at 10000 and 12500 ms quit, while 10000 and 13500 ms show
		// the hint again.
		if (mLastPressBackTime == 0 || newTime - mLastPressBackTime > 3000L) {
			mLastPressBackTime = newTime;
			new MessageBox(this, R.string.message_press_again_to_quit).show();
		} else {
			AppUtil.quitApp(this);
		}
	}

	/*
	 * ITaskManager
	 */
	@Override
	public void addTask(Cancelable what) {
		// The list is created lazily on the first task, which is why removeTask and finish check
		// it for null.
		if (mTaskList == null) {
			mTaskList = new ArrayList<Cancelable>();
		}
		mTaskList.add(what);
	}

	@Override
	public void removeTask(Cancelable what) {
		if (mTaskList != null) {
			mTaskList.remove(what);
		}
	}

	@Override
	public void finish() {
		if (mTaskList != null) {
			// Null entries are skipped, and cancelled tasks stay in the list.
			for (Cancelable task : mTaskList) {
				if (task != null) {
					task.cancel();
				}
			}
		}
		super.finish();
	}

	@Override
	public void onActivityResult(int requestCode, int resultCode, Intent data) {
		// 分发给各个界面
		switch (requestCode) {
		case REQUEST_LOCATION:
			mFragmentMenu.onActivityResult(requestCode, resultCode, data);
			break;
		case REQUEST_EDIT_CAR:
			mFragmentMain.mCarView.onActivityResult(requestCode, resultCode, data);
			break;
		}
		super.onActivityResult(requestCode, resultCode, data);
	}

	/**
	 * 启动该页面
	 */
	public static void launchFrom(Activity activity) {
		IntentProxy intentProxy = new IntentProxy(activity);
		intentProxy.startActivity(MainActivity.class);
	}

}
