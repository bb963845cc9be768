/*
 * Builds the rows of an order detail list whose items are OrderObject values. getView picks a row
 * builder by runtime type: one layout for a single service item and one for a service package. A
 * new view is inflated for every call. Both rows show the seller name, an image, the name, the
 * unit price, the quantity and a total worked out here as unit price times quantity, each money
 * value formatted by CommonUtil.price2string after the currency symbol. Package rows also fill a
 * nested LayoutListView with the package's contained items through a FuwubaoPackageInfoAdapter.
 */
package com.lorrivan.cgj.activity2.userzone.adapter;

import android.app.Activity;
import android.content.res.Resources;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.adapter.FuwubaoPackageInfoAdapter;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.common.model.OrderObject;
import com.lorrivan.cgj.common.model.OrderObjectFuwubao;
import com.lorrivan.cgj.common.model.OrderObjectFuwubaoPackage;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.http.vo.OrderFuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.OrderFuwubaoVO;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.Arrays;
import java.util.List;

public class UserOrderInfoAdapter extends BaseLayoutAdapter<OrderObject<?>> {

	/**
	 * One loader serves every row; default_pic is its placeholder image.
	 */
	private ImageLoader mImageLoader;

	public UserOrderInfoAdapter(Activity activity) {
		super(activity);

		this.mImageLoader = new ImageLoader(activity);
		this.mImageLoader.setDefaultImageId(R.drawable.default_pic);
	}

	@Override
	public View getView(int position) {
		OrderObject<?> obj = this.getDataList().get(position);

		// Any item that is neither subclass leaves this null, and null is what getView returns for
		// it.
		View view = null;

		if (obj instanceof OrderObjectFuwubao) {
			view = getFuwbaoView(position);
		} else if (obj instanceof OrderObjectFuwubaoPackage) {
			view = getFuwbaoPackageView(position);
		}

		return view;
	}

	private View getFuwbaoView(int position) {
		View view = this.getInflater().inflate(
				R.layout.userzone_order_info_item_for_fuwubao, null);

		TextView sellerNameView = (TextView) view
				.findViewById(R.id.tv_seller_name);
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_pic);
		TextView nameView = (TextView) view.findViewById(R.id.tv_name);
		TextView priceView = (TextView) view.findViewById(R.id.tv_price);
		TextView quantityView = (TextView) view.findViewById(R.id.tv_quantity);
		TextView totalPriceView = (TextView) view
				.findViewById(R.id.tv_total_price);

		Resources res = this.getContext().getResources();
		String rmbSymbol = res.getString(R.string.rmb_symbol);

		// This cast matches the instanceof test in getView, so this builder is only safe to call
		// from that branch.
		OrderObjectFuwubao obj = (OrderObjectFuwubao) this.getDataList().get(
				position);
		OrderFuwubaoVO vo = obj.orderVO;

		sellerNameView.setText(obj.sellerVO.sub_name);
		this.mImageLoader.displayImage(vo.s_image, iconView);
		nameView.setText(vo.name);
		priceView.setText(rmbSymbol
				+ CommonUtil.price2string(vo.price));
		quantityView.setText(String.valueOf(vo.number));
		// The total is computed here, not taken from the order: e.g. price 2500 and number 3 pass
		// 7500 to price2string.
		totalPriceView.setText(rmbSymbol
				+ CommonUtil.price2string(vo.price
						* vo.number));

		return view;
	}

	private View getFuwbaoPackageView(int position) {
		View view = this.getInflater().inflate(
				R.layout.userzone_order_info_item_for_fuwubao_package, null);

		TextView sellerNameView = (TextView) view
				.findViewById(R.id.tv_seller_name);
		ImageView iconView = (ImageView) view.findViewById(R.id.iv_pic);
		TextView nameView = (TextView) view.findViewById(R.id.tv_name);
		LayoutListView fuwubaoListView = (LayoutListView) view
				.findViewById(R.id.lv_fuwubao);
		TextView priceView = (TextView) view.findViewById(R.id.tv_price);
		TextView quantityView = (TextView) view.findViewById(R.id.tv_quantity);
		TextView totalPriceView = (TextView) view
				.findViewById(R.id.tv_total_price);

		Resources res = this.getContext().getResources();
		String rmbSymbol = res.getString(R.string.rmb_symbol);

		OrderObjectFuwubaoPackage obj = (OrderObjectFuwubaoPackage) this
				.getDataList().get(position);
		OrderFuwubaoPackageVO vo = obj.orderVO;

		sellerNameView.setText(obj.sellerVO.sub_name);
		// A package has no image of its own here; it shows the first contained item's image, so
		// fuwubaoVOs needs at least one entry.
		this.mImageLoader.displayImage(vo.fuwubaoVOs[0].s_image, iconView);
		nameView.setText(vo.name);

		// Arrays.asList wraps the array in a fixed-size list backed by it, which the inner adapter
		// gets as its data.
		List<FuwubaoVO> fuwubaoList = Arrays.asList(vo.fuwubaoVOs);
		// Each package row gets its own inner adapter, since rows are inflated anew on every call.
		FuwubaoPackageInfoAdapter fuwubaoAdpater = new FuwubaoPackageInfoAdapter(
				this.getContext());
		fuwubaoAdpater.setDataList(fuwubaoList);
		fuwubaoListView.setAdapter(fuwubaoAdpater);

		priceView.setText(rmbSymbol
				+ CommonUtil.price2string(vo.combo_price));
		quantityView.setText(String.valueOf(vo.number));
		// Same total rule as single items but on the package price: e.g. combo_price 100 and
		// number 2 pass 200 to price2string.
		totalPriceView.setText(rmbSymbol
				+ CommonUtil.price2string(vo.combo_price
						* vo.number));

		return view;
	}

}
