/*
 * A pull-to-refresh list that pages its data through a shared Page. Pull-down resets the page to
 * the first and asks for a full refresh. Pull-up advances one page and asks for the next, or ends
 * at once if the page is already the last. The footer labels switch between next-page text and
 * no-more text depending on whether the page is the last one. Callers set the page and the
 * OnPtrPageRefreshListener, then call setupView. After loading, they update the page's total rows
 * and call onPageRefreshComplete so the footer matches.
 */
package com.lorrivan.cgj.plugin.pulltorefresh;

import android.content.Context;
import android.content.res.Resources;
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
import com.lorrivan.cgj.R;

public class PtrPageListView extends PullToRefreshListView implements PullToRefreshBase.OnRefreshListener2<ListView> {
	private static String TAG = PtrPageListView.class.getSimpleName();

    private PullToRefreshBase.Mode mMode = PullToRefreshBase.Mode.BOTH;
	
	private Page mPage;
	private OnPtrPageRefreshListener mOnPtrPageRefreshListener;
	/**
	 * Assigned only in setupView's listener branch. setLoadingLayout, refreshPage and
	 * onPageRefreshComplete all write labels to it, so they need setupView to have run with a
	 * listener set.
	 */
	private ILoadingLayout mFooterLayout;

	public PtrPageListView(Context context) {
		super(context);
	}

	public PtrPageListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

    public void setOnlyPullDown(boolean onlyPullDown) {
        this.mMode = onlyPullDown ? PullToRefreshBase.Mode.PULL_FROM_START : PullToRefreshBase.Mode.BOTH;
    }

	/**
	 * 配置view
	 */
	public void setupView() {
		if(mOnPtrPageRefreshListener == null) {
			PtrUtil.setNoAction(this);	
		} else {
			this.setMode(mMode);
			// 头部
			ILoadingLayout headerLayout = PtrUtil.getHeaderLoadingLayout(this);
			PtrUtil.setRefreshLoadingLayout(this, headerLayout);
			// 尾部
			mFooterLayout = PtrUtil.getFooterLoadingLayout(this);
			this.setLoadingLayout(mPage);
			// 设置监听器
			this.setOnRefreshListener(this);	
		}
	}
	
	public void setRefreshableAdapter(BaseAdapter adapter) {
		this.getRefreshableView().setAdapter(adapter);
	}
	
	public void setPage(Page page) {
		this.mPage = page;
	}
	
	public void refreshPage(Page page) {
		// Unlike setPage, this also updates the footer labels at once.
		this.mPage = page;
		this.setLoadingLayout(page);
	}
	
	public Page getPage() {
		return mPage;
	}

	// 加载
	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.d(TAG, "onPullDownToRefresh");
		
		if(mOnPtrPageRefreshListener != null) {
			// 刷新头部日期
			PtrUtil.setLastUpdatedLabel(this);
			
			// mPage must be set before the first pull; the listener receives it already reset to
			// page one.
			mPage.firstPage();
			
			// 加载数据
			mOnPtrPageRefreshListener.onRefresh(mPage);
		} else {
			// 完成刷新
			PtrUtil.completeRefresh(this);
		}
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		Log.d(TAG, "onPullUpToRefresh");
		
		if(mOnPtrPageRefreshListener != null) {
			// Example: 25 rows at 10 per page make 3 pages. From page 2, a pull-up moves to page 3
			// and calls onNextPage; from page 3 it only ends the refresh. With zero rows
			// isLastPage is false and nextPage leaves page 1 unchanged, so onNextPage still
			// receives page 1.
			if(!mPage.isLastPage()) {
				mPage.nextPage();

				// 加载数据
				mOnPtrPageRefreshListener.onNextPage(mPage);				
			} else {
				// 完成刷新
				PtrUtil.completeRefresh(this);
			}
		} else {
			// 完成刷新
			PtrUtil.completeRefresh(this);
		}
	}
	
	public void setLoadingLayout(Page page) {
		if(page != null && page.isLastPage()) {
			setLastPageLoadingLayout(this, mFooterLayout);
		} else {
			setNextPageLoadingLayout(this, mFooterLayout);
		}
	}
	
	/**
	 * Ends the refresh and re-reads the page, so once the last page is loaded the footer shows the
	 * no-more text.
	 */
	public void onPageRefreshComplete() {
		this.onRefreshComplete();
		this.setLoadingLayout(mPage);
	}

	public void setOnPtrPageRefreshListener(OnPtrPageRefreshListener listener) {
		this.mOnPtrPageRefreshListener = listener;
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
				if(position > 0) {
					listener.onItemClick(parent, view, position-1, id);
				}
			}
		});
	}
	
	private static void setNextPageLoadingLayout(PullToRefreshBase<?> base, ILoadingLayout loading) {
		final Resources resoureces = base.getResources();
		loading.setPullLabel(resoureces.getString(R.string.ptr_nextpage_pull_label));
		loading.setReleaseLabel(resoureces.getString(R.string.ptr_nextpage_release_label));
		loading.setRefreshingLabel(resoureces.getString(R.string.ptr_nextpage_refreshing_label));
	}
	
	private static void setLastPageLoadingLayout(PullToRefreshBase<?> base, ILoadingLayout loading) {
		final Resources resoureces = base.getResources();
		// The same text is used for pull, release and refreshing, so the footer reads the same in
		// every state.
		String nomore = resoureces.getString(R.string.ptr_nextpage_nomore_label);
		loading.setPullLabel(nomore);
		loading.setReleaseLabel(nomore);
		loading.setRefreshingLabel(nomore);
	}
}
