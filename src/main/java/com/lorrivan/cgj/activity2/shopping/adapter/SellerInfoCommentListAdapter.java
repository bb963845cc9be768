/*
 * Shows seller comments with avatar, user name, formatted date and text, reusing rows through
 * ViewHolder. Avatar loading follows the scroll-aware pattern: immediate for a new row, and a
 * default picture for a reused row unless isLoadImageAtOnce is set. onScrollIdle then loads the
 * avatar of the row whose image view carries the position tag.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.fk.widget.CircleImageView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseAdapter;
import com.lorrivan.cgj.http.vo.SellerCommentVO;
import com.lorrivan.cgj.listener.ScrollCallback;
import com.lorrivan.cgj.util.CommonUtil;

/**
 * 商家信息中页面中评论列表adapter
 */
public class SellerInfoCommentListAdapter extends BaseAdapter<SellerCommentVO> implements
		ScrollCallback {

	private ImageLoader	mImageLoader;
	private boolean		mIsLoadImageAtOnce;

	public SellerInfoCommentListAdapter(Activity activity) {
		super(activity);
		mImageLoader = new ImageLoader(activity);
		// Avatars fall back to a user-head drawable rather than the generic default picture.
		mImageLoader.setDefaultImageId(R.drawable.default_user_head_on_main);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		SellerCommentVO item = getDataList().get(position);
		ViewHolder viewHolder = null;

		if (convertView == null) {
			convertView = getInflater().inflate(R.layout.shopping_seller_info_comment_list_item,
					null);
			viewHolder = new ViewHolder();
			viewHolder.ivUserHead = (CircleImageView) convertView.findViewById(R.id.iv_user_head);
			/** 用户名 */
			viewHolder.tvUsername = (TextView) convertView.findViewById(R.id.tv_username);
			/** 日期 */
			viewHolder.tvDate = (TextView) convertView.findViewById(R.id.tv_date);
			/** 内容 */
			viewHolder.tvContent = (TextView) convertView.findViewById(R.id.tv_content);

			convertView.setTag(viewHolder);
			/**
			 * 第一次填充列表时不会触发onScrollIdle()，所以新建item时直接加载图片
			 */
			mImageLoader.displayImage(item.user_head, viewHolder.ivUserHead);
		} else {
			viewHolder = (ViewHolder) convertView.getTag();
			/** 在item复用时显示默认图片 **/
			mImageLoader.displayDefaultImage(viewHolder.ivUserHead);
			if (mIsLoadImageAtOnce) {
				mImageLoader.displayImage(item.user_head, viewHolder.ivUserHead);
			}
		}

		// The position tag is refreshed on every bind, because a reused row now stands for another
		// position and onScrollIdle looks the view up by this tag.
		viewHolder.ivUserHead.setTag(position);
		viewHolder.tvUsername.setText(item.username);
		viewHolder.tvDate.setText(CommonUtil.formatDatetime(item.create_date));
		viewHolder.tvContent.setText(item.content);
		return convertView;
	}

	/**
	 * The cast holds because the row itself is tagged with a ViewHolder, so only the avatar view
	 * carries an Integer tag that can match the position.
	 */
	@Override
	public void onScrollIdle(AbsListView view, int position) {
		SellerCommentVO item = getDataList().get(position);
		ImageView imageView = (ImageView) view.findViewWithTag(position);
		mImageLoader.displayImage(item.user_head, imageView);
	}

	public void setIsLoadImageAtOnce(boolean isLoadImageAtOnce) {
		mIsLoadImageAtOnce = isLoadImageAtOnce;
	}

	class ViewHolder {

		CircleImageView	ivUserHead;
		/** 用户名 */
		TextView		tvUsername;
		/** 日期 */
		TextView		tvDate;
		/** 内容 */
		TextView		tvContent;

	}
}
