/*
 * Loads one page of the interaction list for a type id through QueryInteractPageListTask and the
 * caller's callback.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.QueryInteractPageListTask;
import com.lorrivan.cgj.http.bean.body.QueryInteractPageListRes;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

/**
 * 
 * <p>文件描述： 互动模块Action
 */
public class InteractAction extends BaseAction {

    public InteractAction(Activity activity) {
        super(activity);
    }

    /**
     * 查询互动分页列表
     * @param y_type 类型ID
     * @param page 分页参数
     */
    public void queryInteractPageList(String y_type, Page page, AsyncTaskCallback<QueryInteractPageListRes> asyncTaskCallback) {
        QueryInteractPageListTask task = new QueryInteractPageListTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        // y_type and page are passed in that order; Page comes from the pull-to-refresh plugin
        // package.
        task.execute(y_type, page);
    }
}
