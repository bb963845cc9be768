/*
 * List adapter for interaction items, each showing a picture, a title and a formatted publish
 * time. A row built for the first time always loads its picture. A recycled row first shows the
 * default picture, then loads the real one at once only when mIsLoadImageAtOnce is true. Otherwise
 * the picture waits for onScrollIdle, which finds the row through the position tag set on the
 * ImageView. The caller toggles the flag around scrolling.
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
import com.lorrivan.cgj.http.vo.InteractVO;
import com.lorrivan.cgj.listener.ScrollCallback;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.ViewUtil;

/**
 * <pre>
 * 互动区(MainActivity)适配器
 *
 * 功能
 * 1.显示互动项视图
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class InteractAdapter extends BaseAdapter<InteractVO> implements ScrollCallback {
	// 从xml导入view并存储在tag中
	class ViewHolder {
		ImageView ivPic;
		TextView tvTitle;
		TextView tvPublicDate;
	}

	private ItemClickListener mItemClickListener; // 点击事件监听器
	/**
	 * Starts false, so recycled rows wait for the idle callback unless the caller turns this on.
	 */
	private boolean mIsLoadImageAtOnce; // 是否立即加载图片，如果滑动过程中需要加载图片，此处需要置为false，滑动停止时加载图片
	private ImageLoader mImageLoader;

	public InteractAdapter(Activity activity) {
		super(activity);

		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		ViewHolder viewHolder;
		InteractVO item = getDataList().get(position);

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.main_interact_item, null);

			viewHolder = new ViewHolder();
			viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewHolder.tvTitle = (TextView) convertView.findViewById(R.id.tv_title);
			viewHolder.tvPublicDate = (TextView) convertView.findViewById(R.id.tv_public_date);

			convertView.setTag(viewHolder);

			// 第一次加载永远需要图片
			mImageLoader.displayImage(item.smallImg, viewHolder.ivPic);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			// The reset comes first, so a recycled row never keeps the previous item's picture
			// while it waits.
			mImageLoader.displayDefaultImage(viewHolder.ivPic);

			// 是否立即加载图片
			if (mIsLoadImageAtOnce) {
				mImageLoader.displayImage(item.smallImg, viewHolder.ivPic);
			}
		}

		// The tag must equal the position, because onScrollIdle looks the view up by it.
		viewHolder.ivPic.setTag(position);
		viewHolder.tvTitle.setText(item.longTitle);
		// onlineTime is turned into display text by CommonUtil.formatDatetime.
		viewHolder.tvPublicDate.setText(CommonUtil.formatDatetime(item.onlineTime));

		// The listener value in effect at this moment is bound, so it must be set before the rows
		// are built.
		ViewUtil.registItemClickListener(convertView, mItemClickListener, position);

		return convertView;
	}

	/**
	 * Loads the image of the row at this position, looked up by its position tag; the scroll
	 * listener calls this once for each visible position. A null view goes to the loader if the
	 * row is off screen.
	 */
	@Override
	public void onScrollIdle(AbsListView view, int position) {
		InteractVO item = getDataList().get(position);
		ImageView imageView = (ImageView) view.findViewWithTag(position);
		mImageLoader.displayImage(item.smallImg, imageView);
	}

	/**
	 * 设置是否立即加载图片
	 *
	 * @param isLoadImageAtOnce
	 */
	public void setIsLoadImageAtOnce(boolean isLoadImageAtOnce) {
		// Affects only recycled rows in later getView calls; rows already shown are left
		// unchanged.
		mIsLoadImageAtOnce = isLoadImageAtOnce;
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
