/*
 * Shows a paged pull-to-refresh list of sellers to choose from, queried with the parameters passed
 * to setData. setData starts a first load under a loading dialog, and the list view calls
 * onRefresh on pull and onNextPage when more rows are wanted. All three send the query through
 * ShoppingAction with one shared callback. Each first sets mLoadType, which the callback reads to
 * decide between replacing the rows and appending them. Tapping a row hands that seller to the
 * activity, which opens its detail view.
 */
package com.lorrivan.cgj.activity2.shopping.view;

import android.content.Context;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.SellerListActivity;
import com.lorrivan.cgj.activity2.shopping.adapter.SellerListAdapter;
import com.lorrivan.cgj.common.base.BaseView;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.ShoppingAction;
import com.lorrivan.cgj.http.bean.body.QuerySellerPageListRes;
import com.lorrivan.cgj.http.bean.body.QuerySellerPageListRes.SerSubbranch.ListSerSubbranch;
import com.lorrivan.cgj.http.vo.QuerySellerListVO;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.listener.PtrImageListScrollListenerImpl;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrPageRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrPageListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @description: 选择配件商
 * 
 */
public class SellerListView extends BaseView<SellerListActivity> 
	implements OnPtrPageRefreshListener, ItemClickListener {

	/**
	 * 头部
	 */
	private BackHeader mHeader;

	/**
	 * 查询参数
	 */
	private QuerySellerListVO mQuerySellerListVO;

	/**
	 * 请求回调
	 */
	private AsyncTaskCallback<QuerySellerPageListRes> mTaskCallback
		= new AsyncTaskCallback<QuerySellerPageListRes>() {

		// Created only for LOAD, and dismissed and cleared when that request finishes.
		private LoadingDialog dialog;

		public void preExecute() {
			// Reads mLoadType as it stands when this hook runs; only a first load shows a dialog.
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

		public boolean postExecuteForSuccess(QuerySellerPageListRes result) {
			// A response that does not report success leaves the list untouched.
			if (result.isSuccess()) {
				List<SellerVO> dataList = new ArrayList<SellerVO>();
				// Each server entry becomes a SellerVO in server order, so list positions in
				// onItemClick map straight to them.
				for (ListSerSubbranch item : result.serSubbranch.listSerSubbranch) {
					dataList.add(new SellerVO(item));
				}
				
				switch (mLoadType) {
				case LOAD:
				case REFRESH:
					mAdapter.setIsLoadImageAtOnce(false);
					// LOAD and REFRESH replace all rows and re-attach the adapter. They then
					// record the server's total on mPage before refreshing the list view's paging
					// with it.
					mAdapter.setDataList(dataList);
					mListView.setRefreshableAdapter(mAdapter);
					mPage.setTotalRow(result.serSubbranch.total);
					mListView.refreshPage(mPage);
					break;
				case NEXT_PAGE:
					mAdapter.setIsLoadImageAtOnce(true);
					// A next page is appended after the rows already loaded.
					mAdapter.addDataList(dataList);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
			
			// Returns false whatever the result says.
			return false;
		}

		public void postExecuteForFinal() {
			// Both REFRESH and NEXT_PAGE end the list's own loading state instead of a dialog.
			switch (mLoadType) {
			case LOAD:
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
			case NEXT_PAGE:
				mListView.onPageRefreshComplete();
				break;
			}
		}
	};
	
	private ShoppingAction mShoppingAction = new ShoppingAction(getActivity());
	
	/**
	 * Shared with the list view in initView and used for the first load; it carries the total row
	 * count after LOAD or REFRESH.
	 */
	private Page mPage = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);
	
	/**
	 * Set immediately before each query. The callback reads it when its hooks run, not when the
	 * request starts.
	 */
	private LoadType mLoadType;

	private PtrPageListView mListView;

	private SellerListAdapter mAdapter;

	/**
	 * 构造
	 * 
	 * @param context
	 */
	public SellerListView(Context context) {
		super(context);
		
		initView(context);
	}

	/**
	 * 设置数据
	 * 
	 * @param querySellerListVO
	 */
	public void setData(QuerySellerListVO querySellerListVO) {
		mQuerySellerListVO = querySellerListVO;
		
		initData();
	}

	private void initView(Context context) {
		View view = getLayoutView(R.layout.shopping_seller_list);
		
		// 头部
		mHeader = BackHeader.regist(this, view);
		mHeader.setTitleText(R.string.choose_seller);
		
		mListView = (PtrPageListView) view.findViewById(R.id.listView);
		// The listener and page are set before setupView, in the same order as the comment tab.
		mListView.setOnPtrPageRefreshListener(this);
		mListView.setPage(mPage);
		mListView.setEmptyView(new EmptyView(context, R.string.empty_seller_list));
		mListView.setupView();
		
		mAdapter = new SellerListAdapter(getActivity());
		// Row taps come back to onItemClick here; the scroll listener is given both the adapter
		// and the list.
		mAdapter.setItemClickListener(this);
		mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));
		
		addView(view);
	}

	private void initData() {
		// Setting LOAD first makes preExecute show the dialog for this request.
		mLoadType = LoadType.LOAD;
		
		mShoppingAction.querySellerPageList(mQuerySellerListVO, mPage, mTaskCallback);
	}

	public void onRefresh(Page page) {
		mLoadType = LoadType.REFRESH;
		
		// The page comes from the list view, not from mPage.
		mShoppingAction.querySellerPageList(mQuerySellerListVO, page, mTaskCallback);
	}

	public void onNextPage(Page nextPage) {
		mLoadType = LoadType.NEXT_PAGE;
		
		mShoppingAction.querySellerPageList(mQuerySellerListVO, nextPage, mTaskCallback);
	}

	public void onItemClick(View view, int position) {
		// position indexes the adapter's list, which also holds rows appended by later pages.
		SellerVO item = mAdapter.getDataList().get(position);
		
		getActivity().gotoSellerInfoView(item);
	}
}
