/*
 * Builds a paged order query for the logged-in user from a search type and a Page, and sends it
 * through HttpApi, returning the server response.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.QueryUserOrderPageListReq;
import com.lorrivan.cgj.http.bean.body.QueryUserOrderPageListRes;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;

public class QueryUserOrderPageListTask extends BaseAsyncTask<Object, Void, QueryUserOrderPageListRes> {

    private HttpApi mHttpApi;

    public QueryUserOrderPageListTask(Activity context) {
        super(context);
        mHttpApi = new HttpApi(context);
    }

    @Override
    public QueryUserOrderPageListRes inBackground(Object... params) throws Exception {
        // Expects at least two params in this order, a String search type and then a Page; any
        // other order fails with ClassCastException before a request is built.
        String searchType = (String) params[0];
        Page page = (Page) params[1];

        QueryUserOrderPageListReq req = new QueryUserOrderPageListReq();
        req.userID = String.valueOf(AppSession.getUserId());
        req.type = searchType;
        req.pageSize = String.valueOf(page.getPageSize());
        req.pageNo = String.valueOf(page.getCurrentPage());
        return mHttpApi.doRequest(req);
    }

}
