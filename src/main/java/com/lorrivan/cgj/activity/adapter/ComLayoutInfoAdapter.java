/*
 * Builds one information row per item: left text, optional center text and a right-side icon. A
 * new view is inflated on every call, with no reuse. rightIconId picks one of three cases: null
 * removes the icon with GONE, -1 hides it with INVISIBLE but keeps its space, and any other value
 * is set as the background resource.
 */
package com.lorrivan.cgj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.util.ViewUtil;

/**
 * <pre>
 * 通用信息列表布局适配器
 *
 * 功能
 * 1.显示信息列表项视图
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class ComLayoutInfoAdapter extends BaseLayoutAdapter<ComLayoutInfoAdapter.ComLayoutInfoItem> {
	/**
	 * 信息列表项数据类
	 */
	public static class ComLayoutInfoItem {
		public String leftText; // 左侧显示文本
		public String centerText; // 中间显示文本
		/**
		 * The default of -1 keeps the icon's space but hides it. Set it to null to remove the
		 * space as well.
		 */
		public Integer rightIconId = -1; // 右侧图标ID
		public View.OnClickListener onClickListener; // 点击事件监听器
	}

	public ComLayoutInfoAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position) {
		View convertView = getInflater().inflate(R.layout.com_item_for_layout_info, null);

		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		TextView tvValue = ((TextView) convertView.findViewById(R.id.tv_value));
		ImageView ivOpen = ((ImageView) convertView.findViewById(R.id.iv_open));

		ComLayoutInfoItem item = getDataList().get(position);

		tvName.setText(item.leftText);
		// A null centerText leaves whatever text the layout already holds.
		if (item.centerText != null) {
			tvValue.setText(item.centerText);
		}
		// The null check must come before the -1 comparison, since that comparison unboxes the
		// Integer.
		if (item.rightIconId == null) {
			ivOpen.setVisibility(View.GONE);
		} else if (item.rightIconId == -1) {
			ivOpen.setVisibility(View.INVISIBLE);
		} else {
			ivOpen.setBackgroundResource(item.rightIconId);
		}

		// 监听点击
		ViewUtil.registOnClickListener(convertView, item.onClickListener);

		return convertView;
	}
}
