package com.lorrivan.cgj.listener;

import android.widget.AbsListView;

/**
 * Receives one call per list position that should be redrawn once scrolling stops.
 */
public interface ScrollCallback {
	/**
	 * 列表停止滚动时的回调方法。
	 * @param view 发生此事件的ListView。
	 * @param position 此位置需要更新显示。
	 */
	public void onScrollIdle (AbsListView view, int position);
}
