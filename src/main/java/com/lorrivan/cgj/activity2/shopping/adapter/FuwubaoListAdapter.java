/*
 * Fills a recycled list of Fuwubao items with image, name and price, and holds back image loading
 * while the list scrolls. A new row loads its image at once. A reused row first shows the default
 * picture and loads the real one only when the isLoadImageAtOnce flag is set; otherwise it waits
 * for onScrollIdle. onScrollIdle finds the image view by the position tag set in getView.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.listener.ScrollCallback;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.ViewUtil;

public class FuwubaoListAdapter extends BaseAdapter<FuwubaoVO> implements ScrollCallback {

	private ImageLoader			mImageLoader;
	private boolean				mIsLoadImageAtOnce;
	private ItemClickListener	mItemClickListener;

	public FuwubaoListAdapter(Activity activity) {
		super(activity);
		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		FuwubaoVO item = getDataList().get(position);
		Resources resources = getContext().getResources();
		ViewHolder viewHolder = null;

		// convertView is null when the list has no row to recycle; then the holder is built and
		// stored as the view's tag for later reuse.
		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.shopping_fuwubao_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			viewHolder.tvPrice = (TextView) convertView.findViewById(R.id.tv_price);

			convertView.setTag(viewHolder);
			/**
			 * 第一次填充列表时不会触发onScrollIdle()，所以新建item时直接加载图片
			 */
			mImageLoader.displayImage(item.s_image, viewHolder.ivPic);
		} else {
			// Resetting to the default first keeps a reused row from briefly showing the image of
			// the item it held before.
			viewHolder = (ViewHolder) convertView.getTag();
			/** 在item复用时显示默认图片 **/
			mImageLoader.displayDefaultImage(viewHolder.ivPic);
			// The flag lets the owner choose between loading during binding and waiting for
			// onScrollIdle; it starts as false.
			if (mIsLoadImageAtOnce) {
				mImageLoader.displayImage(item.s_image, viewHolder.ivPic);
			}
		}
		viewHolder.ivPic.setTag(position);// 供ScrollCallback异步加载时按位置查找
		viewHolder.tvName.setText(item.name);
		viewHolder.tvPrice.setText(resources.getString(R.string.rmb_symbol)
				+ CommonUtil.price2string(item.price));
		ViewUtil.registItemClickListener(convertView, mItemClickListener, position);
		return convertView;
	}

	@Override
	public void onScrollIdle(AbsListView view, int position) {
		// findViewWithTag compares tags with equals, so the autoboxed position matches the Integer
		// tag that getView set on the image view.
		FuwubaoVO item = getDataList().get(position);
		ImageView imageView = (ImageView) view.findViewWithTag(position);
		mImageLoader.displayImage(item.s_image, imageView);
	}

	public void setIsLoadImageAtOnce(boolean isLoadImageAtOnce) {
		mIsLoadImageAtOnce = isLoadImageAtOnce;
	}

	public void setItemClickListener(ItemClickListener listener) {
		mItemClickListener = listener;
	}

	class ViewHolder {

		ImageView	ivPic;
		TextView	tvName;
		TextView	tvPrice;
	}

}
