/*
 * Builds one reminder row per string and shows the text. A new view is inflated on every call. The
 * click listener is bound to the inner layout rather than to the returned root view, with the row
 * position.
 */
package com.lorrivan.cgj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.util.ViewUtil;

/**
 * <pre>
 * 保养提醒(MainCarFragment)适配器
 *
 * 功能
 * 1.显示保养提醒列表项视图
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class MainCarRemindAdapter extends BaseLayoutAdapter<String> {
	private ItemClickListener mItemClickListener; // 点击事件监听器

	public MainCarRemindAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position) {
		View convertView = getInflater().inflate(R.layout.main_car_remind_item, null);

		LinearLayout layout = (LinearLayout) convertView.findViewById(R.id.layout);
		TextView tvContent = (TextView) convertView.findViewById(R.id.tv_content);

		String item = getDataList().get(position);

		tvContent.setText(item);

		// Clicks are caught on the inner layout, so only taps inside that layout reach the
		// listener.
		ViewUtil.registItemClickListener(layout, mItemClickListener, position);

		return convertView;
	}

	/**
	 * 设置点击事件监听器
	 *
	 * @param itemClickListener
	 */
	public void setItemClickListener(ItemClickListener itemClickListener) {
		// Must be set before the rows are built, since getView reads it at that moment.
		mItemClickListener = itemClickListener;
	}
}
