/*
 * Reports on-screen positions of a pull-to-refresh list to ScrollCallback.onScrollIdle once
 * scrolling stops. onScroll narrows the visible range using two static checks for whether each end
 * of the wrapped list is fully in view. The idle branch advances the start index as it reports, so
 * a second idle event without scrolling reports nothing.
 */
package com.lorrivan.cgj.listener;

import android.view.View;
import android.widget.AbsListView;

import com.handmark.pulltorefresh.library.PullToRefreshAdapterViewBase;

public class PtrImageListScrollListenerImpl implements AbsListView.OnScrollListener {
	private int mStartIndex;
	private int mEndIndex;
	private ScrollCallback mScrollCallback;
	private PullToRefreshAdapterViewBase<?> mPtrViewBase;
	
	public PtrImageListScrollListenerImpl (ScrollCallback scrollCallback, PullToRefreshAdapterViewBase<?> ptrViewBase) {
		mScrollCallback = scrollCallback;
		mPtrViewBase = ptrViewBase;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem,
			int visibleItemCount, int totalItemCount) {
		// Count starts one below the visible total and drops by one more for each list end in
		// view. For example, 6 visible with only the top in view gives 4, so positions first to
		// first+3 are reported.
		int count = visibleItemCount - 1;
		if (isFirstItemVisible(mPtrViewBase.getRefreshableView())) {
			count --;
		}
		if (isLastItemVisible(mPtrViewBase.getRefreshableView())) {
			count --;
		}
		
		mStartIndex = firstVisibleItem;
		mEndIndex = firstVisibleItem + count;
	}

	// Same checks as the private isFirstItemVisible/isLastItemVisible of PullToRefreshAdapterViewBase (2.1.1).
	private static boolean isFirstItemVisible(AbsListView v) {
		View first = v.getChildAt(0);
		return v.getAdapter() == null || v.getAdapter().isEmpty()
				|| (v.getFirstVisiblePosition() <= 1 && first != null && first.getTop() >= v.getTop());
	}

	private static boolean isLastItemVisible(AbsListView v) {
		// getChildAt counts only attached children, so the last child's index is its position
		// minus the first visible position.
		View last = v.getChildAt(v.getLastVisiblePosition() - v.getFirstVisiblePosition());
		return v.getAdapter() == null || v.getAdapter().isEmpty()
				|| (v.getLastVisiblePosition() >= v.getCount() - 2 && last != null && last.getBottom() <= v.getBottom());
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
