/*
 * Holds process-wide session state in static fields: the signed-in user, the chosen city and the
 * cart. A user with ID 0 counts as not logged in.
 */
package com.lorrivan.cgj.common;

import com.lorrivan.cgj.common.model.Cart;
import com.lorrivan.cgj.db.po.TAreaPO;
import com.lorrivan.cgj.http.vo.UserVO;

public class AppSession {
	
	public static UserVO mUser;
	public static TAreaPO mCity;
	public static Cart mCart = new Cart();
	
	
	public static long getUserId() {
		return mUser == null ? 0 : mUser.userID;
	}
	
	public static boolean isLogin() {
		return mUser != null && mUser.userID != 0;
	}
}
