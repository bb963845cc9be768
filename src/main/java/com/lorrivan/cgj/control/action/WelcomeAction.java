/*
 * Runs the welcome-screen work by starting a new WelcomeTask with no arguments; welcome itself
 * returns nothing, so the caller learns the Boolean outcome only through the callback.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.WelcomeTask;

/**
 * 欢迎界面Action
 */
public class WelcomeAction extends BaseAction {

    public WelcomeAction(Activity activity) {
        super(activity);
    }

    /**
     * 欢迎
     *
     * @param taskCallback
     */
    public void welcome(AsyncTaskCallback<Boolean> taskCallback) {
        WelcomeTask welcomeTask = new WelcomeTask(getActivity());
        welcomeTask.setAsyncTaskCallback(taskCallback);
        welcomeTask.execute();
    }

}
