/*
 * Pages through the service packages that match a maintenance item, shown in a pull-to-refresh
 * paged list. mLoadType records which entry point started the query: first load, pull refresh or
 * next page. The one shared callback reads it to decide whether to show a loading dialog, whether
 * to replace or append the rows, and how to finish. Tapping a row opens FuwubaoInfoActivity for
 * that package.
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
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByBaoyangRes;
import com.lorrivan.cgj.http.vo.BaoyangVO;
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

/**
 * 服务包列表-保养
 * @ClassName:BaoyangFuwubaoListActivity
 */
public class BaoyangFuwubaoListActivity extends BaseActivity implements OnPtrPageRefreshListener, ItemClickListener {
	private ShoppingAction mShoppingAction;
	/**
	 * Set just before every query and read in all three callback steps, so the callback always
	 * acts on the value set by the most recent call.
	 */
	private LoadType mLoadType;
	
	private BaoyangVO mBaoyangVO;
	/**
	 * Starts at Constant's page size and first page and is handed to the list view. Its total row
	 * count is updated from the server on load and refresh.
	 */
	private Page mPage;
	private FuwubaoListAdapter mAdapter;
	
	private BackHeader mHeader;
	private PtrPageListView mListView;
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.shopping_fuwubao_list);
		mShoppingAction = new ShoppingAction(this);
		mPage = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);
		mBaoyangVO = IntentProxy.getData(this, BaoyangVO.class);
		initView();
		initData();
	}
	
	private void initView(){
		mHeader = BackHeader.regist(this);
		mHeader.setTitleText(R.string.baoyang_scheme);
		mListView = (PtrPageListView) findViewById(R.id.listView);
		mListView.setOnPtrPageRefreshListener(this);
		mListView.setPage(mPage);
		mListView.setEmptyView(new EmptyView(this, R.string.empty_fuwubao_list));
		mListView.setupView();
		mAdapter = new FuwubaoListAdapter(this);
		mAdapter.setItemClickListener(this);
		mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));
	}
	
	private void initData(){
		mLoadType = LoadType.LOAD;
		mShoppingAction.queryFuwubaoPageListByBaoyang(mBaoyangVO, mPage, mTaskCallback);
	}
	
	@Override
	public void onRefresh(Page page) {
		mLoadType = LoadType.REFRESH;
		// Queries with the page object the list view supplies rather than mPage.
		mShoppingAction.queryFuwubaoPageListByBaoyang(mBaoyangVO, page, mTaskCallback);
	}

	@Override
	public void onNextPage(Page nextPage) {
		mLoadType = LoadType.NEXT_PAGE;
		mShoppingAction.queryFuwubaoPageListByBaoyang(mBaoyangVO, nextPage, mTaskCallback);
	}
	
	@Override
	public void onItemClick(View view, int position) {
		// The position indexes the adapter's data list directly.
		FuwubaoVO item = mAdapter.getDataList().get(position);
		FuwubaoInfoActivity.launchFrom(this, item);
	}
	
	private AsyncTaskCallback<QueryFuwubaoPageListByBaoyangRes> mTaskCallback = new AsyncTaskCallback<QueryFuwubaoPageListByBaoyangRes>(){
		private LoadingDialog dialog;
		@Override
		public void preExecute() {
			// Only the first load shows a blocking dialog; postExecuteForFinal dismisses it under
			// the same LOAD case.
			switch (mLoadType) {
			case LOAD:
				dialog = new LoadingDialog(BaoyangFuwubaoListActivity.this);
				dialog.show();
				break;
			default:
				break;
			}
		}
		@Override
		public boolean postExecuteForSuccess(QueryFuwubaoPageListByBaoyangRes result) {
			if(result.isSuccess()){
				List<FuwubaoVO> dataList = new ArrayList<FuwubaoVO>();
				// Each server row is converted into a FuwubaoVO before it reaches the adapter.
				for(QueryFuwubaoPageListByBaoyangRes.Serpag.ListSerPag item : result.serpag.listSerPag){
					dataList.add(new FuwubaoVO(item));
				}
				// Load and refresh replace the data, re-attach the adapter and reset the page
				// total from serpag.total. Next page appends the rows, turns on immediate image
				// loading and only notifies the adapter.
				switch (mLoadType) {
				case LOAD:
				case REFRESH:
					mAdapter.setIsLoadImageAtOnce(false);
					mAdapter.setDataList(dataList);
					mListView.setRefreshableAdapter(mAdapter);
					mPage.setTotalRow(result.serpag.total);
					mListView.refreshPage(mPage);
					break;
				case NEXT_PAGE:
					mAdapter.setIsLoadImageAtOnce(true);
					mAdapter.addDataList(dataList);
					mAdapter.notifyDataSetChanged();
					break;
				default:
					break;
				}
				return false;
			}
			// An unsuccessful response leaves the list as it was.
			return false;
		}
		@Override
		public void postExecuteForFinal() {
			// Refresh and next page always end with onPageRefreshComplete, whether or not the
			// response succeeded, so the list's loading state is cleared.
			switch (mLoadType) {
			case LOAD:
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
			case NEXT_PAGE:
				mListView.onPageRefreshComplete();
				break;
			default:
				break;
			}
		}
	};
	
	/**
	 * 跳转
	 * @param activity
	 * @param vo
	 */
	public static void launchFrom(Activity activity, BaoyangVO vo){
		new IntentProxy(activity).putData(vo).startActivity(BaoyangFuwubaoListActivity.class);
	}
}
