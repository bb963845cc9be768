package com.lorrivan.cgj.http.bean.body;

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

    @Override
    public String toJson()
    {
    	return "";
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
