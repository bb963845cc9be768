/*
 * Shows a pull-to-refresh, paged list of the service packages of one type taken from the intent.
 * Every query goes through ShoppingAction with the same callback. The caller sets mLoadType just
 * before each query, and the callback reads it to choose its behaviour. LOAD shows a loading
 * dialog and replaces the list. REFRESH also replaces the list and sets the page total, while
 * NEXT_PAGE appends rows. Tapping a row opens FuwubaoInfoActivity for that package.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.adapter.FuwubaoListAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.ShoppingAction;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByTypeRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByTypeRes.Serpagtype.ListMapSerPag;
import com.lorrivan.cgj.http.vo.FuwubaoTypeVO;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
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

public class FuwubaoListByTypeActivity extends BaseActivity implements OnPtrPageRefreshListener, ItemClickListener {
	private BackHeader mHeader;
	private PtrPageListView mListView;
	private FuwubaoListAdapter mAdapter;
	
	private ShoppingAction mShoppingAction;
	
	private Page mPage;
	/**
	 * Kind of request in flight; set before each query and read by all three callback methods.
	 */
	private LoadType mLoadType;
	
	private FuwubaoTypeVO mFuwubaoTypeVO;

	private AsyncTaskCallback<QueryFuwubaoPageListByTypeRes> mTaskCallback = new AsyncTaskCallback<QueryFuwubaoPageListByTypeRes>() {
		// Only created for LOAD; REFRESH and NEXT_PAGE rely on the list's own refresh indicator
		// instead.
		private LoadingDialog dialog;
		
		@Override
		public void preExecute() {
			switch (mLoadType) {
			case LOAD:
				dialog = new LoadingDialog(FuwubaoListByTypeActivity.this);
				dialog.show();
				break;
			}
		}
		
		@Override
		public boolean postExecuteForSuccess(QueryFuwubaoPageListByTypeRes result) {
			if (result.isSuccess()) {
				List<FuwubaoVO> dataList = new ArrayList<FuwubaoVO>();
				// Each ListMapSerPag entry in the response becomes one FuwubaoVO.
				for (ListMapSerPag item : result.serpagtype.listMapSerPag) {
					dataList.add(new FuwubaoVO(item));
				}
				
				switch (mLoadType) {
				case LOAD:
				// A first load or a refresh replaces the adapter data and records the server total
				// on mPage, so the list view can work out whether a next page exists.
				case REFRESH:
					mAdapter.setIsLoadImageAtOnce(false);
					mAdapter.setDataList(dataList);
					mListView.setRefreshableAdapter(mAdapter);
					mPage.setTotalRow(result.serpagtype.total);
					mListView.refreshPage(mPage);
					break;
				case NEXT_PAGE:
					// A next page is appended to the existing rows, and only notifyDataSetChanged
					// is needed because the adapter is already attached.
					mAdapter.setIsLoadImageAtOnce(true);
					mAdapter.addDataList(dataList);
					mAdapter.notifyDataSetChanged();
					break;
				}
			}
			
			return false;
		}
		
		@Override
		public void postExecuteForFinal() {
			// LOAD closes its dialog, while REFRESH and NEXT_PAGE end the list's refresh state
			// instead.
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

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_fuwubao_list);
		
		mShoppingAction = new ShoppingAction(this);
		// The same Page object goes to the list view in initView and to the first query, so the
		// total set on a load reaches the list.
		mPage = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);
		mFuwubaoTypeVO = IntentProxy.getData(this, FuwubaoTypeVO.class);
		
		initView();
		initData();
	}
	
	private void initView(){
		mHeader = BackHeader.regist(this);
		mListView = (PtrPageListView)findViewById(R.id.listView);
		mListView.setOnPtrPageRefreshListener(this);
		mListView.setPage(mPage);
		mListView.setEmptyView(new EmptyView(this, R.string.empty_fuwubao_list));
		mListView.setupView();
		mAdapter = new FuwubaoListAdapter(this);
		mAdapter.setItemClickListener(this);
		
		mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));
	}
	
	private void initData() {
		mHeader.setTitleText(mFuwubaoTypeVO.name);
		
		// The first query is typed LOAD so that the callback shows the loading dialog for it.
		mLoadType = LoadType.LOAD;
		mShoppingAction.queryFuwubaoPageListByType(mFuwubaoTypeVO, mPage, mTaskCallback);
	}

	@Override
	public void onRefresh(Page page) {
		mLoadType = LoadType.REFRESH;
		// Queries with the Page handed in by the list view rather than mPage.
		mShoppingAction.queryFuwubaoPageListByType(mFuwubaoTypeVO, page, mTaskCallback);
	}

	@Override
	public void onNextPage(Page nextPage) {
		mLoadType = LoadType.NEXT_PAGE;
		mShoppingAction.queryFuwubaoPageListByType(mFuwubaoTypeVO, nextPage, mTaskCallback);
	}

	@Override
	public void onItemClick(View view, int position) {
		// position indexes the adapter's data list.
		FuwubaoVO item = mAdapter.getDataList().get(position);
		FuwubaoInfoActivity.launchFrom(this, item);
	}
	
	public static void launchFrom(Activity activity, FuwubaoTypeVO vo) {
		new IntentProxy(activity)
		.putData(vo)
		.startActivity(FuwubaoListByTypeActivity.class);
	}

	
}
