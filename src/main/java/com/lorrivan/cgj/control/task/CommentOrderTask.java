/*
 * Sends one comment-order request on BaseAsyncTask's background path and returns the server reply.
 * Only params[0] is used, so the task needs at least one request.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.http.bean.body.CommentOrderReq;
import com.lorrivan.cgj.http.bean.body.CommentOrderRes;

/**
 * 评论订单
 *
 */
public class CommentOrderTask extends BaseAsyncTask<CommentOrderReq, Void, CommentOrderRes> {
	private HttpApi mHttpApi;
	
	public CommentOrderTask(Activity activity){
		super(activity);
		
		mHttpApi = new HttpApi(activity);
	}
	
	@Override
	public CommentOrderRes inBackground(CommentOrderReq... params) throws Exception {
		return mHttpApi.doRequest(params[0]);
	}

}
