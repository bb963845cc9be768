/*
 * Lists sellers with picture, name and address, reusing rows through ViewHolder and registering
 * each row for clicks with its position. A new row loads its picture at once. A reused row is
 * reset to the default and reloaded only when isLoadImageAtOnce is true; otherwise the load is
 * left to onScrollIdle, which finds the image view by its position tag.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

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
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.listener.ScrollCallback;
import com.lorrivan.cgj.util.ViewUtil;

public class SellerListAdapter extends BaseAdapter<SellerVO> implements ScrollCallback {

	private ImageLoader			mImageLoader;
	private boolean				mIsLoadImageAtOnce;
	private ItemClickListener	mItemClickListener;

	public SellerListAdapter(Activity activity) {
		super(activity);
		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellerVO item = getDataList().get(position);
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.shopping_seller_list_item, null);
			viewHolder = new ViewHolder();
			viewHolder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
			/** 卖家名称 */
			viewHolder.tvName = (TextView) convertView.findViewById(R.id.tv_name);
			/** 地址 */
			viewHolder.tvAddress = (TextView) convertView.findViewById(R.id.tv_address);

			convertView.setTag(viewHolder);
			/**
			 * 第一次填充列表时不会触发onScrollIdle()，所以新建item时直接加载图片
			 */
			mImageLoader.displayImage(item.s_img, viewHolder.ivPic);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			/** 在item复用时显示默认图片 **/
			mImageLoader.displayDefaultImage(viewHolder.ivPic);
			if (mIsLoadImageAtOnce) {
				mImageLoader.displayImage(item.s_img, viewHolder.ivPic);
			}
		}
		viewHolder.ivPic.setTag(position);// 供ScrollCallback异步加载时按位置查找
		// sub_name is shown as the seller name, the same field the cart rows show.
		viewHolder.tvName.setText(item.sub_name);
		viewHolder.tvAddress.setText(item.address);
		// Registered on every bind, not only on creation, because a reused row gets a new
		// position; the listener passed is the one held at bind time.
		ViewUtil.registItemClickListener(convertView, mItemClickListener, position);
		return convertView;
	}

	@Override
	public void onScrollIdle(AbsListView view, int position) {
		SellerVO item = getDataList().get(position);
		ImageView imageView = (ImageView) view.findViewWithTag(position);
		mImageLoader.displayImage(item.s_img, imageView);
	}

	public void setIsLoadImageAtOnce(boolean isLoadImageAtOnce) {
		mIsLoadImageAtOnce = isLoadImageAtOnce;
	}

	public void setItemClickListener(ItemClickListener listener) {
		mItemClickListener = listener;
	}

	class ViewHolder {

		ImageView	ivPic;
		/** 卖家名称 */
		TextView	tvName;
		/** 地址 */
		TextView	tvAddress;

	}

}
