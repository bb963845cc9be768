/*
 * Starts order payment by handing the request to a new PayOrderTask with the caller's callback
 * attached, then returns at once without a result.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.PayOrderTask;
import com.lorrivan.cgj.http.bean.body.PayOrderReq;
import com.lorrivan.cgj.http.bean.body.PayOrderRes;

/**
 * 支付Action
 */
public class PayAction extends BaseAction {

    public PayAction(Activity activity) {
        super(activity);
    }

    /**
     * 支付订单
     */
    public void payOrder(PayOrderReq req, AsyncTaskCallback<PayOrderRes> taskCallback) {
        PayOrderTask task = new PayOrderTask(getActivity());
        // The callback is set before execute so that it is attached from the moment the task
        // starts.
        task.setAsyncTaskCallback(taskCallback);
        task.execute(req);
    }

}
