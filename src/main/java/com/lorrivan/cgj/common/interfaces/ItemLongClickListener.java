package com.lorrivan.cgj.common.interfaces;

import android.view.View;

/**
 * ItemLongClickListener
 */
public interface ItemLongClickListener {
	
	/**
	 * 长时间点击ListItem时
	 * @param parent 点击的View
	 * @param position 位置
	 * @return 是否处理点击事件
	 */
	public boolean onItemLongClick(View parent, int position);

}
