/*
 * Request bean for the recent traffic-violation count of one vehicle, identified by its plate
 * number and frame number; GetViolationNewestTimesRes parses the answer.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Title: GetViolationNewestTimesReq.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 获取最近违章次数请求报文
 *
 */
public class GetViolationNewestTimesReq extends Request
{

    private static final long serialVersionUID = 1L;

    // 车牌号
    public String license_num;
    
    // 车架号
    public String vin;
    
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_traffic_warn_num";
	}

	@Override
	public IResponse getResponse()
	{
		return new GetViolationNewestTimesRes();
	}

	/**
	 * Sends license_num and then vin; both are passed as set, null included, so the caller decides
	 * which identifiers to fill.
	 */
	@Override
	public String toJson()
	{
	    StringBuffer sb = new StringBuffer();
	    JsonBeanUtil.appendJson(sb, "license_num", license_num);
	    JsonBeanUtil.appendJson(sb, "vin", vin);
	    return sb.toString();
	}
}
