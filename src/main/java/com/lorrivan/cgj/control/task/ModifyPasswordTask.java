/*
 * Sends a password-change request and, only when the response reports success, writes the new
 * password into the local user table through a DBApi write callback. The local copy therefore
 * changes only after the server accepts the change, and the response is returned either way.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.db.dao.TUserDao;
import com.lorrivan.cgj.http.bean.body.ModifyPasswordReq;
import com.lorrivan.cgj.http.bean.body.ModifyPasswordRes;

public class ModifyPasswordTask extends BaseAsyncTask<ModifyPasswordReq, Void, ModifyPasswordRes> {

	private HttpApi mHttpApi;
	private DBApi mDBApi;

	public ModifyPasswordTask(Activity activity) {
		super(activity);
		mHttpApi = new HttpApi(activity);
		mDBApi = new DBApi(activity);
	}

	@Override
	public ModifyPasswordRes inBackground(ModifyPasswordReq... params)
			throws Exception {
		// req is declared final so that the anonymous write callback below can read it.
		final ModifyPasswordReq req = params[0];
		ModifyPasswordRes response = mHttpApi.doRequest(req);
		// When the server refuses, the local table is left as it was.
		if (response.isSuccess()) {
			mDBApi.doDao(new DBApi.WriteCallback() {

				@Override
				public Object doInCallback(Context context, SQLiteDatabase db)
						throws Exception {
					TUserDao dao = new TUserDao(db);
					// userID must be a decimal number string, or parseLong throws
					// NumberFormatException inside the callback.
					long userId = Long.parseLong(req.userID);
					String password = req.passwordnew;
					dao.updatePassword(userId, password);
					return null;
				}
			});
		}
		return response;
	}

}
