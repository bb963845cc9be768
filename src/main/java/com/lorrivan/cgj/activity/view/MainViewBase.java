/*
 * Base for the main tab views, typed to a MainActivity host, keeping the sliding menu the host
 * passes in so subclasses can open it.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;
import com.lorrivan.cgj.activity.MainActivity;
import com.lorrivan.cgj.common.base.BaseView;

public class MainViewBase extends BaseView<MainActivity> {
	/**
	 * Module Define 
	 */
	private SlidingMenu mSlidingMenu;
	
	/*
	 * Initial Method Area
	 */
	public MainViewBase(Context context) {
		super(context);
	}
	
	public void setSlidingMenu(SlidingMenu slidingMenu) {
		this.mSlidingMenu = slidingMenu;
	}
	
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}
	
	/**
	 * setSlidingMenu must be called first, since the field starts out null.
	 */
	public void showMenu() {
		mSlidingMenu.showMenu();
	}
}
