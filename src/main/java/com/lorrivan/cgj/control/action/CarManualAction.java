/*
 * Fetches the manual list for one car model id through QueryManualListTask and the caller's
 * callback.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.QueryManualListTask;
import com.lorrivan.cgj.http.bean.body.QueryCarManualListRes;

/**
 * 
 * <p>文件描述： 车辆手册Action
 */
public class CarManualAction extends BaseAction {

    public CarManualAction(Activity activity) {
        super(activity);
    }

    /**
     * 查询车辆手册列表
     */
    public void queryManualList(long produceId, AsyncTaskCallback<QueryCarManualListRes> asyncTaskCallback) {
        QueryManualListTask task = new QueryManualListTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        // A new task is made per call, and the long produceId is its only argument.
        task.execute(produceId);
    }
}
