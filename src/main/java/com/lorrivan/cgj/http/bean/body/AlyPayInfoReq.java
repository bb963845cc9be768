/*
 * Request bean asking the server for Alipay payment info for one order; it sends the merchant
 * order number and the total fee, and AliPayInfoRes parses the answer.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Title: AlyPayInfoReq.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 支付宝相关信息
 *
 */
public class AlyPayInfoReq extends Request
{

    private static final long serialVersionUID = 1L;

    // 商户订单号和订单总金额，服务器用商户私钥对订单信息签名
    public String out_trade_no;

    public String total_fee;

    /**
     * The body lists out_trade_no and then total_fee; Request.toJsonRequest wraps it together with
     * the service ID.
     */
    @Override
    public String toJson()
    {
    	StringBuffer sb = new StringBuffer();
    	JsonBeanUtil.appendJson(sb, "out_trade_no", out_trade_no);
    	JsonBeanUtil.appendJson(sb, "total_fee", total_fee);
    	return sb.toString();
    }

    @Override
    public String getService()
    {
	    return "cgj_2014_0.1_getalipay";
    }

	@Override
	public IResponse getResponse()
	{
	    return new AliPayInfoRes();
	}

}
