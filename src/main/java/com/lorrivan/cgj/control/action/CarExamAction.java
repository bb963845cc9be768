/*
 * Runs a car check by handing the car, the list of check items and a UI Handler to ExamTask, with
 * the caller's callback attached.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.os.Handler;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.exam.Exam;
import com.lorrivan.cgj.control.task.ExamTask;
import com.lorrivan.cgj.db.po.TCarPO;

import java.util.List;

/**
 * 
 * <p>文件描述： 体检模块Action
 */
public class CarExamAction extends BaseAction {

    public CarExamAction(Activity activity) {
        super(activity);
    }

    /**
     * 车辆体检
     * @param car 车辆
     * @param examList 体检项目列表
     * @param handler 界面Handler
     * @param asyncTaskCallback 异步任务回调
     */
    public void exam(TCarPO car, List<Exam> examList, Handler handler, AsyncTaskCallback<Void> asyncTaskCallback) {
        ExamTask examTask = new ExamTask(getActivity());
        examTask.setAsyncTaskCallback(asyncTaskCallback);
        // Arguments go in the order car, examList, handler. The callback is typed Void, so it
        // carries no result value.
        examTask.execute(car, examList, handler);
    }
}
