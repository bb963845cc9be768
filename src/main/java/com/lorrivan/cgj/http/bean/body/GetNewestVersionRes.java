/*
 * Parses the newest-version reply: the version object under returnParams becomes a Version bean
 * with the version number, name, download address and update notes.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

/** 
 * Title: GetNewestVersionRes.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 最新版本响应报文
 * 
 */
public class GetNewestVersionRes extends Response
{
    private static final long serialVersionUID = 1L;

    // 最新版本信息
    public Version version;
    
	/**
	 * version stays null when the reply has no version object, so callers must null-check it
	 * before they read ver_no or app_url.
	 */
	@Override
	public void fromJson(JSONObject jRJSONObject) throws Exception
	{
		JSONObject jVersionJSONObject = JsonBeanUtil.getJSONObject(jRJSONObject, "version");
		if(jVersionJSONObject != null)
		{
			version = new Version();
			version.fromJson(jVersionJSONObject);
		}
	
	}

	public static class Version implements IResponse
    {
		private static final long serialVersionUID = 1L;

		// 版本号
		public String ver_no;
		
		// 版本名称
		public String ver_name;
		
		// 下载地址
		public String app_url;
		
		// 更新描述
		public String update_des;
		
        /**
         * Copies four string keys; ver_no is kept as text, so comparing versions needs a parse by
         * the caller.
         */
        @Override
		public void fromJson(JSONObject jVersionJSONObject) throws Exception
		{
        	ver_no = JsonBeanUtil.getJSONString(jVersionJSONObject, "ver_no");
        	ver_name = JsonBeanUtil.getJSONString(jVersionJSONObject, "ver_name");
        	app_url = JsonBeanUtil.getJSONString(jVersionJSONObject, "app_url");
        	update_des = JsonBeanUtil.getJSONString(jVersionJSONObject, "update_des");
		}
    }
}
