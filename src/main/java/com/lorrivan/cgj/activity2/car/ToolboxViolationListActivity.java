/*
 * Lists the traffic violations for the request passed in and supports pull-to-refresh. initData
 * and onRefresh both send the same mReq through CarViolationAction with one shared callback.
 * mLoadType, set before each query, tells the callback whether to show and dismiss a loading
 * dialog (first load) or end the pull-refresh animation (refresh). On success, each Traffic entry
 * becomes a ViolationVO that replaces the adapter data, and tapping a row opens the detail screen
 * for that entry.
 */
package com.lorrivan.cgj.activity2.car;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.car.adapter.ToolboxViolationListAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.CarViolationAction;
import com.lorrivan.cgj.http.bean.body.QueryViolationListReq;
import com.lorrivan.cgj.http.bean.body.QueryViolationListRes;
import com.lorrivan.cgj.http.vo.ViolationVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ToolboxViolationListActivity extends BaseActivity implements
		OnPtrRefreshListener, ItemClickListener {
	private PtrListView mListView;
	private ToolboxViolationListAdapter mAdapter;
	private BackHeader mHeader;
	private CarViolationAction mCarViolationAction;
	private QueryViolationListReq mReq;
	private LoadType mLoadType;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_violation_list);
		mCarViolationAction = new CarViolationAction(this);
		mReq = IntentProxy.getData(this,
				QueryViolationListReq.class);
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);
		mListView = (PtrListView) findViewById(R.id.listView);
		mListView.setOnPtrRefreshListener(this);
		// 放置空页面
		mListView.setEmptyView(new EmptyView(this,
				R.string.empty_violation_list));
		mListView.setupView();
		mAdapter = new ToolboxViolationListAdapter(this);
		// The adapter is attached to the list only when a query succeeds, through
		// setRefreshableAdapter.
		mAdapter.setItemClickListener(this);
	}

	private void initData() {
		// The title shows the plate number carried in the request.
		mHeader.setTitleText(mReq.license_num);
		// mLoadType must be set before the query, because preExecute and postExecuteForFinal both
		// switch on it.
		mLoadType = LoadType.LOAD;
		mCarViolationAction.queryViolationList(mReq, mTaskCallback);
	}

	/**
	 * As a field initializer, this callback exists before onCreate runs, so initData can pass it.
	 */
	private AsyncTaskCallback<QueryViolationListRes> mTaskCallback = new AsyncTaskCallback<QueryViolationListRes>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			// Only the first load shows a dialog; a refresh has the pull view's own indicator.
			switch (mLoadType) {
			case LOAD:
				dialog = new LoadingDialog(ToolboxViolationListActivity.this);
				dialog.show();
				break;
			default:
				break;
			}
		}

		@Override
		public boolean postExecuteForSuccess(QueryViolationListRes result) {
			// A result that is not a success leaves the current list and adapter unchanged.
			if (result.isSuccess()) {
				List<ViolationVO> dataList = new ArrayList<ViolationVO>();
				for (QueryViolationListRes.Traffic item : result.traffic) {
					dataList.add(new ViolationVO(item));
				}
				// The new list replaces the old data, so a refresh rebuilds the whole list.
				mAdapter.setDataList(dataList);
				mListView.setRefreshableAdapter(mAdapter);
			}
			return false;
		}

		@Override
		public void postExecuteForFinal() {
			switch (mLoadType) {
			case LOAD:
				// The dialog is cleared after dismissal, so a later LOAD creates a new one in
				// preExecute.
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
				// Ends the pull-refresh state started by onRefresh.
				mListView.onRefreshComplete();
				break;
			default:
				break;
			}
		}
	};

	/** 下拉刷新时使用mReq重新查询 */
	@Override
	public void onRefresh() {
		mLoadType = LoadType.REFRESH;
		mCarViolationAction.queryViolationList(mReq, mTaskCallback);
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes the adapter's current data list directly, so it refers to the list from
		// the latest successful query.
		ViolationVO violationVO = mAdapter.getDataList().get(
				position);
		ToolboxViolationInfoActivity.launchFrom(this, violationVO);
	}

	/**
	 * Puts the request into the intent, and onCreate reads it back by class.
	 */
	public static void launchFrom(Activity activity, QueryViolationListReq req) {
		new IntentProxy(activity) //
				.putData(req) //
				.startActivity(ToolboxViolationListActivity.class);
	}

}
