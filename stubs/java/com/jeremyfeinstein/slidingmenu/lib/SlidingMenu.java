// Stand-in for SlidingMenu (jfeinstein10/SlidingMenu), which no registry serves: our own small
// replacement with the members the app calls. The menu lies behind the content; showMenu moves the
// content to the right so the menu shows, showContent moves it back. No swipe or slide animation.
package com.jeremyfeinstein.slidingmenu.lib;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;

public class SlidingMenu extends FrameLayout {
	private final FrameLayout mBehind;
	private final FrameLayout mAbove;
	private Drawable mShadow;
	private int mShadowWidth;
	private int mBehindOffset;
	private boolean mMenuShowing;

	public SlidingMenu(Context context) {
		super(context);
		mBehind = new FrameLayout(context);
		mBehind.setVisibility(INVISIBLE);
		mAbove = new FrameLayout(context);
		// the content gets the window background so the menu does not show through it
		TypedArray a = context.obtainStyledAttributes(new int[] { android.R.attr.windowBackground });
		mAbove.setBackgroundDrawable(a.getDrawable(0));
		a.recycle();
		addView(mBehind);
		addView(mAbove);
	}

	public void setContent(View view) {
		mAbove.removeAllViews();
		mAbove.addView(view);
	}

	public void setMenu(View view) {
		mBehind.removeAllViews();
		mBehind.addView(view);
	}

	public void setShadowDrawable(int resId) {
		mShadow = getResources().getDrawable(resId);
	}

	public void setShadowWidthRes(int resId) {
		mShadowWidth = getResources().getDimensionPixelSize(resId);
	}

	public void setBehindOffsetRes(int resId) {
		mBehindOffset = getResources().getDimensionPixelSize(resId);
		// the menu is as wide as the part the content leaves free
		mBehind.setPadding(0, 0, mBehindOffset, 0);
	}

	public void setFadeDegree(float degree) {
		// no slide animation here, so there is nothing to fade
	}

	public void setTouchModeAbove(int mode) {
		// no swipe gestures here; the menu opens through showMenu
	}

	public boolean isMenuShowing() {
		return mMenuShowing;
	}

	public void showMenu() {
		mMenuShowing = true;
		mBehind.setVisibility(VISIBLE);
		mAbove.setTranslationX(getWidth() - mBehindOffset);
		invalidate();
	}

	public void showContent() {
		mMenuShowing = false;
		mBehind.setVisibility(INVISIBLE);
		mAbove.setTranslationX(0);
		invalidate();
	}

	// while the menu shows, a tap on the strip of content left visible closes it
	private boolean onContent(MotionEvent ev) {
		return mMenuShowing && ev.getX() >= mAbove.getX();
	}

	@Override
	public boolean onInterceptTouchEvent(MotionEvent ev) {
		return onContent(ev);
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		if (ev.getAction() == MotionEvent.ACTION_UP && onContent(ev)) {
			showContent();
		}
		return onContent(ev);
	}

	@Override
	protected void dispatchDraw(Canvas canvas) {
		super.dispatchDraw(canvas);
		if (mShadow != null) {
			int left = (int) mAbove.getX();
			mShadow.setBounds(left - mShadowWidth, 0, left, getHeight());
			mShadow.draw(canvas);
		}
	}
}
