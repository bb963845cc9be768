/*
 * Binds a list of UserOrderVO orders to rows, reusing views through a ViewHolder kept in each
 * row's tag. Loading images is deferred: a newly inflated row loads its image at once, a reused
 * row is reset to the placeholder and loads only when mIsLoadImageAtOnce is true, and otherwise
 * onScrollIdle loads it later. getView tags each row's ImageView with its position, and
 * onScrollIdle finds that ImageView again by that tag. Pay, comment and return buttons are shown
 * according to the order's can_ flags, and four listeners set through the setters are attached on
 * every bind with the row's position.
 */
package com.lorrivan.cgj.activity2.userzone.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.http.vo.UserOrderVO;
import com.lorrivan.cgj.listener.ScrollCallback;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.ViewUtil;

public class UserOrderListAdapter extends BaseAdapter<UserOrderVO> implements
		ScrollCallback {

	private ImageLoader mImageLoader;

	/**
	 * False by default, so reused rows keep the placeholder until onScrollIdle loads their image.
	 */
	private boolean mIsLoadImageAtOnce;

	private ItemClickListener mItemClickListener;
	private ItemClickListener mItemPayClickListener;
	private ItemClickListener mItemCommentClickListener;
	private ItemClickListener mItemReturnClickListener;

	public UserOrderListAdapter(Activity activity) {
		super(activity);

		this.mImageLoader = new ImageLoader(activity);
		this.mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		UserOrderVO vo = this.getDataList().get(position);

		ViewHolder holder;

		// On first inflation the holder is filled once and kept as the row's tag, so reuse skips
		// the findViewById lookups.
		if (convertView == null) {
			convertView = this.getInflater().inflate(
					R.layout.userzone_order_list_item, null);

			holder = new ViewHolder();
			holder.tvSellerName = (TextView) convertView
					.findViewById(R.id.tv_seller_name);
			holder.ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
			holder.tvObjectName = (TextView) convertView
					.findViewById(R.id.tv_object_name);
			holder.tvPayMoney = (TextView) convertView
					.findViewById(R.id.tv_pay_money);
			holder.btnPay = (Button) convertView.findViewById(R.id.btn_pay);
			holder.btnComment = (Button) convertView
					.findViewById(R.id.btn_comment);
			holder.btnReturn = (Button) convertView
					.findViewById(R.id.btn_return);
			convertView.setTag(holder);

			// A newly inflated row loads its image right away, whatever the flag says.
			this.mImageLoader.displayImage(vo.order_image, holder.ivPic);
		} else {
			holder = (ViewHolder) convertView.getTag();
			// Resetting to the placeholder first stops a reused row from showing the previous
			// order's image while it waits.
			this.mImageLoader.displayDefaultImage(holder.ivPic);

			if (this.mIsLoadImageAtOnce) {
				this.mImageLoader.displayImage(vo.order_image, holder.ivPic);
			}
		}

		// The ImageView is tagged with the position as an Integer, and onScrollIdle finds it with
		// findViewWithTag(position); the holder lives on the row's tag, so the two tags do not
		// clash.
		holder.ivPic.setTag(position);
		holder.tvSellerName.setText(vo.sub_name);
		holder.tvObjectName.setText(vo.name);
		holder.tvPayMoney.setText(this.getContext().getResources().getString(R.string.rmb_symbol)
				+ CommonUtil.price2string(vo.pay_money));
		// Visibility is set both ways on every bind, since a reused row keeps the last order's
		// state otherwise.
		holder.btnPay.setVisibility(vo.can_pay ? View.VISIBLE
				: View.GONE);
		holder.btnComment
				.setVisibility(vo.can_comment ? View.VISIBLE
						: View.GONE);
		holder.btnReturn
				.setVisibility(vo.can_return ? View.VISIBLE
						: View.GONE);
		// Listeners are attached again on each bind so a reused row reports its current position
		// rather than the one it was first built for.
		ViewUtil.registItemClickListener(convertView, this.mItemClickListener,
				position);
		ViewUtil.registItemClickListener(holder.btnPay,
				this.mItemPayClickListener, position);
		ViewUtil.registItemClickListener(holder.btnComment,
				this.mItemCommentClickListener, position);
		ViewUtil.registItemClickListener(holder.btnReturn,
				this.mItemReturnClickListener, position);

		return convertView;
	}

	@Override
	public void onScrollIdle(AbsListView view, int position) {
		// The scroll listener calls this once for each visible position when scrolling stops.
		UserOrderVO vo = this.getDataList().get(position);

		// Finds the ImageView that getView tagged with this position, inside the list view.
		ImageView imageView = (ImageView) view.findViewWithTag(position);
		this.mImageLoader.displayImage(vo.order_image, imageView);
	}

	public void setIsLoadImageAtOnce(boolean loadImageAtOnce) {
		this.mIsLoadImageAtOnce = loadImageAtOnce;
	}

	/**
	 * Listeners are attached only in getView, so one set after rows are bound reaches only rows
	 * bound after that.
	 */
	public void setItemClickListener(ItemClickListener l) {
		this.mItemClickListener = l;
	}

	public void setItemPayClickListener(ItemClickListener l) {
		this.mItemPayClickListener = l;
	}

	public void setItemCommentClickListener(ItemClickListener l) {
		this.mItemCommentClickListener = l;
	}

	public void setItemReturnClickListener(ItemClickListener l) {
		this.mItemReturnClickListener = l;
	}

	/**
	 * Caches the row's child views so getView does not look them up again on reuse.
	 */
	class ViewHolder {

		TextView tvSellerName;
		ImageView ivPic;
		TextView tvObjectName;
		TextView tvPayMoney;
		Button btnPay;
		Button btnComment;
		Button btnReturn;

	}

}
