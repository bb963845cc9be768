/*
 * Adapter base over the fk widget BaseAdapter that adds clearDataList, which empties the inherited
 * data list in place and does nothing when that list is null.
 */
package com.lorrivan.cgj.common.base;

import android.content.Context;

import java.util.List;

/**
 * BaseAdapter
 */
public abstract class BaseAdapter<T> extends cn.melvono.fk.widget.BaseAdapter<T> {

	public BaseAdapter(Context context) {
		super(context);
	}
	
	/**
	 * 清空DataList
	 */
	public void clearDataList() {
		List<T> list = getDataList();
		if (list != null) {
			getDataList().clear();
		}
	}

}
