/*
 * Parses the reply to the Alipay info request: the alipay object inside returnParams is copied key
 * by key into a nested Alipay bean that holds the signing and business parameters sent by the
 * server.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

/** 
 * Title: AliPayInfoRes.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 支付宝支付信息
 * 
 */
public class AliPayInfoRes extends Response
{

	private static final long serialVersionUID = 1L;

	// 支付宝核心参数
    public Alipay alipay = new Alipay();
    
	/**
	 * alipay starts non-null, so when the alipay key is missing the bean keeps its unset null
	 * fields instead of the field becoming null.
	 */
	@Override
	public void fromJson(JSONObject jRJSONObject) throws Exception
	{
		JSONObject jAlipayJSONObject = JsonBeanUtil.getJSONObject(jRJSONObject, "alipay");
		if(jAlipayJSONObject != null)
			alipay.fromJson(jAlipayJSONObject);
	}

    /**
     * Payment parameters held as plain strings; the fields that fromJson reads come from the JSON
     * key of the same name, and a second call overwrites earlier values.
     */
    public static class Alipay implements IResponse
    {
		private static final long serialVersionUID = 1L;
		
		/*
		 * =========== 以下信息为签名必须的参数 ===========
		 */
		// 合作者ID
		public String partner;
		
		// 收款支付宝账号
		public String seller_id;
		
		// 签名方式
		public String sign_type;
		
		// 未付款交易的超时时间
		public String it_b_pay;
		
		// 服务器异步通知地址
		public String notify_url;
		
		// 参数编码
		public String input_charset;
		
		/*
		 *  支付类型
		 */
		public String payment_type;
		
		/* 
		 * =========== 以下信息为业务参数 ===========
		 */
		/* 
		 * 商品名称
		 */
		public String subject;
		
		/* 
		 * 商品描述
		 */
		public String body;
		
		/* 
		 * 商户订单号
		 */
		public String out_trade_no;
		
		/* 
		 * 订单总金额
		 */
		public String total_fee;
		
		/* 
		 * 接口名称
		 */
		public String service;
		
		// 服务器对订单信息的RSA签名，商户私钥只在服务器上
		public String sign;
		
        /**
         * Reads eleven keys by name, and the order of the assignments carries no meaning; a field
         * whose key is absent gets whatever the helper returns for a missing key.
         */
        @Override
		public void fromJson(JSONObject jAlipayJSONObject) throws Exception
		{
        	partner = JsonBeanUtil.getJSONString(jAlipayJSONObject, "partner");
        	input_charset = JsonBeanUtil.getJSONString(jAlipayJSONObject, "input_charset");
        	sign_type = JsonBeanUtil.getJSONString(jAlipayJSONObject, "sign_type");
        	notify_url = JsonBeanUtil.getJSONString(jAlipayJSONObject, "notify_url");
        	sign = JsonBeanUtil.getJSONString(jAlipayJSONObject, "sign");
        	subject = JsonBeanUtil.getJSONString(jAlipayJSONObject, "subject");
        	payment_type = JsonBeanUtil.getJSONString(jAlipayJSONObject, "payment_type");
        	seller_id = JsonBeanUtil.getJSONString(jAlipayJSONObject, "seller_id");
        	body = JsonBeanUtil.getJSONString(jAlipayJSONObject, "body");
        	it_b_pay = JsonBeanUtil.getJSONString(jAlipayJSONObject, "it_b_pay");
        	service = JsonBeanUtil.getJSONString(jAlipayJSONObject, "service");
		}
    }
}
