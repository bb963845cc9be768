/*
 * Serializable holder for the user identity returned by a login or registration response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.LoginRes;
import com.lorrivan.cgj.http.bean.body.RegistRes;

import java.io.Serializable;

public class UserVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public String username; // 用户名
	/**
	 * Neither constructor sets username or password; callers must assign them if they are needed.
	 */
	public String password; // 密码
	public Long userID;
	public String userhead;

	public UserVO(LoginRes.User bean) {
		userID = bean.userID;
		userhead = bean.userhead;
	}

	/**
	 * Registration gives only the id, so userhead stays null.
	 */
	public UserVO(RegistRes.User bean) {
		userID = bean.userID;
	}

}
