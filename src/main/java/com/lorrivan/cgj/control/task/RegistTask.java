/*
 * Registers a new account on the server and, on success, saves the login locally and makes it the
 * session user. The saved row carries the username and password from the request, and
 * WelcomeTask.autoLogin later reads those back to log in on the next start. A failed response is
 * returned with no local or session change.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.api.DBApi.WriteCallback;
import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.db.dao.TUserDao;
import com.lorrivan.cgj.db.po.TUserPO;
import com.lorrivan.cgj.http.bean.body.RegistReq;
import com.lorrivan.cgj.http.bean.body.RegistRes;
import com.lorrivan.cgj.http.vo.UserVO;

import java.util.Date;

public class RegistTask extends BaseAsyncTask<RegistReq, Void, RegistRes> {

    private HttpApi mHttpApi;
    private DBApi mDBApi;

    public RegistTask(Activity context) {
        super(context);
        mHttpApi = new HttpApi(context);
        mDBApi = new DBApi(context);
    }

    @SuppressWarnings("deprecation")
    @Override
    public RegistRes inBackground(RegistReq... params) throws Exception {
        RegistReq req = params[0];

        RegistRes response = mHttpApi.doRequest(req);

        if (response.isSuccess()) {
            final UserVO userVO = new UserVO(response.user);
            // The credentials come from the request, not the server response, so the stored row
            // matches what the user entered.
            userVO.username = req.loginname;
            userVO.password = req.password;
            mDBApi.doDao(new WriteCallback() {
                @Override
                public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                    TUserDao tUserDao = new TUserDao(db);
                    TUserPO tUserPO = new TUserPO();
                    tUserPO.user_id = userVO.userID;
                    tUserPO.username = userVO.username;
                    tUserPO.password = userVO.password;
                    tUserPO.auto_login = true;
                    tUserPO.last_login_date = new Date();
                    tUserDao.insert(tUserPO);
                    // Runs after the insert and passes the new user's id with false, which targets
                    // the auto-login flag of the other saved users.
                    tUserDao.updateOtherUserNotAutoLogin(tUserPO.user_id, false);
                    return null;
                }
            });
            AppSession.mUser = userVO;

        }

        return response;
    }

}
