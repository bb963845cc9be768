/*
 * Looks up the signed-in user's default car in the local database. It runs a read callback through
 * the base action's DB helper and returns whatever TCarDao gives back, cast to TCarPO.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.db.dao.TCarDao;
import com.lorrivan.cgj.db.po.TCarPO;

/**
 * Session模块Action
 */
public class SessionAction extends BaseAction {

    public SessionAction(Activity activity) {
        super(activity);
    }

    /**
     * 获取当前用户默认车辆
     *
     * @return
     */
    public TCarPO getCurrentUserCar() {
        return (TCarPO) getDBApi().doDao(new DBApi.ReadCallback() {

            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                // 查询用户默认车辆信息
                TCarDao carDao = new TCarDao(db);
                // The user id is read from AppSession when the callback runs, so it reflects the
                // session at query time, not at construction.
                return carDao.getByUserDefault(AppSession.getUserId());
            }
        });
    }

}
