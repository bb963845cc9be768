/*
 * Receives pull-down refreshes from the Ptr list, grid and expandable views.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

public interface OnPtrRefreshListener {
	/**
	 * 刷新所有数据  
	 */
    public void onRefresh();
}
