/*
 * Wraps one Intent for building extras and launching or finishing an activity, with static helpers
 * to read extras back. putData(value) keys an extra by the value's class name, which matches
 * getData with a Class argument; null values are skipped. Each start or finish call reuses the
 * same Intent, so extras put earlier travel with every later launch.
 */
package com.lorrivan.cgj.common;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import java.io.Serializable;

public class IntentProxy {
	/**
	 * Equals 1, not RESULT_OK (-1), so a receiving onActivityResult must compare against 1.
	 */
	private static final int RESULT_CODE = 1;

	private Intent mIntent;
	private Activity mActivity;
	
	public IntentProxy(Activity activity) {
		mActivity = activity;
		mIntent = new Intent();
	}
	
	public IntentProxy putData(String key, Serializable value) {
		if (value != null)
			mIntent.putExtra(key, value);
		return this;
	}
	
	public IntentProxy putData(Serializable value) {
		if (value != null)
			mIntent.putExtra(value.getClass().getName(), value);
		return this;
	}
	
	public void startActivity(Class<?> gotoActivityClass) {
		startActivity(gotoActivityClass, false);
	}
	
	public void startActivity(Class<?> gotoActivityClass, boolean finish) {
		mIntent.setClass(mActivity, gotoActivityClass);
		mActivity.startActivity(mIntent);
		if (finish)
			mActivity.finish();
	}
	
	public void startActivityForResult(Class<?> gotoActivityClass, int requestCode) {
		mIntent.setClass(mActivity, gotoActivityClass);
		mActivity.startActivityForResult(mIntent, requestCode);
	}
	
	public void finishActivityForResult() {
		finishActivityForResult(RESULT_CODE);
	}
	
	public void finishActivityForResult(int resultCode) {
		mActivity.setResult(resultCode, mIntent);
		mActivity.finish();
	}
	
	public static <T> T getData(final Activity activity, String key) {
		Object data = null;
		Intent intent = activity.getIntent();
		if (intent != null) {
			Bundle bundle = intent.getExtras();
			if (bundle != null) {
				data = bundle.get(key);
			}
		}
		// Unchecked cast; null when there is no intent, no extras or no such key, and a wrong type
		// fails with ClassCastException at the caller's assignment.
		return (T) data;
	}
	
	public static <T> T getData(final Activity activity, Class<?> cls) {
		return getData(activity, cls.getName());
	}
	
	public static <T> T getData(final Intent data, Class<?> cls) {
		return getData(data, cls.getName());
	}

	public static <T> T getData(final Intent data, String key) {
		if (data != null) {
			Bundle bundle = data.getExtras();
			if (bundle != null) {
				return (T) bundle.get(key);
			}
		}
		return null;
	}
}
