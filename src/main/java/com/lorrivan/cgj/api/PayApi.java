/*
 * Starts an Alipay payment from a server response and reports to the caller whether it succeeded.
 * The response's payment fields are copied into an AlipayPayInfo, the helper is given a handler,
 * and the outcome arrives through that handler as a single onCompleted call.
 */
package com.lorrivan.cgj.api;

import android.app.Activity;
import android.text.TextUtils;
import android.widget.Toast;

import com.lorrivan.cgj.http.bean.Response;
import com.lorrivan.cgj.http.bean.body.AliPayInfoRes;
import com.lorrivan.cgj.sdk.AlipayHelper;
import com.lorrivan.cgj.sdk.AlipayPayInfo;
import com.lorrivan.cgj.sdk.AlipayPayResult;

public class PayApi {
	public interface PayCallback {
		public void onCompleted(boolean isPay);
	}
	
	public static void payByAlipay(final Activity activity, Response res, final PayCallback callback) {
    	AlipayHelper alipay = new AlipayHelper(activity);
    	alipay.setOnAlipayResponse(new AlipayHelper.OnAlipayResponseHandler() {
			
			@Override
			public void onPayResponse(AlipayPayResult payResult) {
	            // Only status "9000" counts as paid; every other status, including "8000", reports
	            // false to the callback.
	            if (TextUtils.equals(payResult.getResultStatus(), "9000")) {
	                callback.onCompleted(true);
	            } else {
	                // 判断resultStatus 为非“9000”则代表可能支付失败
	                // “8000”代表支付结果还在等待确认
	                if (TextUtils.equals(payResult.getResultStatus(), "8000")) {
	                    Toast.makeText(activity, "支付宝支付正在处理", Toast.LENGTH_SHORT).show();
	                } else if (TextUtils.equals(payResult.getResultStatus(), "4000")) {
	                    // “4000”代表支付发生错误
	                    Toast.makeText(activity, "支付宝支付发生错误", Toast.LENGTH_SHORT).show();
	                }
	                // 其他状态（如用户取消）也回调未支付
	                callback.onCompleted(false);
	            }
			}
			
			@Override
			public void onPayRequest() {
				
			}
		});
    	
    	AlipayPayInfo info = new AlipayPayInfo();
    	// Fields are copied only for an AliPayInfoRes; for any other response type, pay is called
    	// with a fresh, unfilled AlipayPayInfo.
    	if (res instanceof AliPayInfoRes) {
    		AliPayInfoRes pay = (AliPayInfoRes)res;
	    	info.service = pay.alipay.service;
	    	info.partner = pay.alipay.partner;
	    	info._input_charset = pay.alipay.input_charset;
	    	info.sign_type = pay.alipay.sign_type;
	    	info.notify_url = pay.alipay.notify_url;
	    	info.sign = pay.alipay.sign;
	    	
	    	info.out_trade_no = pay.alipay.out_trade_no;
	    	info.subject = pay.alipay.subject;
	    	info.payment_type = pay.alipay.payment_type;
	    	info.seller_id = pay.alipay.seller_id;
	    	// The fee arrives as text; a value that is not a number throws NumberFormatException
	    	// here, before pay is called.
	    	info.total_fee = Float.parseFloat(pay.alipay.total_fee);
	    	info.body = pay.alipay.body;
	    	
	    	info.it_b_pay = pay.alipay.it_b_pay;
    	}
    	
    	alipay.pay(info);
	}
}
