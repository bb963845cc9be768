/*
 * Starts version checks through GetNewestVersionTask, either in auto-check mode or plainly for a
 * manual check.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.control.task.GetNewestVersionTask;

/**
 * 
 * <p>文件描述： 系统模块
 */
public class AppAction extends BaseAction {

    public AppAction(Activity activity) {
        super(activity);
    }

    /**
     * 自动检查升级
     */
    public void autoCheckAppVersion() {
        //检查升级
        GetNewestVersionTask task = new GetNewestVersionTask(getActivity());
        // Auto-check mode is the only difference from checkAppVersion. Neither method attaches a
        // callback.
        task.setAutoCheckMode(true);
        task.execute();
    }
    
    /**
     * 手动检查升级
     */
    public void checkAppVersion() {
        //检查升级
        GetNewestVersionTask task = new GetNewestVersionTask(getActivity());
        task.execute();
    }
}
