/*
 * Reads and writes the app's small persisted settings in one private SharedPreferences file named
 * by Config.sp_name: a first-startup flag, and the chosen city's code and name. Each method opens
 * the preferences afresh through the stored Context.
 */
package com.lorrivan.cgj.other.dao;

import android.content.Context;
import android.content.SharedPreferences;

import com.lorrivan.cgj.common.Config;
import com.lorrivan.cgj.db.DBUtil;
import com.lorrivan.cgj.db.po.TAreaPO;

public class SpDao {
	private Context mContext;
	
	public SpDao (Context context) {
		mContext = context;
	}
	
	private SharedPreferences getSharedPreferences () {
		return mContext.getSharedPreferences(Config.sp_name, Context.MODE_PRIVATE);
	}
	
	public static final String SP_IS_FIRST_STARTUP = "sp.isFirstStartup";
	
	/** 是否为第一次启动 */
	public boolean isFirstStartup () {
		// Defaults to true, so a fresh install counts as a first startup until
		// saveFirstStartup(false) is called.
		return getSharedPreferences().getBoolean(SP_IS_FIRST_STARTUP, true);
	}
	
	/** 保存是否为第一次启动 */
	public void saveFirstStartup (boolean isFirstStartup) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putBoolean(SP_IS_FIRST_STARTUP, isFirstStartup).commit();
	}
	
	public static final String SP_CITY_CODE = "sp.cityCode";
	public static final String SP_CITY_NAME = "sp.cityName";
	
	/** 保存城市 */
	public void saveCity (TAreaPO city) {
		SharedPreferences sp = getSharedPreferences();
		sp.edit().putString(SP_CITY_CODE, city.area_code)
		.putString(SP_CITY_NAME, city.area_name).commit();
	}
	
	/** 获取城市 */
	public TAreaPO getCity () {
		SharedPreferences sp = getSharedPreferences();
		TAreaPO city = null;
		// Only the code key decides whether a city exists; without it null is returned. The type
		// is never stored and is always set to the city area type on reading.
		if (sp.contains(SP_CITY_CODE)) {
			city = new TAreaPO();
			city.area_code = sp.getString(SP_CITY_CODE, "");
			city.area_name = sp.getString(SP_CITY_NAME, "");
			city.area_type = DBUtil.CITY_AREA_TYPE;
		}
		return city;
	}
}
