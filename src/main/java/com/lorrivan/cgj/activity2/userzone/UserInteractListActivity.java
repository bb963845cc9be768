/*
 * Shows the current user's interact entries as a paged pull-to-refresh list, and opens a detail
 * screen when a row is tapped. A first load, a pull refresh and a next-page request all call
 * queryUserInteractPageList with one shared callback. mLoadType, set just before each call, tells
 * the callback which case it is handling. Replies become InteractVO items that replace the adapter
 * data on load or refresh and are appended on next page. The adapter's load-image-at-once flag is
 * switched to match each case.
 */
package com.lorrivan.cgj.activity2.userzone;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.InteractAdapter;
import com.lorrivan.cgj.activity2.interact.InteractInfoActivity;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.UserAction;
import com.lorrivan.cgj.http.bean.body.QueryUserInteractPageListRes;
import com.lorrivan.cgj.http.vo.InteractVO;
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

public class UserInteractListActivity extends BaseActivity implements OnPtrPageRefreshListener, ItemClickListener {

	private UserAction mUserAction;
	/**
	 * Set by initData, onRefresh and onNextPage just before each query. The callback reads it to
	 * pick its branch in all three methods.
	 */
	private LoadType mLoadType;
	private Page mPage;
	
	private BackHeader mHeader;
	private PtrPageListView mListView;
	private InteractAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userzone_interact_list);
		
		mUserAction = new UserAction(this);
		mPage = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);
		
		initView();
		initData();
	}
	
	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.my_interact);
		
		mListView = (PtrPageListView)findViewById(R.id.listView);
		mListView.setOnPtrPageRefreshListener(this);
		mListView.setPage(mPage);
		mListView.setEmptyView(new EmptyView(this, R.string.empty_user_interact_list));
		mListView.setupView();
		mAdapter = new InteractAdapter(this);
		// Row taps come back through onItemClick with the row's position.
		mAdapter.setItemClickListener(this);
		// The scroll listener is given both the adapter and the list view it scrolls.
		mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));
	}
	
	private void initData() {
		mLoadType = LoadType.LOAD;
		mUserAction.queryUserInteractPageList(mPage, mTaskCallback);
	}
	
	@Override
	public void onRefresh(Page page) {
		mLoadType = LoadType.REFRESH;
		mUserAction.queryUserInteractPageList(page, mTaskCallback);
	}

	@Override
	public void onNextPage(Page nextPage) {
		mLoadType = LoadType.NEXT_PAGE;
		mUserAction.queryUserInteractPageList(nextPage, mTaskCallback);
	}
	
	private AsyncTaskCallback<QueryUserInteractPageListRes> mTaskCallback = new AsyncTaskCallback<QueryUserInteractPageListRes>() {
		private LoadingDialog dialog;
		@Override
		public void preExecute() {
			switch (mLoadType) {
			case LOAD:
				// A dialog is created only for the first load. postExecuteForFinal dismisses it
				// only in that case as well.
				dialog = new LoadingDialog(UserInteractListActivity.this);
				dialog.show();
				break;
			}
		}
		@Override
		public boolean postExecuteForSuccess(QueryUserInteractPageListRes result) {
			if (result.isSuccess()) {
				List<InteractVO> dataList = new ArrayList<InteractVO>();
				// Each entry in listMapArticle becomes one InteractVO, keeping the reply's order.
				for (QueryUserInteractPageListRes.Usersignup.ListMapArticle item : result.usersignup.listMapArticle) {
					dataList.add(new InteractVO(item));
				}
				switch (mLoadType) {
				case LOAD:
				case REFRESH:
					// The flag is false whenever the list data is replaced and true whenever rows
					// are appended.
					mAdapter.setIsLoadImageAtOnce(false);
					mAdapter.setDataList(dataList);
					mListView.setRefreshableAdapter(mAdapter);
					// The reply's total is stored on mPage, then refreshPage hands that page to
					// the list view.
					mPage.setTotalRow(result.usersignup.total);
					mListView.refreshPage(mPage);
					break;
				case NEXT_PAGE:
					mAdapter.setIsLoadImageAtOnce(true);
					mAdapter.addDataList(dataList);
					// The append branch leaves the page total unchanged and only notifies the
					// adapter.
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
			return false;
		}
		@Override
		public void postExecuteForFinal() {
			switch (mLoadType) {
			case LOAD:
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
			case NEXT_PAGE:
				// Refresh and next page end by telling the list view its refresh is complete, with
				// no dialog involved.
				mListView.onPageRefreshComplete();
				break;
			}
		}

	};
	
	@Override
	public void onItemClick(View view, int position) {
		// The tapped position is used directly as an index into the adapter's current data list.
		InteractVO item = mAdapter.getDataList().get(position);
		// The chosen item is passed to the detail screen together with the flag true.
		InteractInfoActivity.launchFrom(this, item, true);
	}
	
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(UserInteractListActivity.class);
	}
	
}
