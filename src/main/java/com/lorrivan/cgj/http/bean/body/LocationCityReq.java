/*
 * Request bean asking the server which city the client is in; it carries no parameters, and
 * LocationCityRes parses the answer.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Title: LocationCityReq.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 定位城市请求报文
 *
 */
public class LocationCityReq extends Request
{

    private static final long serialVersionUID = 1L;

    @Override
    public String getService()
    {
	    return "cgj_2014_0.1_location_city";
    }

	@Override
	public IResponse getResponse()
	{
	    return new LocationCityRes();
	}

	/**
	 * Always returns an empty string, because this request has no fields.
	 */
	@Override
	public String toJson()
	{
	    StringBuffer sb=new StringBuffer();
	    return sb.toString();
	}
}
