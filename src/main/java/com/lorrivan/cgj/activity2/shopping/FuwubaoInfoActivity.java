/*
 * Shows one service package taken from the intent: its image, its name, and label/value rows for
 * description, price, rating and attention count. A seller is picked through SellerListActivity,
 * which returns its result to onActivityResult. That result fills mTempSellerVO and the seller
 * text. Both buy buttons first run check(), which requires the seller text to be filled. They then
 * wrap the package, the seller and the chosen quantity in a CartObjectFuwubao, which either goes
 * into the session cart or opens CartActivity as a one-item cart.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.ImageView;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter.ComLayoutInfoItem;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.ImageLoader;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.model.Cart;
import com.lorrivan.cgj.common.model.CartObjectFuwubao;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.http.vo.QuerySellerListVO;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.QuantityView;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class FuwubaoInfoActivity extends BaseActivity implements OnClickListener {
	/**
	 * Request code passed to SellerListActivity; onActivityResult does not compare against it.
	 */
	private static final int REQUEST_SELLER = 1;
	
	private BackHeader mHeader;
	private ImageView 	mPicView;
	private TextView 	mNameView;
	private LayoutListView mListView;
	private ComLayoutInfoAdapter  mAdapter;
	private QuantityView mQuantityView;
	private TextView mSellerView;
	
	private ImageLoader mImageLoader;
	
	private FuwubaoVO mFuwubaoVO;
	
	/**
	 * Seller returned by the seller list. It is null until a result arrives, and check() tests the
	 * seller text view rather than this field.
	 */
	private SellerVO mTempSellerVO;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_fuwubao_info);
		
		mImageLoader = new ImageLoader(this);
		mFuwubaoVO = IntentProxy.getData(this, FuwubaoVO.class);
		
		initView();
		initData();
	}
	
	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.service_detail);
		
		mPicView = (ImageView) findViewById(R.id.iv_pic);
		mNameView = (TextView) findViewById(R.id.tv_name);
		mListView = (LayoutListView) findViewById(R.id.listView);
		mAdapter = new ComLayoutInfoAdapter(this);
		mQuantityView = (QuantityView) findViewById(R.id.qv_quantity);
		mSellerView = (TextView) findViewById(R.id.tv_seller);
		findViewById(R.id.lyt_seller).setOnClickListener(this);
		findViewById(R.id.btn_putin_cart).setOnClickListener(this);
		findViewById(R.id.btn_buy_now).setOnClickListener(this);
	}

	private void initData() {
		mImageLoader.setDefaultImageId(R.drawable.default_pic);
		mImageLoader.displayImage(mFuwubaoVO.s_image, mPicView);
		mNameView.setText(mFuwubaoVO.name);
		
		Resources resources = getResources();
		List<ComLayoutInfoItem> dataList = new ArrayList<ComLayoutInfoItem>();
		addItem(dataList, R.string.desc, mFuwubaoVO.content);
		// Price row, for example the price2string of the package price followed by the yuan
		// string.
		addItem(dataList, R.string.price, new StringBuilder(CommonUtil.price2string(mFuwubaoVO.price))
				.append(resources.getString(R.string.yuan))
				.toString());
		// A null rating or attention count becomes null text, which addItem skips; otherwise the
		// number gets its unit suffix appended.
		addItem(dataList, R.string.good_reputation, 
				mFuwubaoVO.good_reputation == null ? 
						null : mFuwubaoVO.good_reputation + resources.getString(R.string.percent));
		addItem(dataList, R.string.attention, 
				mFuwubaoVO.attention != null ? 
						mFuwubaoVO.attention + resources.getString(R.string.person) : null);
		
		mAdapter.setDataList(dataList);
		mListView.setAdapter(mAdapter);
	}
	
	/**
	 * Adds a row only when CommonUtil.isEmpty rejects the text, so null or blank values leave no
	 * row.
	 */
	private void addItem(List<ComLayoutInfoItem> dataList, int labelId, String text) {
		if (!CommonUtil.isEmpty(text)) {
			ComLayoutInfoItem item = new ComLayoutInfoItem();
			item.leftText = getResources().getString(labelId);
			item.centerText = text;
			dataList.add(item);
		}
	}
	
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.lyt_seller) {
			// Asks for sellers of this package's service id, with the shopping type set to the
			// fuwubao constant.
			QuerySellerListVO querySellerListVO = new QuerySellerListVO();
			querySellerListVO.service_id = String.valueOf(mFuwubaoVO.service_id);
			querySellerListVO.type = String.valueOf(Constant.SHOPPING_TYPE_FOR_FUWUBAO);
			SellerListActivity.launchFrom(REQUEST_SELLER, this, querySellerListVO);
			
		} else if (v.getId() == R.id.btn_putin_cart) {
			if (check()) {
				// Put-in-cart adds the item to the session cart, then lets ActionUtil ask whether
				// to buy now.
				CartObjectFuwubao orderObject = new CartObjectFuwubao(mFuwubaoVO, mTempSellerVO, mQuantityView.getQuantity());
				AppSession.mCart.add(orderObject);
				ActionUtil.confirmIsBuyNowAfterPutinCart(this);
			}
				
		} else if (v.getId() == R.id.btn_buy_now) {
			if (check()) {
				CartObjectFuwubao orderObject = new CartObjectFuwubao(mFuwubaoVO, mTempSellerVO, mQuantityView.getQuantity());
				// Buy-now builds a separate one-item Cart and opens it with the settle flag false,
				// so the session cart is not touched.
				Cart cart = new Cart();
				cart.add(orderObject);
				CartActivity.launchFrom(this, cart, false);
			}
		}
	}
	
	private boolean check() {
		// -1 means no error. The seller text is the only check, and a failure shows its message
		// and returns false.
		int errmsgId = -1;
		
		if (!Checks.checkRequired(mSellerView.getText().toString())) {
			errmsgId = R.string.please_input_seller;
		}
		
		if (errmsgId != -1) {
			MessageBox messageBox = new MessageBox(this, errmsgId);
			messageBox.show();
			return false;
		}
		
		return true;
	}
	
	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result data is read as a SellerVO, whatever the request or result code. A
		// null result keeps the seller chosen before.
		if (data != null) {
			mTempSellerVO = IntentProxy.getData(data, SellerVO.class);
			mSellerView.setText(mTempSellerVO.sub_name);
		}
	}
	
	public static void launchFrom(Activity activity, FuwubaoVO vo) {
		new IntentProxy(activity)
		.putData(vo)
		.startActivity(FuwubaoInfoActivity.class);
	}
	
}
