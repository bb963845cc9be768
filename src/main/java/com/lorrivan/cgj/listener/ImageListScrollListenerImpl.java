/*
 * Records which list positions are on screen while an AbsListView scrolls and, when scrolling
 * stops, calls ScrollCallback.onScrollIdle once for each of them. onScroll overwrites the
 * half-open range and the idle branch consumes it.
 */
package com.lorrivan.cgj.listener;

import android.widget.AbsListView;

public class ImageListScrollListenerImpl implements AbsListView.OnScrollListener {
	private int mStartIndex;
	private int mEndIndex;
	private ScrollCallback mScrollCallback;
	
	public ImageListScrollListenerImpl (ScrollCallback scrollCallback) {
		mScrollCallback = scrollCallback;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		mStartIndex = firstVisibleItem;
		// A first item of 3 with 5 visible gives positions 3 to 7; the end value 8 is excluded.
		mEndIndex = firstVisibleItem + visibleItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		switch (scrollState) {
		case AbsListView.OnScrollListener.SCROLL_STATE_IDLE:
			// 已处理过的位置不再重复回调
			for (; mStartIndex < mEndIndex; mStartIndex++) {
				mScrollCallback.onScrollIdle(view, mStartIndex);
			}
			break;
		default:
			break;
		}
	}

}
