/*
 * Shows the orders passed in the intent with their total, and lets the user pay with Alipay once
 * the protocol box is ticked. Paying takes two server requests: the server first returns Alipay
 * order info for the first order's number and the total fee, the app runs the Alipay payment, and
 * only when Alipay reports success are all order ids sent to mark them paid. A successful mark
 * opens the success page and finishes this activity with a result.
 */
package com.lorrivan.cgj.activity;

import android.app.Activity;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;
import android.widget.Toast;

import cn.melvono.fk.widget.DisablableButton;
import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.OrderPayAdapter;
import com.lorrivan.cgj.api.PayApi;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.model.OrderPayBean;
import com.lorrivan.cgj.common.model.OrderPayList;
import com.lorrivan.cgj.control.action.GetAliPayInfoAction;
import com.lorrivan.cgj.control.action.PayAction;
import com.lorrivan.cgj.http.bean.body.AliPayInfoRes;
import com.lorrivan.cgj.http.bean.body.AlyPayInfoReq;
import com.lorrivan.cgj.http.bean.body.PayOrderReq;
import com.lorrivan.cgj.http.bean.body.PayOrderRes;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CommonUtil;

/**
 * 支付页面
 */
public class OrderPayActivity extends BaseActivity implements View.OnClickListener {

	private BackHeader mHeader;
	private OrderPayList mOrderPayList; // 订单信息
	private OrderPayAdapter mAdapter;
	private LayoutListView mPayListView; // 订单信息列表
	private TextView mTotalPayMoneyView; // 实付金额
	private CheckBox mAgreeProtocolCheckBox; // 同意协议复选框
	private DisablableButton mPayButton; // 支付按钮
	private PayAction mPayAction; // 支付控制层
	private GetAliPayInfoAction mGetAliPayInfoAction;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_order_pay);

		mPayAction = new PayAction(this);
		mGetAliPayInfoAction = new GetAliPayInfoAction(this);
		// The pay list comes only from the launching intent; later code reads it without null
		// checks and takes its first entry, so launchers must pass a non-empty list.
		mOrderPayList = IntentProxy.getData(this, OrderPayList.class);
		
		initView();
		initData();
	}

	/**
	 * 初始化界面
	 */
	private void initView() {
		// 标题栏
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.action_pay);
		
		// 订单列表
		mPayListView = (LayoutListView) findViewById(R.id.lv_pay);
		// The adapter is filled and attached in initData, after the views exist.
		mAdapter = new OrderPayAdapter(this);
		mTotalPayMoneyView = (TextView) findViewById(R.id.tv_total_pay_money);
		
		// 同意协议和支付按钮
		mAgreeProtocolCheckBox = (CheckBox) findViewById(R.id.cb_agree_protocol);
		mAgreeProtocolCheckBox.setOnClickListener(this);
		mPayButton = (DisablableButton) findViewById(R.id.btn_pay);
		mPayButton.setOnClickListener(this);
	}
	
	/**
	 * 初始化数据
	 */
	private void initData() {
		String rmbSymbol = getResources().getString(R.string.rmb_symbol);
		
		// 订单列表
		mAdapter.setDataList(mOrderPayList.getList());
		mPayListView.setAdapter(mAdapter);
		
		// 实付金额
		mTotalPayMoneyView.setText(rmbSymbol + CommonUtil.price2string(mOrderPayList.getTotalPayMoney()));
	}
	
	@Override
	public void onClick(View v) {
		if(v.getId() == R.id.cb_agree_protocol) {
			// checkbox改变，改变支付按钮状态
			mPayButton.setEnabled(mAgreeProtocolCheckBox.isChecked());
			
		} else if(v.getId() == R.id.btn_pay) {
			// 点击支付按钮
			AlyPayInfoReq reqBody = new AlyPayInfoReq();
			// The server signs the order info, so it gets the same trade number and fee as below.
			reqBody.out_trade_no = mOrderPayList.getList().get(0).orderNo;
			// The fee is the raw total turned into a string by concatenation, not the formatted
			// price shown on screen.
			reqBody.total_fee = mOrderPayList.getTotalPayMoney() + "";
			mGetAliPayInfoAction.getAlyPayInfo(reqBody, mGetAlyPayInfoCallback);
		}
	}

	/**
	 * 启动该页面
	 */
	public static void launchFrom(Activity activity, OrderPayList orderPayList) {
		IntentProxy intentProxy = new IntentProxy(activity);

		// 添加参数
		intentProxy.putData(orderPayList);

		intentProxy.startActivity(OrderPayActivity.class);
	}

	/**
	 * 启动该页面
	 */
	public static void launchFrom(int requestCode, Activity activity, OrderPayList orderPayList) {
		// This variant starts for a result under the caller's request code; the one above starts
		// without a result.
		IntentProxy intentProxy = new IntentProxy(activity);

		// 添加参数
		intentProxy.putData(orderPayList);

		intentProxy.startActivityForResult(OrderPayActivity.class, requestCode);
	}

	/**
	 * 获取支付宝支付所需数据
	 */
	private AsyncTaskCallback<AliPayInfoRes> mGetAlyPayInfoCallback = new AsyncTaskCallback<AliPayInfoRes>() {
		private LoadingDialog dialog;
		
		@Override
		public void preExecute() {
			dialog = new LoadingDialog(OrderPayActivity.this);
			dialog.show();
		}
		
		@Override
		public boolean postExecuteForSuccess(AliPayInfoRes result) {
			if(result.isSuccess()) {
				OrderPayBean orderPayBean = mOrderPayList.getList().get(0);
				// The trade number and fee in the returned Alipay info are overwritten with the
				// local values, so the payment carries the same ones sent in the request.
				result.alipay.out_trade_no = orderPayBean.orderNo;
				result.alipay.total_fee = mOrderPayList.getTotalPayMoney() + "";
				
				PayApi.payByAlipay(OrderPayActivity.this, result, new PayApi.PayCallback() {
					@Override
					public void onCompleted(boolean isSuccess) {
						// When Alipay reports failure nothing is sent, so no order is marked paid.
						if(isSuccess) { // 支付宝支付成功
							PayOrderReq reqBody = new PayOrderReq();
							// One id per order in list order; for example three orders give an
							// array of three ids, the first belonging to the order whose number
							// was used for Alipay.
							reqBody.order_id = new Long[mOrderPayList.getList().size()];
							for (int i = 0; i < reqBody.order_id.length; i++) {
								reqBody.order_id[i] = mOrderPayList.getList().get(i).orderId;
							}
							mPayAction.payOrder(reqBody, mTaskCallback);
						}
					}
				});
				
			} else {
				Toast.makeText(OrderPayActivity.this, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
			return false;
		}
		
		@Override
		public void postExecuteForFinal() {
			// As in each callback here, the dialog exists only between preExecute and
			// postExecuteForFinal.
			dialog.dismiss();
			dialog = null;
		}
	};
	
	/**
	 * 提交支付结果
	 */
	private AsyncTaskCallback<PayOrderRes> mTaskCallback = new AsyncTaskCallback<PayOrderRes>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(OrderPayActivity.this);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(PayOrderRes result) {
			if (result.isSuccess()) {
				Resources res = getResources();
				String title = res.getString(R.string.action_pay);
				String message = res.getString(R.string.message_success_pay);
				SuccessActivity.launchFrom(OrderPayActivity.this, title, message);
				// The success page is started first, then this activity finishes through the proxy
				// with a result for its caller.
				new IntentProxy(OrderPayActivity.this).finishActivityForResult();
			} else {
				Toast.makeText(OrderPayActivity.this, result.getErrorMessage(), Toast.LENGTH_SHORT).show();
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			dialog.dismiss();
			dialog = null;
		}
	};

}
