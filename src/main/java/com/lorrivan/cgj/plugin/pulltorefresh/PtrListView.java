/*
 * Wraps the pull-to-refresh list so that one OnPtrRefreshListener handles pull-down refreshes,
 * while pull-up is ended without loading. setupView must follow setOnPtrRefreshListener and
 * setOnlyPullDown, because it decides once whether pulling is enabled and in which directions.
 * Item clicks go through the inner ListView and are shifted down by one before reaching the
 * caller's listener.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshListView;

public class PtrListView extends PullToRefreshListView implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private static String TAG = PtrListView.class.getSimpleName();

    private PullToRefreshBase.Mode mMode = PullToRefreshBase.Mode.BOTH;

	private OnPtrRefreshListener mOnPtrRefreshListener;

	public PtrListView(Context context) {
		super(context);
	}

	public PtrListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public void setOnlyPullDown(boolean onlyPullDown) {
        this.mMode = onlyPullDown ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
    }

	/**
	 * 配置view
	 */
	public void setupView() {
		if(mOnPtrRefreshListener == null) {
			// Without a listener, pulling is turned off, and the header labels, footer labels and
			// refresh callback stay unset.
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
	
	public void setRefreshableAdapter(BaseAdapter adapter) {
		this.getRefreshableView().setAdapter(adapter);
	}
	
	// 加载
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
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
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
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
		super.setAdapter(adapter);
	}
	
	@Override
	public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		this.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// Position 0 is dropped and later positions are reduced by one, so a tap at
				// position 3 reaches the listener as 2. The row id is passed unchanged.
				if(position > 0) {
					listener.onItemClick(parent, view, position-1, id);
				}
			}
		});
	}
}
