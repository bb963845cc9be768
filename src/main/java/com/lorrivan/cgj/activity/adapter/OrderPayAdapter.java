/*
 * Builds one row per order awaiting payment, showing the order number and the amount with a
 * currency symbol in front. A new view is inflated on every call.
 */
package com.lorrivan.cgj.activity.adapter;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.base.BaseLayoutAdapter;
import com.lorrivan.cgj.common.model.OrderPayBean;
import com.lorrivan.cgj.util.CommonUtil;

/**
 * <pre>
 * 支付列表(OrderPayActivity)适配器
 *
 * 功能
 * 1.显示待支付列表项视图
 *
 * 约束
 * 1.无
 * </pre>
 *
 */
public class OrderPayAdapter extends BaseLayoutAdapter<OrderPayBean> {
	public OrderPayAdapter(Context context) {
		super(context);
	}

	@Override
	public View getView(int position) {
		// The symbol is read from string resources on each call and put before the formatted
		// amount.
		String rmbSymbol = getContext().getResources().getString(R.string.rmb_symbol);
		View convertView = getInflater().inflate(R.layout.activity_order_pay_item, null);

		TextView tvOrderNo = (TextView) convertView.findViewById(R.id.tv_order_no);
		TextView tvPayMoney = (TextView) convertView.findViewById(R.id.tv_pay_money);

		OrderPayBean item = getDataList().get(position);

		tvOrderNo.setText(item.orderNo);
		// payMoney is turned into text by CommonUtil.price2string, and the symbol is added in
		// front.
		tvPayMoney.setText(rmbSymbol + CommonUtil.price2string(item.payMoney));

		return convertView;
	}
}
