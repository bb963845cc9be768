package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

/** 
 * Title: CommentOrderRes.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 评论服务单响应报文
 *
 */
public class CommentOrderRes extends Response
{
    private static final long serialVersionUID = 1L;

	/**
	 * The evaluation reply has no payload. Success or failure comes only from returnCode.
	 */
	@Override
	public void fromJson(JSONObject jRJSONObject) throws Exception
	{
	
	}
}
