/*
 * Reads and stores a car's reminder record in the local database. Each call runs a TRemindDao
 * inside getDBApi().doDao.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.db.dao.TRemindDao;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.db.po.TRemindPO;

/**
 * 
 * <p>文件描述： 车辆提醒Action
 */
public class CarRemindAction extends BaseAction {

    public CarRemindAction(Activity activity) {
        super(activity);
    }
    
    /**
     * Looks the reminder up by the car's id, so tCarPO must not be null. The result is cast to
     * TRemindPO and is whatever getByCarId returns.
     */
    public TRemindPO getRemind(final TCarPO tCarPO) {
        return (TRemindPO) getDBApi().doDao(new DBApi.ReadCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TRemindDao tRemindDao = new TRemindDao(db);
                return tRemindDao.getByCarId(tCarPO.id);
            }
        });
    }
    
    /**
     * 保存提醒信息
     */
    public void saveRemind(final TRemindPO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TRemindDao dao = new TRemindDao(db);
                // A null id inserts a new reminder row; any other id updates the stored one.
                if (po.id == null) {
                    dao.insert(po);
                } else {
                    dao.update(po);
                }
                return null;
            }
        });
    }
}
