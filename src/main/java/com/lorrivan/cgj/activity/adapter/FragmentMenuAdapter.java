package com.lorrivan.cgj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseAdapter;

/**
 * <pre>
 * 侧滑菜单适配器
 * 功能
 * 1.显示侧滑菜单项列表视图
 * 约束
 * 1.无
 * </pre>
 *
 */
public class FragmentMenuAdapter extends BaseAdapter<FragmentMenuAdapter.SettingItem> {
	/**
	 * iconId or textId of -1 and a null desc leave that part of the view as inflated.
	 */
	public static class SettingItem {
		public int iconId;
		public int textId;
		public String desc;
		public boolean isParent;

		public SettingItem(int iconId, int textId, String desc, boolean isParent) {
			this.iconId = iconId;
			this.textId = textId;
			this.desc = desc;
			this.isParent = isParent;
		}
	}

	public FragmentMenuAdapter(Context context) {
		super(context);
	}

	// 从xml导入view并存储在tag中
	class ViewHolder {
		ImageView ivIcon; // 左侧图标
		TextView tvText; // 左侧显示文本
		TextView tvDesc; // 右侧显示文本
	}

	// Parent and child rows have their own layouts, so the list recycles each only for its own kind.
	@Override
	public int getViewTypeCount() {
		return 2;
	}

	@Override
	public int getItemViewType(int position) {
		return getDataList().get(position).isParent ? 0 : 1;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SettingItem item = getDataList().get(position);
		ViewHolder viewHolder;

		// The layout is picked by isParent when a view is first made; a recycled view comes from a
		// row of the same kind.
		if (convertView == null) {
			viewHolder = new ViewHolder();
			if (item.isParent) { // 父节点
				convertView = getInflater().inflate(R.layout.fragment_menu_item_for_parent, null);

				viewHolder.ivIcon = (ImageView) convertView.findViewById(R.id.iv_icon);
				viewHolder.tvText = (TextView) convertView.findViewById(R.id.tv_text);
			} else { // 子节点
				convertView = getInflater().inflate(R.layout.fragment_menu_item_for_child, null);

				viewHolder.tvText = (TextView) convertView.findViewById(R.id.tv_text);
				viewHolder.tvDesc = (TextView) convertView.findViewById(R.id.tv_desc);
			}

			convertView.setTag(viewHolder);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
		}

		// Null checks are needed because a parent holder has no tvDesc and a child holder has no
		// ivIcon.
		if (viewHolder.ivIcon != null && item.iconId != -1) {
			viewHolder.ivIcon.setBackgroundResource(item.iconId);
		}
		if (viewHolder.tvText != null && item.textId != -1) {
			viewHolder.tvText.setText(item.textId);
		}
		if (viewHolder.tvDesc != null && item.desc != null) {
			viewHolder.tvDesc.setText(item.desc);
		}

		return convertView;
	}
}
