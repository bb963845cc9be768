/*
 * Builds the shopping home tab: it inflates the layout, wires the cart header button and the
 * maintenance entry, and sets up a pull-to-refresh scroll view, a welfare carousel and a
 * service-type grid. Both the first load and each pull refresh call getMainShoppingInfo with the
 * same callback. mLoadType is set just before each request and tells that callback whether to show
 * a loading dialog or to end the refresh gesture. The callback fills both adapters from a
 * two-element result array. Item taps read back from those adapter lists by position to open
 * detail screens.
 */
package com.lorrivan.cgj.activity.view;

import android.content.Context;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.MainShoppingForTypeAdapter;
import com.lorrivan.cgj.activity.adapter.MainShoppingForWelfareAdapter;
import com.lorrivan.cgj.activity2.shopping.BaoyangActivity;
import com.lorrivan.cgj.activity2.shopping.CartActivity;
import com.lorrivan.cgj.activity2.shopping.FuwubaoInfoActivity;
import com.lorrivan.cgj.activity2.shopping.FuwubaoTypeListActivity;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.SessionAction;
import com.lorrivan.cgj.control.action.ShoppingAction;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoListByWelfareRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListRes;
import com.lorrivan.cgj.http.vo.FuwubaoTypeVO;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrScrollView;
import com.lorrivan.cgj.ui.FlashView;
import com.lorrivan.cgj.ui.NotScrollGridView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.MainHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * Serves as click handler for the cart header button and the maintenance entry, and as refresh
 * listener of its own scroll view.
 */
public class MainShoppingView extends MainViewBase implements View.OnClickListener, OnPtrRefreshListener {
	/**
	 * Module Define 
	 */
	private MainHeader mHeader;
	
	/**
	 * Pull-to-refresh container; the callback calls onRefreshComplete on it to end a REFRESH
	 * request.
	 */
	private PtrScrollView mScrollView;
	
	private FlashView mFuwubaoByWelfareFlashView;
	
	private TextView mFuwubaoByWelfareEmptyView;
	
	/**
	 * Created once in initView and reused on every load; its current data list is what welfare
	 * taps index into.
	 */
	private MainShoppingForWelfareAdapter mFuwubaoByWelfareAdapter;
	
	private NotScrollGridView mFuwubaoTypeGridView;
	
	private MainShoppingForTypeAdapter mFuwubaoTypeAdapter;
	
	/**
	 * Set visible after every successful callback, whether or not either sub-response reports
	 * success.
	 */
	private LinearLayout mBodyLayout;
	
	/**
	 * Global Variable
	 */
	
	private LoadType mLoadType;
	
	/**
	 * Action Define
	 */
	private ShoppingAction mShoppingAction;
	
	/**
	 * Used only to read the current user's car for the maintenance entry.
	 */
	private SessionAction mSessionAction;
	/**
	 * Call Back Method Area
	 */
	private AsyncTaskCallback<Object[]> mTaskCallback = new AsyncTaskCallback<Object[]>() {
		// Exists only between preExecute and postExecuteForFinal of a LOAD request, and is cleared
		// afterwards.
		private LoadingDialog dialog;
		@Override
		public void preExecute() {
	    	// Only LOAD shows a blocking dialog; REFRESH relies on the scroll view's own
	    	// indicator, and other load types do nothing here.
	    	switch (mLoadType) {
			case LOAD:
		    	dialog = new LoadingDialog(getActivity());
		    	dialog.show();
				break;
	    	}
		}
		@Override
		public boolean postExecuteForSuccess(Object[] result) {
			// The callback expects the welfare response at index 0 and the type-list response at
			// index 1.
			QueryFuwubaoListByWelfareRes fuwubaoWelfareResponse = (QueryFuwubaoListByWelfareRes)result[0];
			// If this sub-response fails, the carousel and the empty text keep whatever state they
			// had before.
			if (fuwubaoWelfareResponse.isSuccess()) {
				List<FuwubaoVO> fuwubaoWelfareList = new ArrayList<FuwubaoVO>();
				for (QueryFuwubaoListByWelfareRes.Favorablepag item : fuwubaoWelfareResponse.favorablepag) {
					fuwubaoWelfareList.add(new FuwubaoVO(item));
				}
				// Example: three favorablepag entries give three carousel items, playback starts
				// and the empty text is hidden; zero entries hide the carousel and show the empty
				// text.
				if (fuwubaoWelfareList.size() > 0) {
					mFuwubaoByWelfareAdapter.setDataList(fuwubaoWelfareList);
					// The adapter is reattached on each load, after its list has been replaced.
					mFuwubaoByWelfareFlashView.setAdapter(mFuwubaoByWelfareAdapter);
					mFuwubaoByWelfareFlashView.play();

					mFuwubaoByWelfareFlashView.setVisibility(VISIBLE);
					mFuwubaoByWelfareEmptyView.setVisibility(GONE);
				}
				else {
					mFuwubaoByWelfareFlashView.setVisibility(GONE);
					mFuwubaoByWelfareEmptyView.setVisibility(VISIBLE);
				}
			}
			
			// The type list is handled independently, so it still updates when the welfare part
			// failed.
			QueryFuwubaoTypeListRes fuwubaoTypeResponse = (QueryFuwubaoTypeListRes)result[1];
			if (fuwubaoTypeResponse.isSuccess()) {
				List<FuwubaoTypeVO> fuwubaoTypeList = new ArrayList<FuwubaoTypeVO>();
				for (QueryFuwubaoTypeListRes.Summarytype item : fuwubaoTypeResponse.summarytype) {
					fuwubaoTypeList.add(new FuwubaoTypeVO(item));
				}
				mFuwubaoTypeAdapter.setDataList(fuwubaoTypeList);
				mFuwubaoTypeGridView.setAdapter(mFuwubaoTypeAdapter);
			}
			mBodyLayout.setVisibility(VISIBLE);
			return false;
		} 
		@Override
		public void postExecuteForFinal() {
	    	// Must match the type read in preExecute: LOAD dismisses the dialog, REFRESH ends the
	    	// pull gesture.
	    	switch (mLoadType) {
			case LOAD:
				dialog.dismiss();
				dialog = null;
				break;
			case REFRESH:
				mScrollView.onRefreshComplete();
				break;
	    	}					
		} 
	};
	
