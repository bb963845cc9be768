/*
 * Shows a two-level category browser for the FuwubaoTypeVO passed in the launching intent.
 * onCreate titles the header with the item's name and sends one combined query by its type_id.
 * mAllCallback then fills the level-2 ListView from result[0] and the level-3 GridView from
 * result[1]. Tapping a level-2 row marks it selected and queries that row's type_id, and
 * mLv3Callback replaces the grid's data. Tapping a grid cell opens FuwubaoListByTypeActivity. Both
 * adapters are created in initView, which must therefore run before initData starts any query.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.AdapterView;
import android.widget.GridView;
import android.widget.ListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.adapter.FuwubaoTypeListForLv2Adapter;
import com.lorrivan.cgj.activity2.shopping.adapter.FuwubaoTypeListForLv3Adapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.control.action.ShoppingAction;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListRes;
import com.lorrivan.cgj.http.vo.FuwubaoTypeVO;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 根据服务宝种类主键ID查询服务宝类别列表
 * 
 */
public class FuwubaoTypeListActivity extends BaseActivity implements AdapterView.OnItemClickListener {
	// calling object
	private ShoppingAction mShoppingAction;

	// view object
	private BackHeader mHeader;

	/**
	 * Both views use this activity as their click listener, and onItemClick tells them apart by
	 * view id.
	 */
	private ListView mLv2FuwubaoTypeListView;
	private GridView mLv3FuwubaoTypeListView;

	// data object
	private FuwubaoTypeVO mLv1FuwubaoTypeVO;
	/**
	 * The adapters are created once and reused; the callbacks only replace their data lists.
	 */
	private FuwubaoTypeListForLv2Adapter mLv2FuwubaoTypeAdapter;
	private FuwubaoTypeListForLv3Adapter mLv3FuwubaoTypeAdapter;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		setContentView(R.layout.shopping_fuwubao_type);
		mShoppingAction = new ShoppingAction(this);

		// This is the item launchFrom put into the intent; initData reads its name and type_id.
		mLv1FuwubaoTypeVO = IntentProxy.getData(this, FuwubaoTypeVO.class);

