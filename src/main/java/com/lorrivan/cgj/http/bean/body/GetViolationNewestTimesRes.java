/*
 * Parses the violation-count reply: the trafficenum object under returnParams becomes a
 * ViolationTimes bean that holds a single count.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

/** 
 * Title: GetViolationNewestTimesRes.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 获取最近违章次数响应报文
 *
 */
public class GetViolationNewestTimesRes extends Response
{
    private static final long serialVersionUID = 1L;

    // 违章次数信息
    public ViolationTimes trafficenum;
    
	/**
	 * trafficenum stays null when the key is absent, and callers must tell that case apart from a
	 * reported count of zero.
	 */
	@Override
	public void fromJson(JSONObject jRJSONObject) throws Exception
	{
		JSONObject jTrafficenumJSONObject = JsonBeanUtil.getJSONObject(jRJSONObject, "trafficenum");
		if(jTrafficenumJSONObject != null)
		{
			trafficenum = new ViolationTimes();
			trafficenum.fromJson(jTrafficenumJSONObject);
		}
	}

	public static class ViolationTimes implements IResponse
    {
		private static final long serialVersionUID = 1L;

		// 违章次数
		public Integer number;

		/**
		 * number is a boxed Integer read with getJSONInt, and it is the only field this bean
		 * reads.
		 */
		@Override
		public void fromJson(JSONObject jTrafficenumJSONObject) throws Exception
		{
			number = JsonBeanUtil.getJSONInt(jTrafficenumJSONObject, "number");
		}
    }
}
