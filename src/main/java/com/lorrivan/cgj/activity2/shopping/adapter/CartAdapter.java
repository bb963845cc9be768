/*
 * Builds the rows of a shopping-cart list from CartItem wrappers, inflating a new view on every
 * call and choosing the layout by the runtime class of the wrapped CartObject. Each row shows
 * seller, image, name, unit price, quantity, subtotal and a checkbox. A TextWatcherImpl on the
 * quantity field rewrites the subtotal as the user types. Quantity and checkbox taps are
 * registered with the row position, using listeners the caller sets on the adapter. The combo row
 * also nests a FuwubaoPackageInfoAdapter listing its member items.
 */
package com.lorrivan.cgj.activity2.shopping.adapter;

import android.app.Activity;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.CartObject;
import com.lorrivan.cgj.common.model.CartObjectFuwubao;
import com.lorrivan.cgj.common.model.CartObjectFuwubaoPackage;
import com.lorrivan.cgj.http.vo.FuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.Constant;
import com.lorrivan.cgj.util.ViewUtil;

import java.util.Arrays;
import java.util.List;

public class CartAdapter extends BaseLayoutAdapter<CartAdapter.CartItem> {

	private ImageLoader				mImageLoader;
	/**
	 * Currency prefix read once from resources and put before every price and subtotal, including
	 * the ones the watcher writes.
	 */
	private String					mRmbSymbol;
	/**
	 * Read when each row is built, so a listener set later reaches only rows built after that
	 * call.
	 */
	private ItemClickListener		mItemQuantityClickListener;
	private ItemClickListener		mItemCheckboxClickListener;

	public CartAdapter(Activity activity) {
		super(activity);
		mImageLoader = new ImageLoader(activity);
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
		mRmbSymbol = getContext().getResources().getString(R.string.rmb_symbol);
	}

	@Override
	public View getView(int position) {
		CartItem item = getDataList().get(position);
		CartObject<?> cartObject = item.object;

		View convertView = null;
		// Dispatch on the runtime type of the cart object; for any other CartObject subtype
		// convertView stays null and null is returned.
		if (cartObject instanceof CartObjectFuwubao) {
			convertView = getFuwbaoView(position);
		} else if (cartObject instanceof CartObjectFuwubaoPackage) {
			convertView = getFuwbaoPackageView(position);
		}

		return convertView;
	}

	/**
	 * 获取 服务包 的展示视图
	 */
	private View getFuwbaoView(int position) {
		// There is no convertView to reuse here, so each call builds a fresh view and attaches a
		// fresh watcher and listeners to it.
		View convertView = getInflater().inflate(R.layout.shopping_cart_item_for_fuwubao, null);
		// 卖家名称
		TextView tvSellerName = (TextView) convertView.findViewById(R.id.tv_seller_name);
		/**服务包图片*/
		ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
		/**服务包名称 */
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		/**服务包价格 */
		TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
		/** 数量*/
		EditText etQuantity = (EditText) convertView.findViewById(R.id.et_quantity);
		/**小计（按quantity相乘） */
		TextView tvSubTotalPrice = (TextView) convertView.findViewById(R.id.tv_sub_total_price);
		/**选择框 */
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

		CartItem cartItem = getDataList().get(position);
		CartObjectFuwubao item = (CartObjectFuwubao) cartItem.object;
		FuwubaoVO vo = item.objectVO;

		tvSellerName.setText(item.sellerVO.sub_name);
		mImageLoader.displayImage(vo.s_image, ivPic);
		tvName.setText(vo.name);
		tvPrice.setText(mRmbSymbol + CommonUtil.price2string(vo.price));
		etQuantity.setText(String.valueOf(item.quantity));

		// The watcher is added only after the quantity text is set, so that setText does not fire
		// it; the starting subtotal is written directly on the next line instead.
		etQuantity.addTextChangedListener(new TextWatcherImpl(etQuantity, tvSubTotalPrice, vo.price));
		// Subtotal is unit price times quantity, e.g. price 12.5 and quantity 3 give 37.5 before
		// price2string formats it.
		tvSubTotalPrice
				.setText(mRmbSymbol + CommonUtil.price2string(vo.price * item.quantity));

		checkBox.setChecked(cartItem.checked);

		ViewUtil.registItemClickListener(etQuantity, mItemQuantityClickListener, position);
		ViewUtil.registItemClickListener(checkBox, mItemCheckboxClickListener, position);
		return convertView;
	}