		// initView comes first because initData uses mHeader and the callbacks use the adapters it
		// creates.
		initView();
		initData();
	}

	private void initView() {
		mHeader = BackHeader.regist(this);

		mLv2FuwubaoTypeListView = (ListView) findViewById(R.id.lv_fuwubao_type_lv2);
		mLv2FuwubaoTypeListView.setOnItemClickListener(this);
		mLv3FuwubaoTypeListView = (GridView) findViewById(R.id.gv_fuwubao_type_lv3);
		mLv3FuwubaoTypeListView.setOnItemClickListener(this);

		mLv2FuwubaoTypeAdapter = new FuwubaoTypeListForLv2Adapter(this);
		mLv3FuwubaoTypeAdapter = new FuwubaoTypeListForLv3Adapter(this);
	}

	private void initData() {
		mHeader.setTitleText(mLv1FuwubaoTypeVO.name);
		mShoppingAction.queryFuwubaoTypeListForAll(mLv1FuwubaoTypeVO.type_id, mAllCallback);
	}

	/**
	 * preExecute keeps the loading dialog in a field and postExecuteForFinal dismisses it. Each
	 * half of the result is handled on its own, so a null element only skips that view.
	 */
	private AsyncTaskCallback<QueryFuwubaoTypeListRes[]> mAllCallback = new AsyncTaskCallback<QueryFuwubaoTypeListRes[]>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(FuwubaoTypeListActivity.this);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(QueryFuwubaoTypeListRes[] result) {
			// If result[0] is null, the list gets no adapter. If result[1] is null, the grid stays
			// empty until a level-2 row is tapped.
			QueryFuwubaoTypeListRes lv2Res = result[0];
			List<FuwubaoTypeVO> dataList = null;

			if (lv2Res != null) {
				// 服务包类型列表
				dataList = new ArrayList<FuwubaoTypeVO>();

				for (QueryFuwubaoTypeListRes.Summarytype item : lv2Res.summarytype) {
					dataList.add(new FuwubaoTypeVO(item));
				}

				mLv2FuwubaoTypeAdapter.setDataList(dataList);
				mLv2FuwubaoTypeListView.setAdapter(mLv2FuwubaoTypeAdapter);
			}

			// dataList is given a new ArrayList here, so the level-2 adapter keeps its own list.
			QueryFuwubaoTypeListRes lv3Res = result[1];

			if (lv3Res != null) {
				// 服务包类型列表
				dataList = new ArrayList<FuwubaoTypeVO>();

				for (QueryFuwubaoTypeListRes.Summarytype item : lv3Res.summarytype) {
					dataList.add(new FuwubaoTypeVO(item));
				}

				mLv3FuwubaoTypeAdapter.setDataList(dataList);
				mLv3FuwubaoTypeListView.setAdapter(mLv3FuwubaoTypeAdapter);
			}

			return false;
		}

		@Override
		public void postExecuteForFinal() {
			// The field is cleared so the next request creates a fresh dialog in preExecute.
			dialog.dismiss();
			dialog = null;
		}
	};

	/**
	 * Serves the single-level queries sent from onItemClick and only changes the grid when
	 * result.isSuccess() is true.
	 */
	private AsyncTaskCallback<QueryFuwubaoTypeListRes> mLv3Callback = new AsyncTaskCallback<QueryFuwubaoTypeListRes>() {
		private LoadingDialog dialog;

		@Override
		public void preExecute() {
			dialog = new LoadingDialog(FuwubaoTypeListActivity.this);
			dialog.show();
		}

		@Override
		public boolean postExecuteForSuccess(QueryFuwubaoTypeListRes result) {
			if (result.isSuccess()) {
				// 服务宝类别列表
				List<FuwubaoTypeVO> dataList = new ArrayList<FuwubaoTypeVO>();

				for (QueryFuwubaoTypeListRes.Summarytype item : result.summarytype) {
					dataList.add(new FuwubaoTypeVO(item));
				}

				// This swaps the data on the adapter and hands it to the grid, which holds none yet
				// when the first combined query brought no level-3 list.
				mLv3FuwubaoTypeAdapter.changeDataList(dataList);
				mLv3FuwubaoTypeAdapter.notifyDataSetChanged();
				mLv3FuwubaoTypeListView.setAdapter(mLv3FuwubaoTypeAdapter);
			}

			return false;
		}

		@Override
		public void postExecuteForFinal() {
			dialog.dismiss();
			dialog = null;
		}
	};

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (parent.getId() == R.id.lv_fuwubao_type_lv2) {
			// The selected position is stored, then the adapter is refreshed so the list redraws
			// with it.
			mLv2FuwubaoTypeAdapter.setSelection(position);
			mLv2FuwubaoTypeAdapter.changeDataList();
			mLv2FuwubaoTypeAdapter.notifyDataSetChanged();

			// position indexes the adapter's data list, which is in the same order as the rows.
			FuwubaoTypeVO lv2Item = mLv2FuwubaoTypeAdapter.getDataList().get(position);

			// The reply goes to mLv3Callback, which swaps the grid's contents for this type's
			// children.
			mShoppingAction.queryFuwubaoTypeList(lv2Item.type_id, mLv3Callback);
		} else if (parent.getId() == R.id.gv_fuwubao_type_lv3) {
			FuwubaoTypeVO lv3Item = mLv3FuwubaoTypeAdapter.getDataList().get(position);
			FuwubaoListByTypeActivity.launchFrom(this, lv3Item);
		}
	}

	/**
	 * 启动活动
	 * 
	 * @param activity
	 * @param vo
	 */
	public static void launchFrom(Activity activity, FuwubaoTypeVO vo) {
		// onCreate reads the item back by its class with IntentProxy.getData.
		new IntentProxy(activity).putData(vo).startActivity(FuwubaoTypeListActivity.class);
	}
}
