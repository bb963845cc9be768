/*
 * Renders the seller-info secondary tabs, each a text label with an underline view, reusing rows
 * through ViewHolder. The tab whose position equals getSelection() gets the highlight text color
 * and a visible line. The others get black text and a line that is hidden but still takes its
 * space.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import cn.melvono.fk.widget.TabViewAdapter;

import com.lorrivan.cgj.R;

/**
 * 商家详细信息的二级tab
 */
public class SellerInfoTabAdapter extends TabViewAdapter<SellerInfoTabAdapter.SecondarTabItem> {

	public SellerInfoTabAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder = null;
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.shopping_seller_info_tab_item, null);
			viewHolder = new ViewHolder();
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);
			viewHolder.lineView = convertView.findViewById(R.id.lineView);
			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// textId is a string resource id, so setText(int) looks the label up in resources.
		SecondarTabItem item = getDataList().get(position);
		// 设置名称
		viewHolder.textView.setText(item.textId);
		// 设置标记的样式
		if (getSelection() == position) {
			// 选中
			viewHolder.textView.setTextColor(Color.parseColor("#DD0C0C"));
			// Both branches set color and visibility, so a reused view never keeps the selected
			// style from another tab.
			viewHolder.lineView.setVisibility(View.VISIBLE);
		} else {
			// 非选中
			viewHolder.textView.setTextColor(Color.BLACK);
			viewHolder.lineView.setVisibility(View.INVISIBLE);
		}
		return convertView;
	}

	class ViewHolder {

		TextView	textView;
		View		lineView;
	}

	public static class SecondarTabItem {

		public int	textId;

		public SecondarTabItem(int textId) {
			this.textId = textId;
		}
	}
}
