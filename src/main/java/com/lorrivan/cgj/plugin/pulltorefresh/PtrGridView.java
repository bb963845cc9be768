/*
 * Wraps the pull-to-refresh grid so that one OnPtrRefreshListener receives pull-down refreshes,
 * while pull-up ends immediately. setupView reads the listener and the mode chosen with
 * setOnlyPullDown, so both must be set before it is called. Without a listener, setupView disables
 * pulling. Item clicks are registered on the inner GridView and forwarded with their positions
 * unchanged.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.GridView;
import android.widget.ListAdapter;

import com.handmark.pulltorefresh.library.ILoadingLayout;
import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.handmark.pulltorefresh.library.PullToRefreshGridView;

public class PtrGridView extends PullToRefreshGridView implements PullToRefreshBase.OnRefreshListener2<GridView> {
	private static String TAG = PtrGridView.class.getSimpleName();

    /**
     * BOTH unless setOnlyPullDown(true) switches it to pulling from the start only.
     */
    private PullToRefreshBase.Mode mMode = PullToRefreshBase.Mode.BOTH;
	
	private OnPtrRefreshListener mOnPtrRefreshListener;

	public PtrGridView(Context context) {
		super(context);
	}

	public PtrGridView(Context context, AttributeSet attrs) {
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
			PtrUtil.setNoAction(this);	
		} else {
			// The mode is applied only here, so a later setOnlyPullDown call needs setupView to
			// run again.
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
	public void onPullDownToRefresh(PullToRefreshBase<GridView> refreshView) {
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
	public void onPullUpToRefresh(PullToRefreshBase<GridView> refreshView) {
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
		// Behaves exactly like the superclass method. The annotation points callers to
		// setRefreshableAdapter, which sets the inner GridView's adapter.
		super.setAdapter(adapter);
	}
	
	@Override
	public void setOnItemClickListener(final AdapterView.OnItemClickListener listener) {
		// The listener is attached to the inner GridView rather than passed to the superclass, so
		// each click reports the grid as its parent.
		this.getRefreshableView().setOnItemClickListener(new AdapterView.OnItemClickListener() {
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
				// A grid has no header row, so its positions are already adapter-based indexes.
				listener.onItemClick(parent, view, position, id);
			}
		});
	}
}
