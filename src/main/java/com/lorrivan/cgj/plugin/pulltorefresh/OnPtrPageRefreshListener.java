/*
 * Called by PtrPageListView with its Page, already reset or advanced.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

public interface OnPtrPageRefreshListener {
	public void onRefresh(Page page);
	public void onNextPage(Page page);
}
