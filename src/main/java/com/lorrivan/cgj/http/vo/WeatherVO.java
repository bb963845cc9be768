/*
 * Serializable view that copies the date, temperature, weather state and car-wash index from one
 * entry of a parsed weather response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryWeatherListRes;

import java.io.Serializable;
import java.util.Date;

public class WeatherVO implements Serializable {
	private static final long serialVersionUID = 1L;

	/**
	 * Stored as a Date object, not as text.
	 */
	public Date date_desc; // 日期
	public String weather_temperature; // 温度
	public String weather_state; // 天气状态
	public String weather_oper; // 洗车指数

	/**
	 * Fields are copied directly from the source bean, so a null bean throws NullPointerException.
	 */
	public WeatherVO(QueryWeatherListRes.Weather bean) {
		date_desc = bean.date_desc;
		weather_temperature = bean.weather_temperature;
		weather_state = bean.weather_state;
		weather_oper = bean.weather_oper;
	}

}
