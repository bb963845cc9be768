/*
 * Account operations for the screens. Two parts read or change the local user table: finding the
 * last logged-in user, and turning off auto login on logout. The other parts start network tasks
 * for login, the sign-up SMS code, registration and password change. Database work runs inside
 * getDBApi().doDao with a callback that builds a TUserDao on the given SQLiteDatabase. Each
 * network method builds a new task bound to the current activity and attaches the caller's
 * callback, so results come back through that callback rather than as a return value.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.GetRegistSmsTask;
import com.lorrivan.cgj.control.task.LoginTask;
import com.lorrivan.cgj.control.task.ModifyPasswordTask;
import com.lorrivan.cgj.control.task.RegistTask;
import com.lorrivan.cgj.db.dao.TUserDao;
import com.lorrivan.cgj.db.po.TUserPO;
import com.lorrivan.cgj.http.bean.body.LoginRes;
import com.lorrivan.cgj.http.bean.body.ModifyPasswordReq;
import com.lorrivan.cgj.http.bean.body.ModifyPasswordRes;
import com.lorrivan.cgj.http.bean.body.RegistReq;
import com.lorrivan.cgj.http.bean.body.RegistRes;
import com.lorrivan.cgj.http.bean.body.SmsRes;

/**
 * 
 * <p>文件描述： 账户模块Action
 */
public class AccountAction extends BaseAction {

    public AccountAction(Activity activity) {
        super(activity);
    }

    /**
     * 查询上次登录用户
     */
    public TUserPO getLastLoginUser() {
        // The DAO result is cast to TUserPO and handed straight to the caller, so a null from
        // getLastLoginUser comes back as null.
        return (TUserPO)getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TUserDao dao = new TUserDao(db);
                return dao.getLastLoginUser();
            }
        });
    }
    
    /**
     * 登录
     * @param mobile 手机号
     * @param password 密码
     */
    public void login(String mobile, String password, AsyncTaskCallback<LoginRes> asyncTaskCallback) {
        // A fresh task per call keeps each callback tied to its own request; mobile and password
        // are passed in that order as the task's arguments.
        LoginTask task = new LoginTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(mobile, password);
    }
    
    /**
     * 退出登录
     */
    public void logout() {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TUserDao tUserDao = new TUserDao(db);
                // Needs a logged-in session: AppSession.mUser must be set and its userID must
                // match a stored row, or this lookup or the next assignment throws.
                TUserPO tUserPO = tUserDao.getUserById(AppSession.mUser.userID);
                tUserPO.auto_login = false;
                tUserDao.update(tUserPO);
                // The session is cleared only after the row has been updated, so if the update
                // throws, mUser stays set.
                AppSession.mUser = null;
                return null;
            }
        });
    }
    
    /**
     * 获取注册短信验证码
     */
    public void getRegistSms(String mobile, AsyncTaskCallback<SmsRes> asyncTaskCallback) {
        GetRegistSmsTask task = new GetRegistSmsTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(mobile);
    }

    /**
     * 注册
     */
    public void regist(RegistReq registReq, AsyncTaskCallback<RegistRes> asyncTaskCallback) {
        RegistTask task = new RegistTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(registReq);
    }

    /**
     * 修改密码
     */
    public void modifyPassword(ModifyPasswordReq modifyPasswordReq, AsyncTaskCallback<ModifyPasswordRes> callback) {
        ModifyPasswordTask task = new ModifyPasswordTask(getActivity());
        task.setAsyncTaskCallback(callback);
        task.execute(modifyPasswordReq);
    }

}
