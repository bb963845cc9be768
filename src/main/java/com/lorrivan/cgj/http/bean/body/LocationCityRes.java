/*
 * Parses the city-location reply: the location object under returnParams becomes a Location bean
 * with an area code and an area name.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

/** 
 * Title: LocationCityRes.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 定位城市响应报文
 *
 */
public class LocationCityRes extends Response
{
    private static final long serialVersionUID = 1L;

    // 城市实体
    public Location location;
    
	/**
	 * location stays null when the reply omits the key, so a successful reply can still carry no
	 * city.
	 */
	@Override
	public void fromJson(JSONObject jRJSONObject) throws Exception
	{
		JSONObject jLocationJSONObject = JsonBeanUtil.getJSONObject(jRJSONObject, "location");
		if(jLocationJSONObject != null)
		{
			location = new Location();
			location.fromJson(jLocationJSONObject);
		}
	}

	public static class Location implements IResponse
    {
		private static final long serialVersionUID = 1L;

		// 地区编号
		public String location_code;
		
		// 地区名称
		public String location_name;
		
		/**
		 * Both values are read as strings, and location_code is kept as text rather than as a
		 * number.
		 */
		@Override
		public void fromJson(JSONObject jLocationJSONObject) throws Exception
		{
			location_code = JsonBeanUtil.getJSONString(jLocationJSONObject, "location_code");
			location_name = JsonBeanUtil.getJSONString(jLocationJSONObject, "location_name");
		}
    }
}
