/*
 * Adapter for TabView that keeps the selected tab index beside BaseAdapter's data list.
 * getCurrentItem needs a non-null data list that holds that index.
 */
package cn.melvono.fk.widget;

import android.content.Context;

/**
 * Tab Adapter
 * 
 */
public abstract class TabViewAdapter<T> extends BaseAdapter<T> {

	private int mSelection = 0;

	public TabViewAdapter(Context context) {
		super(context);
	}

	/**
	 * 设置当前Tab位置
	 * 
	 * @param position
	 */
	public void setSelection(int position) {
		this.mSelection = position;
	}

	/**
	 * 获取当前Tab的位置
	 * 
	 * @return
	 */
	public int getSelection() {
		return this.mSelection;
	}

	/**
	 * 获取当前Tab对应的数据源
	 * 
	 * @return
	 */
	public T getCurrentItem() {
		return getDataList().get(mSelection);
	}
}
