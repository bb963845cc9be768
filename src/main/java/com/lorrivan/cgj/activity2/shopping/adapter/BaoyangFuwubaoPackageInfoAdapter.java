/*
 * Builds one row per FuwubaoVO showing its image, its name, its regular price struck through and
 * its combo_price beside it. Both prices are formatted by CommonUtil.price2string after
 * rmb_symbol. Every getView call inflates a new row, so the strike-through flag set on tvPrice
 * stays on that row. One ImageLoader with a default_pic placeholder serves all rows.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.app.Activity;
import android.graphics.Paint;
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

public class BaoyangFuwubaoPackageInfoAdapter extends BaseLayoutAdapter<FuwubaoVO> {
	private ImageLoader mImageLoader;

	public BaoyangFuwubaoPackageInfoAdapter(Activity activity) {
		super(activity);

		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(final int position) {
		// The symbol is read once per row and used for both prices.
		String rmbSymbol = getContext().getResources().getString(R.string.rmb_symbol);
		View itemView = getInflater().inflate(R.layout.shopping_baoyang_fuwubao_package_info_item, null);
		ImageView ivPic = (ImageView) itemView.findViewById(R.id.iv_pic);
		TextView tvName = (TextView) itemView.findViewById(R.id.tv_name);
		TextView tvPrice = (TextView) itemView.findViewById(R.id.tv_price);
		TextView tvPackagePrice = (TextView) itemView.findViewById(R.id.tv_package_price);

		FuwubaoVO item = getDataList().get(position);

		mImageLoader.displayImage(item.s_image, ivPic);

		tvName.setText(item.name);
		tvPrice.setText(rmbSymbol
				+ CommonUtil.price2string(item.price));
		// Strike-through is added to the paint's other flags.
		tvPrice.setPaintFlags(tvPrice.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

		tvPackagePrice.setText(rmbSymbol
				+ CommonUtil.price2string(item.combo_price));

		return itemView;
	}
}
