package com.lorrivan.cgj.common.interfaces;

import android.view.View;

/**
 * ItemClickListener
 */
public interface ItemClickListener {
	
	/**
	 * 点击ListItem时
	 * @param parent View
	 * @param position 位置
	 */
	public void onItemClick(View parent, int position);

}
