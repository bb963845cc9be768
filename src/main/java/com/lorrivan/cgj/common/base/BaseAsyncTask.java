/*
 * AsyncTask base that runs subclass work in inBackground, catches any exception there and reports
 * the outcome on the UI thread. onPreExecute registers the task with the owning activity when it
 * is an ITaskManager and calls the callback's preExecute. onPostExecute lets the callback handle a
 * success first; otherwise it shows a message for a failed Response or a known exception type. It
 * then calls postExecuteForFinal when a callback is set and unregisters the task. Because
 * BaseActivity cancels registered tasks in finish, a task started from one is stopped when that
 * screen closes.
 */
package com.lorrivan.cgj.common.base;

import android.app.Activity;
import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.Cancelable;
import com.lorrivan.cgj.common.interfaces.ITaskManager;
import com.lorrivan.cgj.http.bean.Response;
import com.lorrivan.cgj.http.exception.NetworkException;
import com.lorrivan.cgj.http.exception.ResponseParseException;
import com.lorrivan.cgj.http.exception.ServerConnectException;
import com.lorrivan.cgj.ui.MessageBox;

/**
 * BaseAsyncTask
 */
public abstract class BaseAsyncTask<Params, Progress, Result> extends AsyncTask<Params, Progress, Result> implements Cancelable {
	
	/** TAG */
	private static final String TAG = BaseAsyncTask.class.getSimpleName();
	
	/** Context */
	private Context mContext;
	
	/** ITaskManager */
	private ITaskManager mTaskManager;
	
	/** AsyncTaskCallback */
	private AsyncTaskCallback<Result> mCallback;
	
	/** Exception */
	private Exception mException;
	
	/**
	 * 构造器
	 * @param activity Activity实例
	 */
	public BaseAsyncTask(Activity activity) {
		// Only an activity implementing ITaskManager, such as BaseActivity, gets the task
		// registered; any other activity leaves mTaskManager null, and the add and remove steps
		// are skipped.
		if (activity instanceof ITaskManager) {
			mTaskManager = (ITaskManager) activity;
		}
		mContext = activity;
	}
	
	/**
	 * 设置回调监听
	 * @param callback AsyncTaskCallback实例
	 */
	public void setAsyncTaskCallback(AsyncTaskCallback<Result> callback) {
		mCallback = callback;
	}
	
	/**
	 * 获取Context
	 * @return Context实例
	 */
	public Context getContext() {
		return mContext;
	}
	
	/**
	 * 开始
	 */
	@Override
	protected void onPreExecute() {
		if (mTaskManager != null) {
			mTaskManager.addTask(this);
		}
		
		if (mCallback != null) {
			mCallback.preExecute();
		}
		super.onPreExecute();
	}
	
	/**
	 * 后台执行（请勿在子类中覆盖此方法）
	 * @param params Params数组
	 * @return Result
	 */
	@Override
	protected Result doInBackground(Params... params) {
		Result result = null;
		try {
			result = inBackground(params);
		} catch (Exception e) {
			Log.e(TAG, "doInBackground Exception", e);
			// The exception is kept for onPostExecute, which runs on the UI thread where a
			// MessageBox can be shown; the result stays null in this case.
			mException = e;
		}
		return result;
	}
	
	/**
	 * 成功
	 * @param result Result
	 */
	@Override
	protected void onPostExecute(Result result) {
		// breaked becomes true only when there was no exception and the callback returns true,
		// which suppresses the default message. For example, a Response with isSuccess false and a
		// callback returning false shows its error message.
		boolean breaked = false;
		if (mException == null) {
			if (mCallback != null) {
				breaked = mCallback.postExecuteForSuccess(result);
			}
		}
		if (!breaked) {
			if (mException == null) {
				if (result instanceof Response) {
					Response response = (Response) result;
					if (!response.isSuccess()) {
						new MessageBox(mContext, response.getErrorMessage()).show();
					}
				}
			} else {
				postExecuteForException(mException);
			}
		}
		if (mCallback != null) {
			mCallback.postExecuteForFinal();
		}
		postExecuteForRelease();
		super.onPostExecute(result);
	}
	
	/**
	 * 异常
	 * @param exception
	 */
	protected void postExecuteForException(Exception exception) {
		// -1 marks an exception type with no mapped message, so any other exception is only logged
		// in doInBackground and shows nothing.
		int stringId = -1;
		
		if (exception instanceof NetworkException) {
			stringId = R.string.exception_network;
		} else if (exception instanceof ServerConnectException) {
			stringId = R.string.exception_server_connect;
		} else if (exception instanceof ResponseParseException) {
			stringId = R.string.exception_response_parse;
		}
		if (stringId != -1) {
			new MessageBox(mContext, stringId).show();
		}
	}
	
	/**
	 * 释放资源
	 */
	protected void postExecuteForRelease() {
		// In BaseActivity, removeTask also calls cancel on this already finished task before
		// removing it from the list.
		if (mTaskManager != null) {
			mTaskManager.removeTask(this);
		}
		try {
			finalize();
		} catch (Throwable exception) {
			Log.e(TAG, "finalize Exception", exception);
		}
	}
	
	/**
	 * 后台执行
	 * @param params ParamsList
	 * @return Result
	 * @throws Exception
	 */
	public abstract Result inBackground(Params... params) throws Exception;
	
	/**
	 * 取消
	 */
	@Override
	public void cancel() {
		// Passing true lets AsyncTask interrupt the worker thread running inBackground.
		super.cancel(true);
	}

}
