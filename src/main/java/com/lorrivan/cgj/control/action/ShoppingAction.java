/*
 * Front end for the shop screens. Each method builds a new task bound to the current activity,
 * attaches the caller's AsyncTaskCallback and starts the task with the method's arguments as
 * execute parameters, then returns immediately. No state is kept between calls, so results reach
 * the caller only through the callback, typed by each query's response class. The paged queries
 * pass the caller's Page object along with the search criteria, so the caller owns the paging
 * position.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;

import com.lorrivan.cgj.common.base.BaseAction;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.task.MainShoppingTask;
import com.lorrivan.cgj.control.task.QueryBaoyangListTask;
import com.lorrivan.cgj.control.task.QueryFuwubaoPackagePageListByBaoyangTask;
import com.lorrivan.cgj.control.task.QueryFuwubaoPageListByBaoyangTask;
import com.lorrivan.cgj.control.task.QueryFuwubaoPageListByTypeTask;
import com.lorrivan.cgj.control.task.QueryFuwubaoTypeListForAllTask;
import com.lorrivan.cgj.control.task.QueryFuwubaoTypeListTask;
import com.lorrivan.cgj.control.task.QuerySellerCommentPageListTask;
import com.lorrivan.cgj.control.task.QuerySellerPageListTask;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListReq;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPackagePageListByBaoyangRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByBaoyangRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByTypeRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListRes;
import com.lorrivan.cgj.http.bean.body.QuerySellerCommentPageListRes;
import com.lorrivan.cgj.http.bean.body.QuerySellerPageListRes;
import com.lorrivan.cgj.http.vo.BaoyangVO;
import com.lorrivan.cgj.http.vo.FuwubaoTypeVO;
import com.lorrivan.cgj.http.vo.QuerySellerListVO;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

import java.util.List;

/**
 * 购物商城Action
 */
public class ShoppingAction extends BaseAction {

    public ShoppingAction(Activity activity) {
        super(activity);
    }

    /**
     * 获取商城首页信息
     *
     * @param taskCallback
     */
    public void getMainShoppingInfo(AsyncTaskCallback<Object[]> taskCallback) {
        // A fresh task is built on every call rather than reused, so repeated calls each start
        // their own run.
        MainShoppingTask mainShoppingTask = new MainShoppingTask(getActivity());
        mainShoppingTask.setAsyncTaskCallback(taskCallback);
        // No arguments are passed to execute; the result arrives through the callback as an Object
        // array.
        mainShoppingTask.execute();
    }

    /**
     * 查询服务宝类型列表（全部分组展示）
     *
     * @param applyCarTypeId
     * @param taskCallback
     */
    public void queryFuwubaoTypeListForAll(long applyCarTypeId, AsyncTaskCallback<QueryFuwubaoTypeListRes[]> taskCallback) {
        // Differs from queryFuwubaoTypeList only in its task and callback type: here the callback
        // receives an array of QueryFuwubaoTypeListRes rather than a single one.
        QueryFuwubaoTypeListForAllTask task = new QueryFuwubaoTypeListForAllTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        task.execute(applyCarTypeId);
    }

    /**
     * 查询服务宝类型列表（单个展示）
     *
     * @param applyCarTypeId
     * @param taskCallback
     */
    public void queryFuwubaoTypeList(long applyCarTypeId, AsyncTaskCallback<QueryFuwubaoTypeListRes> taskCallback) {
        QueryFuwubaoTypeListTask task = new QueryFuwubaoTypeListTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // Takes the same applyCarTypeId argument as the grouped query above, but yields a single
        // response.
        task.execute(applyCarTypeId);
    }

    /**
     * 查询服务宝分页列表（根据类别查询）
     *
     * @param fuwubaoTypeVO
     * @param page
     * @param taskCallback
     */
    public void queryFuwubaoPageListByType(FuwubaoTypeVO fuwubaoTypeVO, Page page, AsyncTaskCallback<QueryFuwubaoPageListByTypeRes> taskCallback) {
        QueryFuwubaoPageListByTypeTask task = new QueryFuwubaoPageListByTypeTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // The type and the page go in that order as the task's two execute parameters.
        task.execute(fuwubaoTypeVO, page);
    }

    /**
     * 查询服务宝分页列表（根据保养项目查询）
     *
     * @param baoyangVO
     * @param page
     * @param taskCallback
     */
    public void queryFuwubaoPageListByBaoyang(BaoyangVO baoyangVO, Page page, AsyncTaskCallback<QueryFuwubaoPageListByBaoyangRes> taskCallback) {
        QueryFuwubaoPageListByBaoyangTask task = new QueryFuwubaoPageListByBaoyangTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // Same shape as the by-type query, but filtered by one maintenance item given as a
        // BaoyangVO.
        task.execute(baoyangVO, page);
    }

    /**
     * 查询服务宝套餐分页列表（根据保养项目集合查询）
     *
     * @param baoyangVOList
     * @param page
     * @param taskCallback
     */
    public void queryFuwubaoPackagePageListByBaoyang(List<BaoyangVO> baoyangVOList, Page page, AsyncTaskCallback<QueryFuwubaoPackagePageListByBaoyangRes> taskCallback) {
        QueryFuwubaoPackagePageListByBaoyangTask task = new QueryFuwubaoPackagePageListByBaoyangTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // The whole list of BaoyangVO is passed as one execute parameter, followed by the page.
        task.execute(baoyangVOList, page);
    }

    /**
     * 查询保养项目列表
     *
     * @param req
     * @param taskCallback
     */
    public void queryBaoyangList(QueryBaoyangListReq req, AsyncTaskCallback<QueryBaoyangListRes> taskCallback) {
        QueryBaoyangListTask task = new QueryBaoyangListTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // Takes a ready-built request object and passes it to the task unchanged; no Page is
        // involved, so this query is not paged.
        task.execute(req);
    }

    /**
     * 查询商家分页列表
     *
     * @param querySellerListVO
     * @param page
     * @param taskCallback
     */
    public void querySellerPageList(QuerySellerListVO querySellerListVO, Page page, AsyncTaskCallback<QuerySellerPageListRes> taskCallback) {
        QuerySellerPageListTask task = new QuerySellerPageListTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // The seller search criteria and the page are passed in that order.
        task.execute(querySellerListVO, page);
    }

    /**
     * 查询商家评论分页列表
     * @param sellerVO
     * @param page
     * @param taskCallback
     */
    public void querySellerCommentPageList(SellerVO sellerVO, Page page, AsyncTaskCallback<QuerySellerCommentPageListRes> taskCallback){
        QuerySellerCommentPageListTask task = new QuerySellerCommentPageListTask(getActivity());
        task.setAsyncTaskCallback(taskCallback);
        // Comments are requested for the given seller, one page at a time through the caller's
        // Page.
        task.execute(sellerVO, page);
    }

}
