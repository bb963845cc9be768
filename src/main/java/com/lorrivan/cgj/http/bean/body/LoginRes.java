/*
 * Parses the login reply: the user object under returnParams becomes a User bean that holds the
 * user ID and the avatar.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONObject;

/** 
 * Description: 登录响应报文
 * 
 */
public class LoginRes extends Response
{
    private static final long serialVersionUID = 1L;

    // 用户信息
    public User user;
    
	/**
	 * user is set only when a user object is present, so a success code with no user object leaves
	 * it null.
	 */
	@Override
	public void fromJson(JSONObject jRJSONObject) throws Exception
	{
		JSONObject jUserJSONObject = JsonBeanUtil.getJSONObject(jRJSONObject, "user");
		if(jUserJSONObject != null)
		{
			user = new User();
			user.fromJson(jUserJSONObject);
		}
	}

	public static class User implements IResponse
    {
		private static final long serialVersionUID = 1L;

		// 用户id
        public Long userID;
		
		// 用户头像
		public String userhead;
		
        /**
         * userID is read as a Long, while ModifyPasswordReq and CommentOrderReq send it as a
         * string.
         */
        @Override
		public void fromJson(JSONObject jUserJSONObject) throws Exception
		{
        	userID = JsonBeanUtil.getJSONLong(jUserJSONObject, "userID");
        	userhead = JsonBeanUtil.getJSONString(jUserJSONObject, "userhead");
		}
    }
}
