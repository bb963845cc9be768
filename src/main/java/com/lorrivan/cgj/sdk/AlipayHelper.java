/*
 * Runs an Alipay payment on a worker thread and reports back through a listener. pay stores the
 * order. The worker turns it into a request string, calls the blocking PayTask.pay and sends the
 * raw result to a Handler. The Handler wraps it in AlipayPayResult and passes it to onPayResponse
 * on the Handler's thread.
 */
package com.lorrivan.cgj.sdk;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.os.Handler;
import android.os.Message;
import android.util.Log;

import com.alipay.sdk.app.PayTask;

public class AlipayHelper {
	
	private static final String TAG = AlipayHelper.class.getSimpleName();
	private static final int SDK_PAY_FLAG = 1;
	
	private Activity mActivity;
	
	private AlipayPayInfo mPayInfo;
	private OnAlipayResponseHandler mOnAlipayResponseHandler;
	
	@SuppressLint("HandlerLeak")
	private Handler mHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
			case SDK_PAY_FLAG: {
				AlipayPayResult payResult = new AlipayPayResult((String) msg.obj);
				if (mOnAlipayResponseHandler != null) {
					mOnAlipayResponseHandler.onPayResponse(payResult);
				}
				break;
			}
			default:
				break;
			}
		};
	};
	
	public interface OnAlipayResponseHandler {
		/**
		 * 发起请求后操作
		 */
		public void onPayRequest();
		public void onPayResponse(AlipayPayResult payResult);
	}
	
	public AlipayHelper(Activity activity) {
		this.mActivity = activity;
	}
	
	public void setOnAlipayResponse(OnAlipayResponseHandler handler) {
		mOnAlipayResponseHandler = handler;
	}
	
	public void pay(AlipayPayInfo payInfo) {
		// The worker reads this field, not the argument, when it runs.
		this.mPayInfo = payInfo;
		final Runnable payRunnable = new Runnable() {

			@Override
			public void run() {
				// 构造PayTask 对象
				PayTask alipay = new PayTask(mActivity);
				// 调用支付接口，获取支付结果
				String payInfo = mPayInfo.toReq();
				Log.d(TAG, "request: " + payInfo);
				String result = alipay.pay(payInfo);
				
				Message msg = new Message();
				msg.what = SDK_PAY_FLAG;
				msg.obj = result;
				mHandler.sendMessage(msg);
				
				// This is called on the worker thread after the result message is sent, so it may
				// run before or after onPayResponse.
				if (mOnAlipayResponseHandler != null) {
					mOnAlipayResponseHandler.onPayRequest();
				}
			}
		};
		
		Thread payThread = new Thread(payRunnable);
		payThread.start();
	}
}
