/*
 * List adapter for car model rows, each showing a picture and a line of text. A row built for the
 * first time loads its picture at once. A recycled row shows the default picture and waits for
 * onScrollIdle, which finds the row's ImageView through the position tag set in getView. Clicks
 * reach the listener with the row position.
 */
package com.lorrivan.cgj.activity.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.listener.ScrollCallback;
import com.lorrivan.cgj.util.ViewUtil;

/**
 * <pre>
 * 车型列表(CarModelActivity)适配器
 *
 * 功能
 * 1.显示车型列表项视图
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class CarModelAdapter extends BaseAdapter<CarModelAdapter.CarModelItem> implements ScrollCallback {
	public static class CarModelItem {
		public String picUrl; // 图片地址
		public String text; // 文本
	}

	// 从xml导入view并存储在tag中
	private class ViewHolder {
		ImageView imageView;
		TextView textView;
	}

	private ItemClickListener mItemClickListener; // 点击事件监听器
	private ImageLoader mImageLoader;

	public CarModelAdapter(Activity activity) {
		super(activity);

		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		// The item is taken before the recycle branch because both branches need it.
		CarModelItem item = getDataList().get(position);

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.car_model_item, null);

			viewHolder = new ViewHolder();
			viewHolder.imageView = (ImageView) convertView.findViewById(R.id.imageView);
			viewHolder.textView = (TextView) convertView.findViewById(R.id.textView);

			convertView.setTag(viewHolder);
			// A newly inflated row loads its real picture at once.
			mImageLoader.displayImage(item.picUrl, viewHolder.imageView);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// A recycled row may still show the previous row's picture, so it is reset to the
			// default until onScrollIdle loads the right one.
			mImageLoader.displayDefaultImage(viewHolder.imageView);
		}

		// This position tag is the key onScrollIdle uses with findViewWithTag. Without it, idle
		// loading cannot find the row's ImageView.
		viewHolder.imageView.setTag(position);
		viewHolder.textView.setText(item.text);

		// The listener value in effect at this moment is bound to the row, so setItemClickListener
		// must be called before rows are built.
		ViewUtil.registItemClickListener(convertView, mItemClickListener, position);

		return convertView;
	}

	@Override
	public void onScrollIdle(AbsListView view, int position) {
		// Called once the list stops scrolling. It loads the picture into the ImageView tagged
		// with this position.
		CarModelItem item = getDataList().get(position);
		ImageView imageView = (ImageView) view.findViewWithTag(position);
		mImageLoader.displayImage(item.picUrl, imageView);
	}

	/**
	 * 设置点击事件监听器
	 *
	 * @param itemClickListener
	 */
	public void setItemClickListener(ItemClickListener itemClickListener) {
		mItemClickListener = itemClickListener;
	}
}
