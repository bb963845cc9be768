/*
 * Builds one row per FuwubaoVO showing its image, its name and its price after the rmb_symbol
 * string. getView takes the item at the given position from the base class's data list. A single
 * ImageLoader, created in the constructor with default_pic as its placeholder, loads each row's
 * s_image.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.util.CommonUtil;

/**
 * 显示服务宝保养套餐详情列表适配器
 * 
 */

public class BaoyangFuwubaoComboInfoAdapter extends BaseLayoutAdapter<FuwubaoVO> {
	private ImageLoader mImageLoader;

	public BaoyangFuwubaoComboInfoAdapter(Activity activity) {
		super(activity);

		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(final int position) {
		Resources resources = getContext().getResources();
		// A new row is inflated on every call, so nothing from a previous item carries over.
		View itemView = getInflater().inflate(R.layout.shopping_baoyang_fuwubao_combo_info_item, null);
		ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
		TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
		TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);

		FuwubaoVO item = getDataList().get(position);

		mImageLoader.displayImage(item.s_image, ivPic);

		tvName.setText(item.name);
		tvPrice.setText(resources.getString(R.string.rmb_symbol)
				+ CommonUtil.price2string(item.price));

		return itemView;
	}
}
