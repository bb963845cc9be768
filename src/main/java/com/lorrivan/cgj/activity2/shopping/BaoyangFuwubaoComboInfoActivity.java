/*
 * Shows a maintenance service-package combo: an info list with the total price, a list of its
 * service packages, a quantity picker and a seller chooser. Tapping the seller row joins the
 * packages' service ids into a QuerySellerListVO and opens SellerListActivity for a result, which
 * sets mTempSellerVO and the seller label. Put-in-cart and buy-now both require the seller label.
 * Each then wraps the package, seller and quantity in a CartObjectFuwubaoPackage. Put-in-cart adds
 * it to the shared AppSession cart and asks whether to buy now, while buy-now places it alone in a
 * new Cart and opens CartActivity.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter.ComLayoutInfoItem;
import com.lorrivan.cgj.activity2.shopping.adapter.BaoyangFuwubaoComboInfoAdapter;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.model.Cart;
import com.lorrivan.cgj.common.model.CartObjectFuwubaoPackage;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.http.vo.FuwubaoPackageVO;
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
import java.util.Arrays;
import java.util.List;

/**
 * 保养服务包套餐详情
 * @ClassName:BaoyangFuwubaoComboInfoActivity
 */
public class BaoyangFuwubaoComboInfoActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * Passed to SellerListActivity; onActivityResult does not compare it, because this is the only
	 * request the screen makes.
	 */
	private static final int REQUEST_SELLER = 1;

	private FuwubaoPackageVO mFuwubaoPackageVO;
	/**
	 * Set only in onActivityResult, together with mSellerView's text, and read when building cart
	 * entries.
	 */
	private SellerVO mTempSellerVO;

	private BackHeader mHeader;
	private LayoutListView mInfoListView;
	private ComLayoutInfoAdapter mInfoAdapter;
	private LayoutListView mFuwubaoListView;
	private BaoyangFuwubaoComboInfoAdapter mFuwubaoAdapter;
	private QuantityView mQuantityView;
	private TextView mSellerView;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_baoyang_fuwubao_combo_info);
		mFuwubaoPackageVO = IntentProxy.getData(
				this, FuwubaoPackageVO.class);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.combo_detail);

		mInfoListView = (LayoutListView) findViewById(R.id.lv_info);
		mInfoAdapter = new ComLayoutInfoAdapter(this);
		mFuwubaoListView = (LayoutListView) findViewById(R.id.lv_fuwubao);
		mFuwubaoAdapter = new BaoyangFuwubaoComboInfoAdapter(this);
		
		mQuantityView = (QuantityView) findViewById(R.id.qv_quantity);
		mSellerView = (TextView) findViewById(R.id.tv_seller);
		findViewById(R.id.lyt_seller).setOnClickListener(this);

		findViewById(R.id.btn_putin_cart).setOnClickListener(this);
		findViewById(R.id.btn_buy_now).setOnClickListener(this);
	}

	private void initData() {
		Resources resources = getResources();
		List<ComLayoutInfoItem> infoList = new ArrayList<ComLayoutInfoItem>();

		// The value text is the total formatted by price2string followed by the localized yuan
		// unit.
		addItem(infoList, R.string.total_price,
				CommonUtil.price2string(mFuwubaoPackageVO.totalprice) + resources
						.getString(R.string.yuan));

		mInfoAdapter.setDataList(infoList);
		mInfoListView.setAdapter(mInfoAdapter);

		// Arrays.asList gives a fixed-size list backed by the package's array, which is enough for
		// a read-only adapter.
		List<FuwubaoVO> fuwubaoList = Arrays.asList(mFuwubaoPackageVO.fuwubaoVOs);
		mFuwubaoAdapter.setDataList(fuwubaoList);
		mFuwubaoListView.setAdapter(mFuwubaoAdapter);
	}

	/**
	 * Adds a label/value row only when CommonUtil.isEmpty rejects the text, so rows without a
	 * value are left out.
	 */
	private void addItem(List<ComLayoutInfoItem> dataList, int labelId, String text) {
		if (CommonUtil.isEmpty(text)) {
			return;
		}
		ComLayoutInfoItem item = new ComLayoutInfoItem();
		item.leftText = getResources().getString(labelId);
		item.centerText = text;
		dataList.add(item);
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.lyt_seller){
			QuerySellerListVO querySellerListVO = new QuerySellerListVO();
			// A comma goes before every id except the first. For packages with service ids 3 and 7
			// the result is "3,7"; with no packages it is an empty string.
			StringBuffer serviceId = new StringBuffer();
			for (FuwubaoVO fuwubaoVO : mFuwubaoPackageVO.fuwubaoVOs) {
				if (serviceId.length() > 0) {
					serviceId.append(",");
				}
				serviceId.append(fuwubaoVO.service_id);
			}
			querySellerListVO.service_id = serviceId.toString();
			// Marks the seller query as one for a combo package rather than a single service.
			querySellerListVO.type = String.valueOf(Constant.SHOPPING_TYPE_FOR_FUWUBAO_COMBO);
			SellerListActivity.launchFrom(REQUEST_SELLER, this, querySellerListVO);
		}else if(v.getId() == R.id.btn_putin_cart){
			if(check()){
				CartObjectFuwubaoPackage orderObject = new CartObjectFuwubaoPackage(
						mFuwubaoPackageVO, mTempSellerVO, mQuantityView.getQuantity());
				// Goes into the session-wide cart, which outlives this screen, whereas buy-now
				// uses a fresh Cart holding only this entry.
				AppSession.mCart.add(orderObject);
				ActionUtil.confirmIsBuyNowAfterPutinCart(this);
			}
		}else if(v.getId() == R.id.btn_buy_now){
			if(check()){
				CartObjectFuwubaoPackage orderObject = new CartObjectFuwubaoPackage(
						mFuwubaoPackageVO, mTempSellerVO, mQuantityView.getQuantity());
				Cart cart = new Cart();
				cart.add(orderObject);
				CartActivity.launchFrom(this, cart, false);
			}
		}
	}
	
	private boolean check(){
		int errmsgId = -1;
		if (!Checks.checkRequired(mSellerView.getText().toString())) {
			errmsgId = R.string.please_input_seller;
		}
		boolean result;
		if (errmsgId != -1) {
			new MessageBox(this, errmsgId).show();
			result = false;
		} else {
			result = true;
		}
		return result;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Any non-null result intent is read as a SellerVO, without looking at requestCode or
		// resultCode.
		if (data != null) {
			mTempSellerVO = IntentProxy.getData(data, SellerVO.class);
			mSellerView.setText(mTempSellerVO.sub_name);
		}
	}

	/**
	 * 跳转
	 * @param activity
	 * @param vo
	 */
	public static void launchFrom(Activity activity, FuwubaoPackageVO vo) {
		new IntentProxy(activity).putData(vo).startActivity(BaoyangFuwubaoComboInfoActivity.class);
	}
}
