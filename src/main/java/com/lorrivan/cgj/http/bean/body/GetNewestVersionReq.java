/*
 * Request bean asking for the newest app version for one app type; GetNewestVersionRes parses the
 * answer.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Title: GetNewestVersionReq.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 最新版本请求报文
 * 
 */
public class GetNewestVersionReq extends Request
{

    private static final long serialVersionUID = 1L;

    // 应用类型
    public String app_type;
    
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_version";
	}

	@Override
	public IResponse getResponse()
	{
		return new GetNewestVersionRes();
	}

	/**
	 * The body holds only app_type, which is passed to appendJson as is, null included.
	 */
	@Override
	public String toJson()
	{
	    StringBuffer sb=new StringBuffer();
		JsonBeanUtil.appendJson(sb,"app_type",app_type);
	    return sb.toString();
	}
}
