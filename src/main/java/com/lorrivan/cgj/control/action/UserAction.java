/*
 * Starts the user-centred remote operations: activity sign-up, the user's activity, comment and
 * order page lists, and order submission, lookup, commenting and return. Each method creates a new
 * task for the current activity, attaches the caller's callback and executes it with its
 * arguments. The method therefore returns before any result exists, and the callback is the only
 * way the outcome reaches the caller. Nothing is stored on the action between calls.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.model.Cart;
import com.lorrivan.cgj.control.task.CommentOrderTask;
import com.lorrivan.cgj.control.task.GetOrderTask;
import com.lorrivan.cgj.control.task.QueryUserCommentPageListTask;
import com.lorrivan.cgj.control.task.QueryUserInteractPageListTask;
import com.lorrivan.cgj.control.task.QueryUserOrderPageListTask;
import com.lorrivan.cgj.control.task.ReturnOrderTask;
import com.lorrivan.cgj.control.task.SignupInteractTask;
import com.lorrivan.cgj.control.task.SubmitOrderTask;
import com.lorrivan.cgj.http.bean.body.CommentOrderReq;
import com.lorrivan.cgj.http.bean.body.CommentOrderRes;
import com.lorrivan.cgj.http.bean.body.GetOrderRes;
import com.lorrivan.cgj.http.bean.body.QueryUserCommentPageListRes;
import com.lorrivan.cgj.http.bean.body.QueryUserInteractPageListRes;
import com.lorrivan.cgj.http.bean.body.QueryUserOrderPageListRes;
import com.lorrivan.cgj.http.bean.body.ReturnOrderReq;
import com.lorrivan.cgj.http.bean.body.ReturnOrderRes;
import com.lorrivan.cgj.http.bean.body.SignupInteractRes;
import com.lorrivan.cgj.http.bean.body.SubmitOrderRes;
import com.lorrivan.cgj.http.vo.InteractVO;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

/**
 * 用户Action
 */
public class UserAction extends BaseAction {

    public UserAction(Activity activity) {
        super(activity);
    }

    /**
     * 报名互动活动
     *
     * @param interactVO
     * @param taskCallback
     */
    public void signupInteract(InteractVO interactVO, AsyncTaskCallback<SignupInteractRes> taskCallback) {
        SignupInteractTask task = new SignupInteractTask(getActivity());
        // The callback is set first so that it is attached before execute starts the task.
        task.setAsyncTaskCallback(taskCallback);
        task.execute(interactVO);
    }

    /**
     * 查询用户互动活动分页列表
     *
     * @param page
     * @param taskCallback
     */
    public void queryUserInteractPageList(Page page, AsyncTaskCallback<QueryUserInteractPageListRes> taskCallback) {
        QueryUserInteractPageListTask task = new QueryUserInteractPageListTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // Only the Page is passed; this method sends no user id.
        task.execute(page);
    }

    /**
     * 查询用户发布的评论分页列表
     *
     * @param page
     * @param taskCallback
     */
    public void queryUserCommentPageList(Page page, AsyncTaskCallback<QueryUserCommentPageListRes> taskCallback) {
        QueryUserCommentPageListTask task = new QueryUserCommentPageListTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // As with the activity list, the caller's Page is the only input.
        task.execute(page);
    }

    /**
     * 查询用户订单分页列表
     *
     * @param searchType
     * @param page
     * @param taskCallback
     */
    public void queryUserOrderPageList(String searchType, Page page, AsyncTaskCallback<QueryUserOrderPageListRes> taskCallback) {
        QueryUserOrderPageListTask task = new QueryUserOrderPageListTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // searchType is passed through as a string ahead of the page; this method does not check
        // its value.
        task.execute(searchType, page);
    }

    /**
     * 提交订单
     *
     * @param cart
     * @param taskCallback
     */
    public void submitOrder(Cart cart, AsyncTaskCallback<SubmitOrderRes> taskCallback) {
        SubmitOrderTask task = new SubmitOrderTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // The whole Cart is handed to the task as its single parameter; this method neither checks
        // nor changes it before submission.
        task.execute(cart);
    }

    /**
     * 查询订单
     *
     * @param orderId
     * @param taskCallback
     */
    public void getOrder(long orderId, AsyncTaskCallback<GetOrderRes> taskCallback) {
        GetOrderTask getOrderTask = new GetOrderTask(getActivity());
        getOrderTask.setAsyncTaskCallback(taskCallback);
        // orderId goes in as the task's single parameter, and the order details come back as
        // GetOrderRes through the callback.
        getOrderTask.execute(orderId);
    }

    /**
     * 评论订单
     *
     * @param req
     * @param taskCallback
     */
    public void commentOrder(CommentOrderReq req, AsyncTaskCallback<CommentOrderRes> taskCallback) {
        CommentOrderTask task = new CommentOrderTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // The comment request is built by the caller and passed through unchanged.
        task.execute(req);
    }

    /**
     * 订单退单
     *
     * @param req
     * @param taskCallback
     */
    public void returnOrder(ReturnOrderReq req, AsyncTaskCallback<ReturnOrderRes> taskCallback) {
        ReturnOrderTask task = new ReturnOrderTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // Returning an order follows the same pattern, with a caller-built ReturnOrderReq.
        task.execute(req);
    }

}
