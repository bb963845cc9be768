/*
 * Request bean for changing a user's password: it sends the user ID with the old and new passwords
 * under the password service ID, and ModifyPasswordRes parses the answer.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Title: ModifyPasswordReq.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 修改密码请求报文
 *
 */
public class ModifyPasswordReq extends Request
{

    private static final long serialVersionUID = 1L;

    // 用户ID
    public String userID;
    
    // 旧密码
    public String passwordold;
    
    // 新密码
    public String passwordnew;
    
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_userpassword";
	}

	@Override
	public IResponse getResponse()
	{
		return new ModifyPasswordRes();
	}

	/**
	 * Sends userID, passwordold and passwordnew in that order; the values go out exactly as set,
	 * and nothing here compares the old and new passwords.
	 */
	@Override
	public String toJson()
	{
	    StringBuffer sb=new StringBuffer();
		JsonBeanUtil.appendJson(sb,"userID",userID);
		JsonBeanUtil.appendJson(sb, "passwordold", passwordold);
		JsonBeanUtil.appendJson(sb, "passwordnew", passwordnew);
	    return sb.toString();
	}
}
