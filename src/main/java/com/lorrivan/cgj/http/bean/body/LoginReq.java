/*
 * Request bean for user login that sends the login name and password under the login service ID;
 * LoginRes parses the answer.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

/** 
 * Description: 用户登录请求报文 
 * 
 */
public class LoginReq extends Request
{

    private static final long serialVersionUID = 1L;

    // 登录名
    public String loginname;
    
    // 登录密码
    public String password;
    
	@Override
	public String getService()
	{
		return "cgj_2014_0.1_login";
	}

	@Override
	public IResponse getResponse()
	{
		return new LoginRes();
	}

	/**
	 * The password is appended exactly as stored in the field, and nothing here transforms it.
	 */
	@Override
	public String toJson()
	{
	    StringBuffer sb=new StringBuffer();
		JsonBeanUtil.appendJson(sb,"loginname",loginname);
		JsonBeanUtil.appendJson(sb,"password",password);
	    return sb.toString();
	}
}
