/*
 * Support-library Fragment base that holds a SlidingMenu passed to its second constructor and
 * returns it from getSlidingMenu. With the no-argument constructor the menu stays null; the lint
 * suppression permits the non-default constructor.
 */
package com.lorrivan.cgj.common.base;

import android.annotation.SuppressLint;
import android.support.v4.app.Fragment;

import com.jeremyfeinstein.slidingmenu.lib.SlidingMenu;

/**
 * BaseFragment
 */
@SuppressLint("ValidFragment")
public class BaseFragment extends Fragment {

	/** SlidingMenu */
	private SlidingMenu mSlidingMenu;
	
	/**
	 * 构造器
	 */
	public BaseFragment() {
		
	}

	/**
	 * 构造器
	 * @param slidingMenu SlidingMenu
	 */
	public BaseFragment(SlidingMenu slidingMenu) {
		mSlidingMenu = slidingMenu;
	}

	/**
	 * 获取SlidingMenu
	 * @return SlidingMenu
	 */
	public SlidingMenu getSlidingMenu() {
		return mSlidingMenu;
	}

}
