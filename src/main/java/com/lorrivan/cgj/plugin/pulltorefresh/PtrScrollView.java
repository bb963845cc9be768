/*
 * Makes a pull-to-refresh scroll view refresh only if a listener is set before setupView is
 * called. setOnlyPullDown and setOnPtrRefreshListener just store state. setupView reads both: it
 * either disables pulling, or applies the stored mode, labels the header and registers itself for
 * refresh callbacks. A pull from the start goes to the listener; a pull from the end, or any pull
 * with no listener, ends at once.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshScrollView;

public class PtrScrollView extends PullToRefreshScrollView implements
		PullToRefreshBase.OnRefreshListener2<ScrollView>
{

	private static String TAG = PtrScrollView.class.getSimpleName();

	private OnPtrRefreshListener mOnPtrRefreshListener;

	/**
	 * This only takes effect when setupView passes it to setMode, so any change made later needs
	 * another setupView call.
	 */
	private Mode mMode = Mode.BOTH;

	public PtrScrollView(Context context)
	{
		super(context);
	}

	public PtrScrollView(Context context, AttributeSet attrs)
	{
		super(context, attrs);
	}

	/**
	 * 是否只能下拉刷新
	 * 
	 * @param onlyPullDown
	 *            为true时，只能下拉，为false时，上拉下拉都能操作.调用本方法之后必需调用setupView()，才有效
	 */
	public void setOnlyPullDown(boolean onlyPullDown)
	{
		mMode = onlyPullDown ? Mode.PULL_FROM_START : Mode.BOTH;
	}

	public void setupView()
	{
		// The listener is checked only here, so a listener set after setupView leaves pulling
		// disabled until setupView runs again.
		if (mOnPtrRefreshListener == null)
		{
			PtrUtil.setNoAction(this);
		}
		else
		{
			setMode(mMode);
			ILoadingLayout headerLayout = PtrUtil
					.getHeaderLoadingLayout(this);
			PtrUtil.setRefreshLoadingLayout(this, headerLayout);

			ILoadingLayout footerLayout = PtrUtil
					.getFooterLoadingLayout(this);
			PtrUtil.setEmptyLoadingLayout(this, footerLayout);

			setOnRefreshListener(this);
		}
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ScrollView> refreshView)
	{
		Log.d(TAG, "onPullDownToRefresh");
		if (this.mOnPtrRefreshListener != null)
			this.mOnPtrRefreshListener.onRefresh();
		else
			PtrUtil.completeRefresh(this);
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ScrollView> refreshView)
	{
		Log.d(TAG, "onPullUpToRefresh");
		// Pulling from the end has no action of its own, so the refresh ends at once behind a
		// footer that shows no labels or drawable.
		PtrUtil.completeRefresh(this);
	}

	public void setOnPtrRefreshListener(OnPtrRefreshListener listener)
	{
		mOnPtrRefreshListener = listener;
	}
}
