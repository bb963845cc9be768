/*
 * Shows the current user's service comments as a paged pull-to-refresh list. The first load, a
 * pull refresh and a next-page request all call queryUserCommentPageList with one shared callback.
 * mLoadType, set just before each call, tells the callback which case it is handling. Each reply's
 * entries become UserCommentVO items. They replace the adapter data on load or refresh and are
 * appended on next page.
 */
package com.lorrivan.cgj.activity2.userzone;

import android.app.Activity;
import android.os.Bundle;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.userzone.adapter.UserCommentListAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.UserAction;
import com.lorrivan.cgj.http.bean.body.QueryUserCommentPageListRes;
import com.lorrivan.cgj.http.vo.UserCommentVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrPageRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.Page;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrPageListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class UserCommentListActivity extends BaseActivity implements OnPtrPageRefreshListener {

	private UserAction mUserAction;
	/**
	 * Written by initData, onRefresh and onNextPage right before each query, and read by all three
	 * callback methods.
	 */
	private LoadType mLoadType;
	private Page mPage;
	
	private BackHeader mHeader;
	private PtrPageListView mListView;
	private UserCommentListAdapter mAdapter;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.userzone_comment_list);
		
		mUserAction = new UserAction(this);
		// The list view is given this same Page object in initView, and the callback later sets
		// its total row count.
		mPage = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);
		
		initView();
		initData();
	}
	
	private void initView() {
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.service_comment);
		
		mListView = (PtrPageListView)findViewById(R.id.listView);
		mListView.setOnPtrPageRefreshListener(this);
		mListView.setPage(mPage);
		mListView.setEmptyView(new EmptyView(this, R.string.empty_comment_list));
		mListView.setupView();
		// The adapter is not attached here. setRefreshableAdapter attaches it after the first
		// successful reply, so the list shows only its empty view until then.
		mAdapter = new UserCommentListAdapter(this);
	}
	
	private void initData() {
		mLoadType = LoadType.LOAD;
		mUserAction.queryUserCommentPageList(mPage, mTaskCallback);
	}
	
	@Override
	public void onRefresh(Page page) {
		mLoadType = LoadType.REFRESH;
		mUserAction.queryUserCommentPageList(page, mTaskCallback);
	}

	@Override
	public void onNextPage(Page nextPage) {
		mLoadType = LoadType.NEXT_PAGE;
		mUserAction.queryUserCommentPageList(nextPage, mTaskCallback);
	}
	
	private AsyncTaskCallback<QueryUserCommentPageListRes> mTaskCallback = new AsyncTaskCallback<QueryUserCommentPageListRes>() {
		private LoadingDialog dialog;
		@Override
		public void preExecute() {
			// Only the first load shows a dialog. Refresh and next page are instead closed through
			// onPageRefreshComplete in postExecuteForFinal.
			switch (mLoadType) {
			case LOAD:
				dialog = new LoadingDialog(UserCommentListActivity.this);
				dialog.show();
				break;
			}
		}
		@Override
		public boolean postExecuteForSuccess(QueryUserCommentPageListRes result) {
			if (result.isSuccess()) {
				List<UserCommentVO> dataList = new ArrayList<UserCommentVO>();
				// Every entry in listMapEvalution becomes one UserCommentVO, in reply order. An
				// empty reply gives an empty list, which still replaces the data on load or
				// refresh.
				for (QueryUserCommentPageListRes.Subbranchevaluation.ListMapEvalution item : result.subbranchevaluation.listMapEvalution) {
					dataList.add(new UserCommentVO(item));
				}
				switch (mLoadType) {
				case LOAD:
				case REFRESH:
					mAdapter.setDataList(dataList);
					mListView.setRefreshableAdapter(mAdapter);
					// The total count from the reply is stored on mPage and then passed to
					// refreshPage, so the list view sees the updated total.
					mPage.setTotalRow(result.subbranchevaluation.total);
					mListView.refreshPage(mPage);
					break;
				case NEXT_PAGE:
					// Next-page rows are appended and the adapter is notified. The page total is
					// not touched in this branch.
					mAdapter.addDataList(dataList);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
			return false;
		}
		@Override
		public void postExecuteForFinal() {
			// The dialog is dismissed only for LOAD, matching preExecute. mLoadType must therefore
			// stay the same between the two calls for one request, or dialog could be null here.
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
	
	public static void launchFrom(Activity activity) {
		new IntentProxy(activity).startActivity(UserCommentListActivity.class);
	}
	
}
