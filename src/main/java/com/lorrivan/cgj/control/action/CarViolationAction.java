/*
 * Offers two ways to get a car's traffic violations. The first sends a request object through
 * QueryViolationListTask. The second gives the car itself to QueryViolationListByCacheTask for
 * cached results. Both build a new task per call and report through the caller's callback, each
 * with its own response type.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.QueryViolationListByCacheTask;
import com.lorrivan.cgj.control.task.QueryViolationListTask;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryViolationListByCacheRes;
import com.lorrivan.cgj.http.bean.body.QueryViolationListReq;
import com.lorrivan.cgj.http.bean.body.QueryViolationListRes;

/**
 * 
 * <p>文件描述： 违章查询模块Action
 */
public class CarViolationAction extends BaseAction {

    public CarViolationAction(Activity activity) {
        super(activity);
    }
    
    /**
     * 查询违章列表
     */
    public void queryViolationList(QueryViolationListReq req, AsyncTaskCallback<QueryViolationListRes> asyncTaskCallback) {
        // The request object is passed through unchanged; the caller fills in its fields.
        QueryViolationListTask queryViolationListTask = new QueryViolationListTask(getActivity());
        queryViolationListTask.setAsyncTaskCallback(asyncTaskCallback);
        queryViolationListTask.execute(req);
    }
    
    /**
     * 查询违章缓存列表
     */
    public void queryViolationListByCache(TCarPO tCarPO, AsyncTaskCallback<QueryViolationListByCacheRes> asyncTaskCallback) {
        // This path takes the car entity rather than a request object.
        QueryViolationListByCacheTask queryViolationListByCacheTask = new QueryViolationListByCacheTask(getActivity());
        queryViolationListByCacheTask.setAsyncTaskCallback(asyncTaskCallback);
        queryViolationListByCacheTask.execute(tCarPO);
    }
}
