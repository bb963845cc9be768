/*
 * Activity base that tracks the view last passed to setContentView and keeps a lazily created list
 * of Cancelable tasks. The tracked view drives the back key: a BaseView receives doBackPressed,
 * anything else falls back to the default handling. Tasks registered through addTask, as
 * BaseAsyncTask does in onPreExecute, are cancelled when finish runs, and removeTask cancels a
 * task before dropping it from the list.
 */
package com.lorrivan.cgj.common.base;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.animation.Animation;

import com.lorrivan.cgj.common.interfaces.Cancelable;
import com.lorrivan.cgj.common.interfaces.ITaskManager;

import java.util.ArrayList;
import java.util.List;

/**
 * BaseActivity
 */
public class BaseActivity extends Activity implements ITaskManager {
	
	/** 当前显示的View */
	private View mCurrentView;
	
	/** 任务列表 */
	private List<Cancelable> mTaskList;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
	}
	
	/**
	 * 设置当前显示的View
	 */
	@Override
	public void setContentView(View view) {
		// Recording the view here is what lets the animated overloads, backToView and
		// onBackPressed rely on mCurrentView.
		mCurrentView = view;
		super.setContentView(view);
	}
	
	/**
	 * 设置当前显示的View（带动画）
	 * @param newView
	 * @param inAnimation
	 */
	public void setContentView(View newView, Animation inAnimation) {
		newView.startAnimation(inAnimation);
		this.setContentView(newView);
	}
	
	/**
	 * 设置当前显示的View（带动画）
	 * @param newView
	 * @param inAnimation
	 * @param outAnimation
	 */
	public void setContentView(View newView, Animation inAnimation, Animation outAnimation) {
		// mCurrentView stays null until a View is passed to setContentView, for example when only
		// a layout id was used, so the out animation is then skipped.
		if (mCurrentView != null) {
			mCurrentView.startAnimation(outAnimation);
		}
		newView.startAnimation(inAnimation);
		this.setContentView(newView);
	}
	
	/**
	 * 取得当前显示的View
	 */
	public View getCurrentView() {
		return mCurrentView;
	}
	
	/**
	 * 返回之前的View
	 */
	public void backToView(View oldView) {
		this.setContentView(oldView);
	}
	
	/**
	 * 系统返回键
	 */
	@Override
	public void onBackPressed() {
		if (mCurrentView instanceof BaseView<?>) {
			BaseView<?> baseView = (BaseView<?>) mCurrentView;
			baseView.doBackPressed();
		} else {
			super.onBackPressed();
		}
	}
	
	/**
	 * 结束
	 */
	@Override
	public void finish() {
		// The list is null when no task was ever added; null entries are skipped because addTask
		// accepts them.
		if (mTaskList != null) {
			for (Cancelable task : mTaskList) {
				if (task != null) {
					task.cancel();
				}
			}
		}
		super.finish();
	}
	
	/**
	 * 添加任务
	 * @param task Cancelable实例
	 */
	public void addTask(Cancelable task) {
		if (mTaskList == null) {
			mTaskList = new ArrayList<Cancelable>();
		}
		mTaskList.add(task);
	}
	
	/**
	 * 移除任务
	 * @param task Cancelable实例
	 */
	public void removeTask(Cancelable task) {
		// When no task was ever added the call does nothing and the task is not cancelled;
		// otherwise it is cancelled even if it has already completed.
		if (mTaskList != null) {
			task.cancel();
			mTaskList.remove(task);
		}
	}

}
