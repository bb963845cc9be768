/*
 * Forms the weather request from cityName and dateNumber, which toJson sends as strings in that
 * order. getService gives a fixed identifier and getResponse an empty QueryWeatherListRes to fill.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryWeatherListReq extends Request
{
	private static final long serialVersionUID = 1L;
	public String cityName;
	public String dateNumber;
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_weather_report";
	}

	@Override
	public IResponse getResponse()
	{
		return new QueryWeatherListRes();
	}

	@Override
	public String toJson()
	{
		StringBuffer sb = new StringBuffer();
		JsonBeanUtil.appendJson(sb, "cityName", cityName);
		JsonBeanUtil.appendJson(sb, "dateNumber", dateNumber);
		return sb.toString();
	}

}
