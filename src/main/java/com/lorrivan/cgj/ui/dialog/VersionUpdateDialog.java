/*
 * Offers an app update: it shows a title built from the new version name, a description, and OK
 * and cancel buttons. The download address comes from setAppUrl. Pressing OK hands it to a
 * ThreadVersionUpdater, and either button closes the dialog, as does touching outside.
 */
package com.lorrivan.cgj.ui.dialog;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.melvono.fk.version.ThreadVersionUpdater;

import com.lorrivan.cgj.R;

public class VersionUpdateDialog extends Dialog implements
		View.OnClickListener {

	// data
	private String mAppUrl;

	// view
	private TextView mUpdateTitleView, mUpdateDescView;

	/**
	 *
	 * 构造函数
	 * 
	 * @param context
	 */
	public VersionUpdateDialog(Context context) {
		// 设置无背景色主题
		super(context, R.style.NoTitleDialogTheme);
		setCanceledOnTouchOutside(true);

		initView(context);

		Window window = getWindow();
		window.setLayout(WindowManager.LayoutParams.WRAP_CONTENT,
				WindowManager.LayoutParams.WRAP_CONTENT);
	}

	/**
	 * 初始化View
	 * 
	 * @param context
	 */
	@SuppressWarnings("deprecation")
	private void initView(Context context) {
		// init view
		LayoutInflater inflater = LayoutInflater.from(context);
		View view = inflater.inflate(R.layout.dialog_version_update, null);
		view.setLayoutParams(new RelativeLayout.LayoutParams(RelativeLayout.LayoutParams.WRAP_CONTENT,
				RelativeLayout.LayoutParams.WRAP_CONTENT));

		// findViews
		mUpdateTitleView = (TextView) view.findViewById(R.id.tv_update_title);
		mUpdateDescView = (TextView) view.findViewById(R.id.tv_update_desc);

		// 设置监听
		view.findViewById(R.id.btn_ok).setOnClickListener(this);
		view.findViewById(R.id.btn_cancel).setOnClickListener(this);

		setContentView(view);
	}

	/**
	 * set app Url
	 * 
	 * @param appUrl
	 */
	public void setAppUrl(String appUrl) {
		mAppUrl = appUrl;
	}

	/**
	 * set new version info
	 * 
	 * @param updateVersion
	 */
	public void setNewVersion(String updateVersion) {
		// Fills the version into the message_new_version string resource, so the wording and
		// placement come from that resource.
		String updateTitle = getContext().getResources().getString(
				R.string.message_new_version, updateVersion);
		mUpdateTitleView.setText(updateTitle);
	}

	/**
	 * set update desc
	 * 
	 * @param updateDesc
	 */
	public void setUpdateDesc(String updateDesc) {
		mUpdateDescView.setText(updateDesc);
	}

	/**
	 * 按钮点击事件
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.btn_ok) {
			// 升级
			ThreadVersionUpdater versionUpdater = new ThreadVersionUpdater(
					getContext());
			// Passes whatever setAppUrl stored, so the URL must be set before OK is tapped; a new
			// updater is made for each tap.
			versionUpdater.updateVersion(mAppUrl);
		}

		// Runs for both buttons, after the update has been started for OK.
		dismiss();
	}
}
