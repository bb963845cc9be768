/*
 * Requests Alipay payment information by passing the caller's request to GetAlyPayInfoTask and
 * returning the result through the callback.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.GetAlyPayInfoTask;
import com.lorrivan.cgj.http.bean.body.AliPayInfoRes;
import com.lorrivan.cgj.http.bean.body.AlyPayInfoReq;

/**
 * 
 * <p>文件描述： 获取支付宝支付信息
 */
public class GetAliPayInfoAction extends BaseAction {

    public GetAliPayInfoAction(Activity activity) {
        super(activity);
    }

    /**
     * 获取支付宝支付信息
     */
    public void getAlyPayInfo(AlyPayInfoReq req, AsyncTaskCallback<AliPayInfoRes> asyncTaskCallback) {
        // A new task is made per call, and the request is its only argument.
        GetAlyPayInfoTask task = new GetAlyPayInfoTask(getActivity());
        task.setAsyncTaskCallback(asyncTaskCallback);
        task.execute(req);
    }
}
