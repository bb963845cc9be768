/*
 * Abstract base over the fk LayoutAdapter that only forwards the Context to the parent constructor
 * and leaves item binding to subclasses.
 */
package com.lorrivan.cgj.common.base;

import android.content.Context;

import cn.melvono.fk.widget.LayoutAdapter;

/**
 * BaseLayoutAdapter
 */
public abstract class BaseLayoutAdapter<T> extends LayoutAdapter<T> {

	/**
	 * BaseLayoutAdapter
	 * @param context
	 */
	public BaseLayoutAdapter(Context context) {
		super(context);
	}

}
