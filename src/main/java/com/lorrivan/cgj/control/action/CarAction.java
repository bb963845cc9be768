/*
 * Car operations. Three network lookups walk from brands, to the series of a brand id, to the
 * models of a series id, each through a new task and the caller's callback. Local read, save and
 * delete work on car rows, and another task loads the main screen's car data. Local work runs
 * inside getDBApi().doDao with a callback that creates a TCarDao on the database it is given.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.MainCarTask;
import com.lorrivan.cgj.control.task.QueryCarBrandListTask;
import com.lorrivan.cgj.control.task.QueryCarProduceListTask;
import com.lorrivan.cgj.control.task.QueryCarSeriesListTask;
import com.lorrivan.cgj.db.dao.TCarDao;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryCarBrandListRes;
import com.lorrivan.cgj.http.bean.body.QueryCarProduceListRes;
import com.lorrivan.cgj.http.bean.body.QueryCarSeriesListRes;

/**
 * 
 * <p>文件描述： 车辆模块Action
 */
public class CarAction extends BaseAction {

    public CarAction(Activity activity) {
        super(activity);
    }
    
    /**
     * 查询车辆品牌列表
     */
    public void queryCarBrandList(AsyncTaskCallback<QueryCarBrandListRes> asyncTaskCallback) {
        QueryCarBrandListTask task = new QueryCarBrandListTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute();
    }
    
    /**
     * 查询品牌下的车系列表
     */
    public void queryCarSeriesList(long brandId, AsyncTaskCallback<QueryCarSeriesListRes> asyncTaskCallback) {
        QueryCarSeriesListTask task = new QueryCarSeriesListTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(brandId);
    }
    
    /**
     * 查询车系下的车型列表
     */
    public void queryCarProduceList(long seriesId, AsyncTaskCallback<QueryCarProduceListRes> asyncTaskCallback) {
        QueryCarProduceListTask task = new QueryCarProduceListTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(seriesId);
    }

    /**
     * 根据id获取车辆信息
     */
    public TCarPO getCar(final int carId) {
        // Reads through a ReadCallback, unlike the save and delete methods, and casts whatever
        // getById returns to TCarPO for the caller.
        return (TCarPO) getDBApi().doDao(new DBApi.ReadCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TCarDao dao = new TCarDao(db);
                return dao.getById(carId);
            }
        });
    }
    
    /**
     * 保存车辆信息
     */
    public void saveCar(final TCarPO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TCarDao dao = new TCarDao(db);
                // A null id marks a car not yet stored, so it is inserted; any other id updates
                // the existing row. po itself must not be null.
                if (po.id == null) {
                    dao.insert(po);
                } else {
                    dao.update(po);
                }
                return null;
            }
        });
    }
    
    /**
     * 删除车辆
     */
    public void deleteCar(final TCarPO po) {
        getDBApi().doDao(new DBApi.WriteCallback() {
            @Override
            public Object doInCallback(Context context, SQLiteDatabase db) throws Exception {
                TCarDao dao = new TCarDao(db);
                // Deletes by po.id only, so the other fields of po play no part; po must not be
                // null.
                dao.delete(po.id);
                return null;
            }
        });
    }

    /**
     * 获取主界面车辆信息
     */
    public void getMainCarInfo(TCarPO tCarPO, AsyncTaskCallback<Object[]> asyncTaskCallback) {
        // The callback receives an Object[] whose contents are defined by MainCarTask.
        MainCarTask task = new MainCarTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(tCarPO);
    }
}
