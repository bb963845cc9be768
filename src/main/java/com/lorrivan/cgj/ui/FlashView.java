/*
 * Shows a swipeable ViewPager banner with a row of dot indicators, and can page through it
 * automatically. setAdapter fills the pager and builds one indicator per page, and
 * setIndicatorView moves the selected dot and records its position in mSelection. play starts a
 * background Runnable that sleeps mPlayInterval, works out the next position from mSelection and
 * posts it to mHandler, so the page change itself runs on the handler's thread. Manual swipes
 * reach setIndicatorView through onPageSelected, which keeps the dots and mSelection in step with
 * the pager.
 */
package com.lorrivan.cgj.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.support.v4.view.ViewPager;
import android.support.v4.view.ViewPager.OnPageChangeListener;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import cn.melvono.fk.util.HardUtil;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BasePagerAdapter;

import java.util.ArrayList;
import java.util.List;

public class FlashView extends RelativeLayout implements OnPageChangeListener {

	private static String TAG = FlashView.class.getSimpleName();
	
	private ViewPager mViewPager;
	private LinearLayout mIndicatorLayout;
	private BasePagerAdapter<?> mAdapter;
	private List<View> mIndicatorViewList;
	/**
	 * Index of the currently selected indicator; the play loop reads it to pick the next page.
	 */
	private int mSelection;
	private PlayThread mPlayThread;
	/**
	 * Milliseconds the play loop sleeps before each page advance.
	 */
	private long mPlayInterval = 5000L;
	
	private static final int NEXT_PAGE = 1;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch(msg.what) {
				case NEXT_PAGE:
					setPageView(msg.arg1);
					break;
			}
		}
	};
	
	public FlashView(Context context) {
		super(context);
		initView(context);
	}
	
	public FlashView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}

	public void setAdapter(BasePagerAdapter<?> adapter) {
		mAdapter = adapter;
		initData();
	}
	
	private void initView(Context context) {
		View view = LayoutInflater.from(context).inflate(R.layout.ui_flash_view, null);
		view.setLayoutParams(new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));

		mViewPager = (ViewPager) view.findViewById(R.id.viewPager);
		mViewPager.setOnPageChangeListener(this);
		mIndicatorLayout = (LinearLayout) view.findViewById(R.id.lyt_indicator); 
		
		addView(view);
	}
	
	private void initData() {
		mIndicatorLayout.removeAllViews();
		// Needs setAdapter to have set mAdapter first.
		mViewPager.setAdapter(mAdapter);
		mIndicatorViewList = new ArrayList<View>();
		// One dot per adapter page; only the first starts selected, matching the reset of
		// mSelection to 0 below.
		for(int i = 0; i < mAdapter.getCount(); i++) {
			PositionIndicatorView view = new PositionIndicatorView(getContext());
			view.setSelected(i == 0);
			// 根据DPI获取像素
			int radius = (int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10, HardUtil.getWindowMetrics());
			LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(radius, radius);
			// These margins are raw pixels and are not converted like the size.
			lp.setMargins(10, 0, 10, 0);
			mIndicatorLayout.addView(view, lp);
			
			mIndicatorViewList.add(view);
		}
		mSelection = 0;
	}
	
	public void play() {
		// A second call while mPlayThread is set starts nothing.
		if(mPlayThread == null) {
			mPlayThread = new PlayThread();
			new Thread(mPlayThread).start();
		}
	}
	
	public void stop() {
		if(mPlayThread != null) {
			mPlayThread.stop();
		}
	}
	
	public void setPageView(int position) {
		// setCurrentItem also fires onPageSelected when the page changes, so setIndicatorView may
		// run twice with the same position; the second pass deselects and reselects the same dot,
		// which leaves it selected.
		mViewPager.setCurrentItem(position);
		setIndicatorView(position);
	}
	
	public void setIndicatorView(int position) { 
		// Needs initData to have run, and position must lie within the indicator list or get
		// throws.
		View lastSelectView = mIndicatorViewList.get(mSelection);
		View selectView = mIndicatorViewList.get(position);
		lastSelectView.setSelected(false);
		selectView.setSelected(true);
		mSelection = position;
	}
	
	public void setPlayInterval(long playInterval) {
		this.mPlayInterval = playInterval;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		
	}

	@Override
	public void onPageSelected(int position) {
		setIndicatorView(position);
	}
	
	class PlayThread implements Runnable {
		
		// Written by stop() on the UI thread and read by the play thread.
		private volatile boolean run;

		@Override
		public void run() {
			// With zero or one page the loop never starts and the thread ends at once.
			if(mAdapter.getCount() > 1) {
				run = true;
				while(run) {
					try {
						Thread.sleep(mPlayInterval);
					} catch (InterruptedException e) {
						Log.e(TAG, "Thread.sleep Exception", e);
					}
					
					Message msg = new Message();
					msg.what = NEXT_PAGE;
					// Wraps to the first page after the last one: with 4 pages and mSelection 3
					// the next is 0, otherwise it is mSelection plus 1.
					msg.arg1 = mSelection < (mAdapter.getCount() - 1) ? mSelection + 1 : 0;
					mHandler.sendMessage(msg);
				}
			}
		}
		
		public void stop() {
			run = false;
		}
		
	}
	
	class PositionIndicatorView extends View {

		public PositionIndicatorView(Context context) {
			super(context);
		}
		
		@Override
		public void setSelected(boolean selected) {
			super.setSelected(selected);
			setBackgroundResource(selected ? R.drawable.common_flash_circle_selected : R.drawable.common_flash_circle_normal);
		}
		
	}
	
}