	private ItemClickListener mWelfareFuwubaoListener = new ItemClickListener() {
		public void onItemClick(View view, int position) {
			// The position indexes the adapter's latest list, so a tap always maps to an item from
			// the most recent successful load.
			FuwubaoVO item = mFuwubaoByWelfareAdapter.getDataList().get(position);
			FuwubaoInfoActivity.launchFrom(getActivity(), item);
		} 
	} ;
	
	private ItemClickListener mFuwubaoTypeListener = new ItemClickListener() {
		public void onItemClick(View view, int position) {
			FuwubaoTypeVO item = mFuwubaoTypeAdapter.getDataList().get(position);
			FuwubaoTypeListActivity.launchFrom(getActivity(), item);
		} 
	} ;
	
	/*
	 * Initial Method Area
	 */
	public MainShoppingView(Context context) {
		super(context);
		
		mShoppingAction = new ShoppingAction(getActivity());
		
		mSessionAction = new SessionAction(getActivity());
		
		// Views must exist before setData, because the request's callback writes into them.
		initView(context);
		
		setData();
	}
	
	/*
	 * Public Method Area
	 */
	public void setData() {
		// Each call starts a full LOAD with a blocking dialog, not a refresh.
		initData();
	}
	
	private void initView(Context context) {
		View view = getLayoutView(R.layout.main_shopping);
		
		mHeader = MainHeader.regist(this, view);
		mHeader.setTitleText(R.string.module_shopping);
		mHeader.setRightText(R.string.shopping_cart);
		mHeader.setRightOnClickListener(this);
		
		mScrollView = (PtrScrollView)view.findViewById(R.id.scrollView);
		mScrollView.setOnPtrRefreshListener(this);
		mScrollView.setupView();
		
		mBodyLayout = (LinearLayout)view.findViewById(R.id.lyt_body);
		
		mFuwubaoByWelfareEmptyView = (TextView)view.findViewById(R.id.tv_welfare_fuwubao_empty);
		mFuwubaoByWelfareFlashView = (FlashView)view.findViewById(R.id.fv_welfare_fuwubao);
		mFuwubaoByWelfareAdapter = new MainShoppingForWelfareAdapter(getActivity());
		mFuwubaoByWelfareAdapter.setItemClickListener(mWelfareFuwubaoListener);

		view.findViewById(R.id.lyt_baoyang).setOnClickListener(this);

		mFuwubaoTypeGridView = (NotScrollGridView)view.findViewById(R.id.gv_fuwubao_type);
		mFuwubaoTypeAdapter = new MainShoppingForTypeAdapter(context);
		mFuwubaoTypeAdapter.setItemClickListener(mFuwubaoTypeListener);
		
		addView(view);
	}
	
	private void initData() {
		// Set before the request because preExecute and postExecuteForFinal both branch on it.
		mLoadType = LoadType.LOAD;
		
		mShoppingAction.getMainShoppingInfo(mTaskCallback);
	}
	
	/*
	 * UI Callback Method Area
	 */
	@Override
	public void onClick(View v) {
		if (v.getId() == R.id.header_right) {
			// Opens the cart with the session-wide cart object and a true flag.
			CartActivity.launchFrom(getActivity(), AppSession.mCart, true);
		}
		else if (v.getId() == R.id.lyt_baoyang) {
			TCarPO tCarPO = mSessionAction.getCurrentUserCar();
			BaoyangActivity.launchFrom(getActivity(), tCarPO);
		}
	}

	@Override
	public void onRefresh() {
		// Same request as the first load; only the load type differs, which skips the dialog.
		mLoadType = LoadType.REFRESH;
		mShoppingAction.getMainShoppingInfo(mTaskCallback);
	}
}
