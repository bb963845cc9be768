/*
 * Asks the server for the newest android version in the background. The constructor registers this
 * task as its own callback, so the success handling below runs after the request. A newer ver_no
 * opens VersionUpdateDialog. An equal or missing version shows the up-to-date message unless
 * auto-check mode is on.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;
import android.content.Context;
import android.util.Log;

import cn.melvono.fk.util.AppUtil;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.http.bean.body.GetNewestVersionReq;
import com.lorrivan.cgj.http.bean.body.GetNewestVersionRes;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.dialog.VersionUpdateDialog;

/**
 * 获取服务器最新版本
 * 
 */
public class GetNewestVersionTask extends BaseAsyncTask<Void, Void, GetNewestVersionRes> 
				implements AsyncTaskCallback<GetNewestVersionRes> {
	
	private static final String TAG =  GetNewestVersionTask.class.getSimpleName();

	private HttpApi mHttpApi;
	/**
	 * When true, the up-to-date message is not shown. It defaults to false, so
	 * setAutoCheckMode(true) must be called before execution.
	 */
	private boolean mIsAutoCheckMode;//是否为自动检查模式
	
	public GetNewestVersionTask(Activity activity) {
		super(activity);
		
		mHttpApi = new HttpApi(activity);
		setAsyncTaskCallback(this);
	}
	
	public void setAutoCheckMode(boolean isAutoCheckMode) {
		mIsAutoCheckMode = isAutoCheckMode;
	}

	@Override
	public GetNewestVersionRes inBackground(Void... params) throws Exception {
		GetNewestVersionReq req = new GetNewestVersionReq();
		req.app_type = "android";
		return mHttpApi.doRequest(req);
	}

	@Override
	public void preExecute() {
	}

	@Override
	public boolean postExecuteForSuccess(GetNewestVersionRes result) {
		Context context = getContext();
		if (result.isSuccess()) {
			int currentVersion = AppUtil.getApkVersionCode(context);
			Log.d(TAG, "CurrentVersion: "+ currentVersion);
			
			GetNewestVersionRes.Version ver = result.version;
			// For example, with installed code 12: a server value of 13 opens the dialog, 12 or a
			// missing value shows the message, and 11 matches neither branch and shows nothing.
			if (ver == null || ver.ver_no == null || Integer.parseInt(ver.ver_no) == currentVersion) {
				if (!mIsAutoCheckMode) {
					new MessageBox(context, R.string.message_is_newest_version).show();
				}
			} else if (Integer.parseInt(ver.ver_no) > currentVersion) {
				Log.d(TAG, "New Version: "+ ver.ver_no);
				VersionUpdateDialog verDlg = new VersionUpdateDialog(context);
				verDlg.setAppUrl(ver.app_url);
				verDlg.setNewVersion(ver.ver_name);
				verDlg.setUpdateDesc(ver.update_des);
				verDlg.show();
			}
		}
		return false;
	}

	@Override
	public void postExecuteForFinal() {
		
	}

}
