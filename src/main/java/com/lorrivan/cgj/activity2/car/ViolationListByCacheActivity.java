/*
 * Shows one car's cached traffic violations in a pull-to-refresh list. The car record comes from
 * the launching intent. The first load and each pull-to-refresh send the same query through
 * CarViolationAction and share one callback. mLoadType is set before each query so the callback
 * knows which case it is handling: the first load shows and then dismisses a loading dialog, while
 * a pull only ends the list's refresh state. Tapping a row opens the detail screen for that
 * violation.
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
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryViolationListByCacheRes;
import com.lorrivan.cgj.http.vo.ViolationVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

public class ViolationListByCacheActivity extends BaseActivity implements OnPtrRefreshListener, ItemClickListener
{
	private CarViolationAction mCarViolationAction;
	private TCarPO mTCarPO;

	private BackHeader mHeader;
	private PtrListView mListView;

	private ToolboxViolationListAdapter mAdapter;
	private LoadType mLoadType;

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.car_toolbox_violation_list);

		mCarViolationAction = new CarViolationAction(this);
		// initData reads car_number from this record, so the screen has to be started with a
		// TCarPO in its intent, as launchFrom does.
		mTCarPO = IntentProxy.getData(this, TCarPO.class);
		// initView must run first: initData uses mHeader, and the query callback later uses
		// mListView and mAdapter.
		initView();
		initData();
	}

	private void initView()
	{
		mHeader = BackHeader.regist(this);
		mListView = (PtrListView) findViewById(R.id.listView);
		mListView.setOnPtrRefreshListener(this);
		mListView.setEmptyView(new EmptyView(this, R.string.empty_violation_cache_list));
		mListView.setupView();
		
		mAdapter = new ToolboxViolationListAdapter(this);
		mAdapter.setItemClickListener(this);
	}

	private void initData()
	{
		mHeader.setTitleText(mTCarPO.car_number);

		// Set before the query because preExecute and postExecuteForFinal both switch on it.
		mLoadType = LoadType.LOAD;
		mCarViolationAction.queryViolationListByCache(mTCarPO, mTaskCallback);
	}

	@Override
	public void onRefresh()
	{
		mLoadType = LoadType.REFRESH;
		mCarViolationAction.queryViolationListByCache(mTCarPO, mTaskCallback);
	}

	@Override
	public void onItemClick(View v, int position)
	{
		// position indexes the list that the last successful query stored in the adapter.
		ViolationVO violationVO = mAdapter.getDataList().get(position);
		ToolboxViolationInfoActivity.launchFrom(this, violationVO);
	}

	///////////////////////////////////////////////////////////////////////////

	private AsyncTaskCallback<QueryViolationListByCacheRes> mTaskCallback = new AsyncTaskCallback<QueryViolationListByCacheRes>()
	{
		// Only the LOAD case creates this dialog, and only the LOAD branch of postExecuteForFinal
		// dismisses it and clears it.
		private LoadingDialog dialog;

		@Override
		public void preExecute()
		{
			// REFRESH has no case here, so a pull-to-refresh shows no dialog and is ended by
			// onRefreshComplete instead.
			switch (mLoadType)
			{
			case LOAD:
				dialog = new LoadingDialog(ViolationListByCacheActivity.this);
				dialog.show();
				break;
			}
		}

		@Override
		public boolean postExecuteForSuccess(QueryViolationListByCacheRes result)
		{
			// A failed result leaves the shown list unchanged. A successful one replaces the whole
			// list with new ViolationVO objects built from trafficwarn.
			if (result.isSuccess())
			{
				List<ViolationVO> dataList = new ArrayList<>();
				for (QueryViolationListByCacheRes.Trafficwarn item : result.trafficwarn)
					dataList.add(new ViolationVO(item));

				mAdapter.setDataList(dataList);
				// The adapter is attached again after each success, so the list shows the new
				// data.
				mListView.setRefreshableAdapter(mAdapter);
			}
			return false;
		}

		@Override
		public void postExecuteForFinal()
		{
			// Mirrors preExecute: LOAD closes its dialog and REFRESH stops the list's refresh
			// state. This runs after either outcome.
			switch (mLoadType)
			{
			case LOAD:
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
				mListView.onRefreshComplete();
				break;
			}
		}

	};

	///////////////////////////////////////////////////////////////////////////

	public static void launchFrom(Activity activity, TCarPO po)
	{
		// Puts the car record into the intent, where onCreate reads it back with
		// IntentProxy.getData.
		new IntentProxy(activity).putData(po) //
				.startActivity(ViolationListByCacheActivity.class);
	}

}
