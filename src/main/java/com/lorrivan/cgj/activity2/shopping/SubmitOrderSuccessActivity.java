/*
 * Confirms submitted orders. It receives a list of UserOrderVO under DATA_USER_ORDER_LIST and
 * shows each order_num on its own line. On the pay button it converts the list into an
 * OrderPayList, opens OrderPayActivity and finishes.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.OrderPayActivity;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.model.OrderPayBean;
import com.lorrivan.cgj.common.model.OrderPayList;
import com.lorrivan.cgj.http.vo.UserOrderVO;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;

/**
 * 提交订单成功
 * 
 */
public class SubmitOrderSuccessActivity extends BaseActivity implements View.OnClickListener {
	/**
	 * launchFrom stores the list under this key and onCreate reads it back.
	 */
	private static final String DATA_USER_ORDER_LIST = "user_order_list";

	private BackHeader mHeader;

	private TextView mOrderNosView;

	private ArrayList<UserOrderVO> mUserOrderVOList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_submit_order_success);

		mUserOrderVOList = IntentProxy.getData(this, DATA_USER_ORDER_LIST);

		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.submit_order);

		mOrderNosView = (TextView) findViewById(R.id.tv_order_no_list);

		findViewById(R.id.btn_pay).setOnClickListener(this);
	}

	private void initData() {
		// A newline goes in only before the second and later numbers. Orders A, B and C give
		// "A\nB\nC" with no trailing newline, and an empty list gives empty text.
		StringBuffer orderNoList = new StringBuffer();

		for (UserOrderVO vo : mUserOrderVOList) {
			if (orderNoList.length() > 0) {
				orderNoList.append("\n");
			}

			orderNoList.append(vo.order_num);
		}

		mOrderNosView.setText(orderNoList);
	}

	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_pay) {
			OrderPayList orderPayList = new OrderPayList();

			for (UserOrderVO vo : mUserOrderVOList) {
				// Each order becomes an OrderPayBean built from its id, number and pay_money, in
				// list order.
				orderPayList.add(new OrderPayBean(vo.order_id, vo.order_num, vo.pay_money));
			}

			// 跳转到支付界面
			OrderPayActivity.launchFrom(this, orderPayList);

			// finish takes this screen off the back stack, so leaving the payment screen does not
			// return here.
			finish();
		}
	}

	/**
	 * 启动活动
	 * 
	 * @param activity
	 * @param voList
	 */
	public static void launchFrom(Activity activity, ArrayList<UserOrderVO> voList) {
		new IntentProxy(activity).putData(DATA_USER_ORDER_LIST, voList).startActivity(
				SubmitOrderSuccessActivity.class);
	}
}
