/*
 * Builds one menu row per item: left icon, left text, center text and right icon. Both icons
 * follow the same rule. A null id hides the icon with GONE, -1 hides it with INVISIBLE but keeps
 * its space, and any other id is set as the background. Each row is inflated fresh on every call.
 * Click and long-click listeners are bound with the row position, so a handler can look the item
 * up again, for example to read its value.
 */
package com.lorrivan.cgj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.interfaces.ItemLongClickListener;
import com.lorrivan.cgj.util.ViewUtil;

/**
 * <pre>
 * 通用菜单列表布局(ComLayoutActivity)适配器
 *
 * 功能
 * 1.显示菜单列表项视图
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class ComLayoutMenuAdapter extends BaseLayoutAdapter<ComLayoutMenuAdapter.ComLayoutMenuItem> {
	/**
	 * 菜单列表项数据类
	 */
	public static class ComLayoutMenuItem {
		/**
		 * Defaults to null, so a row has no left icon unless one is set.
		 */
		public Integer leftIconId; // 左侧图标ID
		public String leftText; // 左侧显示文本
		public String centerText; // 中间显示文本
		/**
		 * Defaults to the open-arrow drawable, so rows show an arrow unless this is set to null or
		 * -1.
		 */
		public Integer rightIconId = R.drawable.ic_list_open_arrow;// 右侧图标ID
		public Object value; // 列表项带的值
	}

	private ItemClickListener mItemClickListener; // 点击事件监听器
	private ItemLongClickListener mItemLongClickListener; // 长按事件监听器

	public ComLayoutMenuAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position) {
		View convertView = getInflater().inflate(R.layout.com_item_for_layout_menu, null);

		ImageView ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvValue = ((TextView) convertView.findViewById(R.id.tv_value));
		ImageView ivOpen = ((ImageView) convertView.findViewById(R.id.iv_open));

		ComLayoutMenuItem item = getDataList().get(position);

		tvName.setText(item.leftText);
		if (item.centerText != null) {
			tvValue.setText(item.centerText);
		}
		// Null is checked first because the following == -1 unboxes the Integer.
		if (item.leftIconId == null) {
			ivIcon.setVisibility(View.GONE);
		} else if (item.leftIconId == -1) {
			ivIcon.setVisibility(View.INVISIBLE);
		} else {
			ivIcon.setBackgroundResource(item.leftIconId);
		}

		if (item.rightIconId == null) {
			ivOpen.setVisibility(View.GONE);
		} else if (item.rightIconId == -1) {
			ivOpen.setVisibility(View.INVISIBLE);
		} else {
			ivOpen.setBackgroundResource(item.rightIconId);
		}

		// Both listeners are read at this moment, so the setters must be called before the rows
		// are built.
		ViewUtil.registItemClickListener(convertView, mItemClickListener, position);
		ViewUtil.registItemLongClickListener(convertView, mItemLongClickListener, position);

		return convertView;
	}

	/**
	 * 设置点击事件监听器
	 *
	 * @param itemClickListener
	 */
	public void setItemClickListener(ItemClickListener itemClickListener) {
		// Takes effect only for rows built after this call.
		mItemClickListener = itemClickListener;
	}

	/**
	 * 设置长按事件监听器
	 *
	 * @param itemLongClickListener
	 */
	public void setItemLongClickListener(ItemLongClickListener itemLongClickListener) {
		// Like the click setter, this applies only to rows built afterwards.
		mItemLongClickListener = itemLongClickListener;
	}
}
