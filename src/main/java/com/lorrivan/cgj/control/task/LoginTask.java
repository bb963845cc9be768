/*
 * Logs a user in from params[0] (name) and params[1] (password). On a successful reply it builds a
 * UserVO, saves the account to the local user table, and then sets AppSession.mUser. An
 * unsuccessful reply is returned without touching the database or the session.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.db.dao.TUserDao;
import com.lorrivan.cgj.db.po.TUserPO;
import com.lorrivan.cgj.http.bean.body.LoginReq;
import com.lorrivan.cgj.http.bean.body.LoginRes;
import com.lorrivan.cgj.http.vo.UserVO;

import java.util.Date;

/**
 * 登录
 * 
 */
public class LoginTask extends BaseAsyncTask<String, Void, LoginRes> {

	private HttpApi mHttpApi;
	private DBApi mDBApi;

	public LoginTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
		mDBApi = new DBApi(activity);
	}

	@Override
	public LoginRes inBackground(String... params) throws Exception {
		final String username = params[0];
		final String password = params[1];

		LoginReq req = new LoginReq();
		req.loginname = username;
		req.password = password;

		LoginRes response = mHttpApi.doRequest(req);

		if (response.isSuccess()) {
			// Built from response.user, then given the credentials that were sent.
			final UserVO userVO = new UserVO(response.user);
			userVO.username = req.loginname;
			userVO.password = req.password;

			// The stored row always gets auto_login true and the current time as last_login_date.
			final TUserPO tUserPO = new TUserPO();
			tUserPO.user_id = userVO.userID;
			tUserPO.username = username;
			tUserPO.password = password;
			tUserPO.last_login_date = new Date();
			tUserPO.auto_login = true;

			mDBApi.doDao(new DBApi.ReadCallback() {
				@Override
				public Object doInCallback(Context context, SQLiteDatabase db)
						throws Exception {
					TUserDao userDao = new TUserDao(db);

					// A username that already exists goes through update; a new one is inserted.
					if (userDao.existUsername(tUserPO.username)) {
						userDao.update(tUserPO);
					} else {
						userDao.insert(tUserPO);
					}

					return null;
				}
			});
			// Set only after the database call returns.
			AppSession.mUser = userVO;
		}
		return response;
	}

}