	/**
	 * 获取 服务包组合 的展示视图
	 */
	private View getFuwbaoPackageView(int position) {
		// Same steps as the single-item row, but the price is the combo's totalcomboprice and the
		// member items fill a nested list.
		View convertView = getInflater().inflate(R.layout.shopping_cart_item_for_fuwubao_package,
				null);
		// 卖家名称
		TextView tvSellerName = (TextView) convertView.findViewById(R.id.tv_seller_name);
		/**服务包图片*/
		ImageView ivPic = (ImageView) convertView.findViewById(R.id.iv_pic);
		/**服务包名称 */
		TextView tvName = (TextView) convertView.findViewById(R.id.tv_name);
		/**服务包组合信息列表 */
		LayoutListView lvFuwubao = (LayoutListView) convertView.findViewById(R.id.lv_fuwubao);
		/**服务包价格 */
		TextView tvPrice = (TextView) convertView.findViewById(R.id.tv_price);
		/** 数量*/
		EditText etQuantity = (EditText) convertView.findViewById(R.id.et_quantity);
		/**小计（按quantity相乘） */
		TextView tvSubTotalPrice = (TextView) convertView.findViewById(R.id.tv_sub_total_price);
		/**选择框 */
		CheckBox checkBox = (CheckBox) convertView.findViewById(R.id.checkBox);

		CartItem cartItem = getDataList().get(position);
		CartObjectFuwubaoPackage item = (CartObjectFuwubaoPackage) cartItem.object;
		FuwubaoPackageVO vo = item.objectVO;
		// The row image comes from element 0 of fuwubaoVOs, so the array must hold at least one
		// item.
		tvSellerName.setText(item.sellerVO.sub_name);
		// 取服务包列表第一个服务包图标，作为组合的图标
		mImageLoader.displayImage(vo.fuwubaoVOs[0].s_image, ivPic);
		// 设置服务包名称
		if (vo.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_PACKAGE) {
			// Only the PACKAGE type shows comboname; the COMBO type clears and hides the name, and
			// any other type leaves the layout's default text and visibility.
			tvName.setText(vo.comboname);
			tvName.setVisibility(View.VISIBLE);
		} else if (vo.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_COMBO) {
			tvName.setText("");
			tvName.setVisibility(View.GONE);
		}
		// 给服务包信息列表填充数据
		List<FuwubaoVO> fuwubaoList = Arrays.asList(vo.fuwubaoVOs);
		// Each combo row gets its own nested adapter, built again on every bind; Arrays.asList
		// wraps vo.fuwubaoVOs without copying it.
		FuwubaoPackageInfoAdapter fuwubaoAdapter = new FuwubaoPackageInfoAdapter(getContext());
		fuwubaoAdapter.setDataList(fuwubaoList);
		lvFuwubao.setAdapter(fuwubaoAdapter);

		tvPrice.setText(mRmbSymbol + CommonUtil.price2string(vo.totalcomboprice));
		etQuantity.setText(String.valueOf(item.quantity));

		// Here the watcher multiplies by the combo total, e.g. totalcomboprice 99.0 and quantity 2
		// give 198.0.
		etQuantity.addTextChangedListener(new TextWatcherImpl(etQuantity, tvSubTotalPrice,
				vo.totalcomboprice));
		tvSubTotalPrice.setText(mRmbSymbol
				+ CommonUtil.price2string(vo.totalcomboprice * item.quantity));

		checkBox.setChecked(cartItem.checked);

		ViewUtil.registItemClickListener(etQuantity, mItemQuantityClickListener, position);
		ViewUtil.registItemClickListener(checkBox, mItemCheckboxClickListener, position);
		return convertView;
	}

	public void setItemQuantityClickListener(ItemClickListener listener) {
		mItemQuantityClickListener = listener;
	}

	public void setItemCheckClickListener(ItemClickListener listener) {
		mItemCheckboxClickListener = listener;
	}

	/**
	 * Recomputes one row's subtotal from its quantity text on each change; as an inner class it
	 * reads the adapter's mRmbSymbol. It changes only the subtotal text, not CartObject.quantity.
	 */
	class TextWatcherImpl implements TextWatcher {

		private EditText	selfView;
		private TextView	targetView;
		private Double		price;

		public TextWatcherImpl(EditText selfView, TextView targetView, Double price) {
			this.selfView = selfView;
			this.targetView = targetView;
			this.price = price;
		}

		@Override
		public void afterTextChanged(Editable editable) {
			int quantity;
			try {
				// Integer.parseInt throws NumberFormatException for empty text, non-digits and
				// values outside the int range, so in those cases the previous subtotal stays on
				// screen.
				quantity = Integer.parseInt(selfView.getText().toString());
			} catch (NumberFormatException e) {
				// 输入为空或非数字时不更新小计
				return;
			}
			// The int quantity times the unboxed price is computed as a double, e.g. text "4" with
			// price 9.9 gives 39.6.
			double totalPrice = quantity * price;
			targetView.setText(mRmbSymbol + CommonUtil.price2string(totalPrice));

		}

		/**
		 * Only afterTextChanged is needed; the other two callbacks stay empty.
		 */
		@Override
		public void beforeTextChanged(CharSequence s, int start, int count, int after) {
		}

		@Override
		public void onTextChanged(CharSequence s, int start, int before, int count) {
		}

	}

	/**
	 * Row model pairing a cart object with the checked state shown in its checkbox; the adapter
	 * reads checked but never writes it.
	 */
	public static class CartItem {

		public CartObject<?>	object;
		public boolean			checked;

		public CartItem(CartObject<?> object, boolean checked) {
			this.object = object;
			this.checked = checked;
		}
	}

}
