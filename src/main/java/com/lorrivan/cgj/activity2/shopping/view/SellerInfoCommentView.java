/*
 * Shows the comment tab for one seller as a paged pull-to-refresh list. setData resets the page to
 * the first one and starts a load under a loading dialog. After that the list view calls onRefresh
 * on pull and onNextPage when more rows are wanted, and each starts its own query through
 * ShoppingAction. Every query gets a new TaskCallback carrying its load type: first loads and
 * refreshes replace the adapter's rows and record the total count on mPage, while next pages
 * append rows. The adapter and mPage are shared by all requests and by the list view.
 */
package com.lorrivan.cgj.activity2.shopping.view;

import android.content.Context;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.SellerListActivity;
import com.lorrivan.cgj.activity2.shopping.adapter.SellerInfoCommentListAdapter;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.ShoppingAction;
import com.lorrivan.cgj.http.bean.body.QuerySellerCommentPageListRes;
import com.lorrivan.cgj.http.bean.body.QuerySellerCommentPageListRes.Subbranchevaluation.ListMapEvalution;
import com.lorrivan.cgj.http.vo.SellerCommentVO;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.listener.PtrImageListScrollListenerImpl;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrPageRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrPageListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description: 配件商详情-评论
 * 
 */
public class SellerInfoCommentView extends BaseView<SellerListActivity> 
	implements OnPtrPageRefreshListener {

	/**
	 * 配件商
	 */
	private SellerVO mSellerVO;

	/**
	 * 请求回调
	 * <p>
	 * One per request, with that request's load type and dialog, so an older request that ends
	 * after a newer one started is still handled as what it was.
	 */
	private class TaskCallback implements AsyncTaskCallback<QuerySellerCommentPageListRes> {

		/**
		 * Fixed at creation, so all three hooks of one request act on the same load type.
		 */
		private final LoadType mLoadType;

		/**
		 * Set in preExecute and cleared in postExecuteForFinal, in both cases only for LOAD.
		 */
		private LoadingDialog dialog;

		TaskCallback(LoadType loadType) {
			mLoadType = loadType;
		}

		public void preExecute() {
			switch (mLoadType) {
			case LOAD:
				dialog = new LoadingDialog(getActivity());
				dialog.show();
				break;
			case REFRESH:
			case NEXT_PAGE:
				break;
			}
		}

		public boolean postExecuteForSuccess(QuerySellerCommentPageListRes result) {
			// When the response does not report success, the rows and page state are left as they
			// were.
			if (result.isSuccess()) {
				List<SellerCommentVO> dataList = new ArrayList<SellerCommentVO>();
				// Each server entry is wrapped into a SellerCommentVO, keeping server order.
				for (ListMapEvalution item : result.subbranchevaluation.listMapEvalution) {
					dataList.add(new SellerCommentVO(item));
				}
				
				switch (mLoadType) {
				case LOAD:
				case REFRESH:
					mAdapter.setIsLoadImageAtOnce(false);
					// Replacing the list and re-attaching the adapter drops any earlier pages. The
					// server's total is then stored on mPage before the list view is refreshed
					// with it.
					mAdapter.setDataList(dataList);
					mListView.setRefreshableAdapter(mAdapter);
					mPage.setTotalRow(result.subbranchevaluation.total);
					mListView.refreshPage(mPage);
					break;
				case NEXT_PAGE:
					mAdapter.setIsLoadImageAtOnce(true);
					// Appends after the rows already shown, then tells the adapter to redraw.
					mAdapter.addDataList(dataList);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
			
			// Returns false in every case, whatever the result says.
			return false;
		}

		public void postExecuteForFinal() {
			// The dialog exists only for LOAD, because preExecute creates it only then.
			switch (mLoadType) {
			case LOAD:
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
			case NEXT_PAGE:
				// Refresh and next-page requests end the list's own loading state instead of a
				// dialog.
				mListView.onPageRefreshComplete();
				break;
			}
		}
	}
	
	/**
	 * Runs every comment query for this view; it is created with the activity when the view is
	 * built.
	 */
	private ShoppingAction mShoppingAction = new ShoppingAction(getActivity());
	
	/**
	 * Holds the page size and current page, plus the total row count after a load. The same object
	 * is handed to the list view and to the first-load query.
	 */
	private Page mPage = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);
	
	private PtrPageListView mListView;

	private SellerInfoCommentListAdapter mAdapter;

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public SellerInfoCommentView(Context context) {
		super(context);
		
		initView(context);
	}

	/**
	 * 设置数据
	 * 
	 * @param sellerVO
	 */
	public void setData(SellerVO sellerVO) {
		mSellerVO = sellerVO;
		
		initData();
	}

	private void initView(Context context) {
		View view = getLayoutView(R.layout.shopping_seller_info_comment_list);
		
		mListView = (PtrPageListView) view.findViewById(R.id.listView);
		// Wires this view in as the refresh listener and shares mPage with the list before
		// setupView is called.
		mListView.setOnPtrPageRefreshListener(this);
		mListView.setPage(mPage);
		mListView.setEmptyView(new EmptyView(context, R.string.empty_seller_comment_list));
		mListView.setupView();
		
		mAdapter = new SellerInfoCommentListAdapter(getActivity());
		// The scroll listener is given both the adapter and the list.
		mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));
		
		addView(view);
	}

	private void initData() {
		// A first load, also for another seller or on coming back to this tab, starts at page 1.
		mPage.firstPage();
		mShoppingAction.querySellerCommentPageList(mSellerVO, mPage, new TaskCallback(LoadType.LOAD));
	}

	/**
	 * Uses the page the list view supplies rather than reading mPage directly.
	 */
	public void onRefresh(Page page) {
		mShoppingAction.querySellerCommentPageList(mSellerVO, page, new TaskCallback(LoadType.REFRESH));
	}

	/**
	 * Same query with the list view's next page; the result is appended, not replaced.
	 */
	public void onNextPage(Page nextPage) {
		mShoppingAction.querySellerCommentPageList(mSellerVO, nextPage, new TaskCallback(LoadType.NEXT_PAGE));
	}
}
