/*
 * Wraps the pull-to-refresh expandable list so that one OnPtrRefreshListener handles pull-down
 * refreshes, while pull-up ends at once without loading anything. Callers set the listener and, if
 * needed, setOnlyPullDown, then call setupView. setupView reads both values once to choose the
 * mode, the loading labels and the refresh callback. Adapters go to the inner ExpandableListView
 * through setRefreshableAdapter.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.widget.ExpandableListAdapter;
import android.widget.ExpandableListView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshExpandableListView;

public class PtrExpandableListView extends PullToRefreshExpandableListView implements PullToRefreshBase.OnRefreshListener2<ExpandableListView> {
	private static String TAG = PtrExpandableListView.class.getSimpleName();

	private PullToRefreshBase.Mode mMode = PullToRefreshBase.Mode.BOTH;
	
	private OnPtrRefreshListener mOnPtrRefreshListener;

	public PtrExpandableListView(Context context) {
		super(context);
		initView(context);
	}

	public PtrExpandableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
		initView(context);
	}
	
	private void initView(Context context) {
		// extelistview 去掉系统自带的展开图标
		this.getRefreshableView().setGroupIndicator(null);
	}

	public void setOnlyPullDown(boolean onlyPullDown) {
        // Only stores the mode; setupView applies it.
        this.mMode = onlyPullDown ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
	}
	
	/**
	 * 配置view
	 */
	public void setupView() {
		if(mOnPtrRefreshListener == null) {
			// With no listener yet, pulling is disabled, and the labels and callback below are not
			// installed.
			PtrUtil.setNoAction(this);	
		} else {
			this.setMode(mMode);
			// 头部
			ILoadingLayout headerLayout = PtrUtil.getHeaderLoadingLayout(this);
			PtrUtil.setRefreshLoadingLayout(this, headerLayout);
			// 尾部
			ILoadingLayout footerLayout = PtrUtil.getFooterLoadingLayout(this);
			PtrUtil.setEmptyLoadingLayout(this, footerLayout);
			// 设置监听器
			this.setOnRefreshListener(this);	
		}
	}

	public void setRefreshableAdapter(ExpandableListAdapter adapter) {
		this.getRefreshableView().setAdapter(adapter);
	}
	
	// 加载
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		Log.d(TAG, "onPullDownToRefresh");
		
		if(mOnPtrRefreshListener != null) {
			// 刷新头部日期
			PtrUtil.setLastUpdatedLabel(this);
			
			// 加载数据
			mOnPtrRefreshListener.onRefresh();
		} else {
			// 完成刷新
			PtrUtil.completeRefresh(this);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ExpandableListView> refreshView) {
		Log.d(TAG, "onPullUpToRefresh");
		// 完成刷新
		PtrUtil.completeRefresh(this);
	}

	public void setOnPtrRefreshListener(OnPtrRefreshListener listener) {
		this.mOnPtrRefreshListener = listener;
	}
	
	@Deprecated
	@Override
	public void setAdapter(ListAdapter adapter) {
		// Only adds the deprecation marker and otherwise behaves like the superclass method.
		// setRefreshableAdapter is the method that sets the inner view's adapter.
		super.setAdapter(adapter);
	}
}
