/*
 * Holds the fields of an Alipay order request and joins them into the string that PayTask.pay
 * takes. toReq appends each non-null field as name="value", joined by &, in a fixed order with
 * sign and sign_type last. Only the signature is URL-encoded.
 */
package com.lorrivan.cgj.sdk;

import android.util.Log;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;

public class AlipayPayInfo {
	
	public String service = "mobile.securitypay.pay";
	/**
	 * 合作者身份ID
	 */
	public String partner;
	/**
	 * 卖家支付宝账号
	 */
	public String seller_id;
	/**
	 * 商户网站唯一订单号
	 */
	public String out_trade_no;
	/**
	 * 商品名称
	 */
	public String subject;
	/**
	 * 商品详细描述
	 */
	public String body;
	/**
	 * 商品总金额
	 */
	public float total_fee;
	/**
	 * 服务器异步通知页面路径
	 */
	public String notify_url;
	
	public String _input_charset = "utf-8";
	public String it_b_pay;
	public String extern_token;
	public String payment_type = "1";
	
	public String sign_type = "RSA";
	/**
	 * 服务器用商户私钥对订单信息做的签名
	 */
	public String sign;
	
	/**
	 * A fee of 12.5 gives total_fee="12.5". Because the float boxes to a non-null value, that pair
	 * always appears, unlike null String fields, which are skipped.
	 */
	public String toReq() {
		StringBuffer orderInfo = new StringBuffer();
		appendUrlParameter(orderInfo, "service", service);
		appendUrlParameter(orderInfo, "partner", partner);
		appendUrlParameter(orderInfo, "_input_charset", _input_charset);
		appendUrlParameter(orderInfo, "notify_url", notify_url);
		appendUrlParameter(orderInfo, "out_trade_no", out_trade_no);
		appendUrlParameter(orderInfo, "subject", subject);
		appendUrlParameter(orderInfo, "payment_type", payment_type);
		appendUrlParameter(orderInfo, "seller_id", seller_id);
		appendUrlParameter(orderInfo, "total_fee", total_fee);
		appendUrlParameter(orderInfo, "body", body);
		appendUrlParameter(orderInfo, "it_b_pay", it_b_pay);
		appendUrlParameter(orderInfo, "extern_token", extern_token);
		
		appendUrlParameter(orderInfo, "sign", encodeSign());
		appendUrlParameter(orderInfo, "sign_type", sign_type);
		
		String payInfo = orderInfo.toString();
		
		return payInfo;
	}
	
	
	private String encodeSign() {
		String sign = this.sign;
		if (sign == null) {
			Log.e("Alipay", "sign error");
		}
		
		try {
			// Encodes with the charset named in _input_charset, so characters such as +, / and =
			// in the signature become percent escapes.
			sign = URLEncoder.encode(sign, _input_charset);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
		}
		
		return sign;
	}
	
	/**
	 * Returns the same buffer so calls can chain. On an empty buffer, ("service", "x") appends
	 * service="x", and later pairs get a leading &. Values are written with toString and no
	 * escaping.
	 */
	public static StringBuffer appendUrlParameter(StringBuffer sb, String name, Object value) {
		if (value != null) {
			if (sb.length() > 0) {
				sb.append("&");
			}
			sb.append(name).append("=\"").append(value.toString()).append("\"");
		}
		return sb;
	}
}
