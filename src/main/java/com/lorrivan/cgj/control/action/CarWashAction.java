/*
 * Starts QueryWeatherListTask with no arguments and delivers the weather list to the caller's
 * callback.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.QueryWeatherListTask;
import com.lorrivan.cgj.http.bean.body.QueryWeatherListRes;

/**
 * 
 * <p>文件描述： 洗车模块Action
 */
public class CarWashAction extends BaseAction {

    public CarWashAction(Activity activity) {
        super(activity);
    }

    /**
     * 查询天气情况
     */
    public void queryWeatherList(AsyncTaskCallback<QueryWeatherListRes> asyncTaskCallback) {
        // Each call makes a new task, so calling twice starts two separate tasks.
        QueryWeatherListTask task = new QueryWeatherListTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute();
    }
}
