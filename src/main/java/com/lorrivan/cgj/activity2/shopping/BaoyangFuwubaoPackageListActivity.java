/*
 * Lists maintenance packages for the set of maintenance items passed in the launching intent, 10
 * rows per page, with pull-to-refresh and load-next-page. Initial load, refresh and next page all
 * call queryFuwubaoPackagePageListByBaoyang with the single shared mTaskCallback. Each caller sets
 * mLoadType first, and the callback reads it to choose between a blocking loading dialog and the
 * list's own spinner, and between replacing and appending rows. Tapping a row opens either the
 * package detail or the combo detail screen, depending on the row's type.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.adapter.BaoyangFuwubaoPackageListAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.ShoppingAction;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPackagePageListByBaoyangRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPackagePageListByBaoyangRes.Serpag.ListSerPag;
import com.lorrivan.cgj.http.vo.BaoyangVO;
import com.lorrivan.cgj.http.vo.FuwubaoPackageVO;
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
 * 保养套餐/服务包列表
 */
public class BaoyangFuwubaoPackageListActivity extends BaseActivity implements OnPtrPageRefreshListener, ItemClickListener {

    private BackHeader mHeader;
    private PtrPageListView mListView;
    /**
     * Paging state of 10 rows per page starting at INIT_CURRENT_PAGE; the same object is handed to
     * the list view, and the callback updates its total row count.
     */
    private Page mPage;
    private BaoyangFuwubaoPackageListAdapter mAdapter;
    private ShoppingAction mShoppingAction;

    /** 用于标识（初始）加载数据动作是由"页面初始化"还是"下拉刷新"或"滚动下一页"引起 */
    private LoadType mLoadType;

    private ArrayList<BaoyangVO> mBaoyangVOList;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_baoyang_fuwubao_package_list);

        mShoppingAction = new ShoppingAction(this);
        mPage = new Page(10, Constant.INIT_CURRENT_PAGE);

        // Raw ArrayList read from the intent; launchFrom is the path that puts an
        // ArrayList<BaoyangVO> there, and every query sends it unchanged.
        mBaoyangVOList = IntentProxy.getData(this, ArrayList.class);

        initView();
        initData();
    }

    private void initView() {
        mHeader = BackHeader.regist(this);
        mHeader.setTitleText(R.string.baoyang_scheme);

        mListView = (PtrPageListView) findViewById(R.id.listView);
        mListView.setOnPtrPageRefreshListener(this);
        mListView.setPage(mPage);
        mListView.setEmptyView(new EmptyView(this, R.string.empty_fuwubao_package_list));
        mListView.setupView();
        mAdapter = new BaoyangFuwubaoPackageListAdapter(this);
        mAdapter.setItemClickListener(this);

        mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));
    }

    private void initData() {
        // Set before the query because the callback's preExecute reads mLoadType to decide whether
        // to show the dialog.
        mLoadType = LoadType.LOAD;
        mShoppingAction.queryFuwubaoPackagePageListByBaoyang(mBaoyangVOList, mPage, mTaskCallback);
    }

    @Override
    public void onRefresh(Page page) {
        mLoadType = LoadType.REFRESH;
        mShoppingAction.queryFuwubaoPackagePageListByBaoyang(mBaoyangVOList, page, mTaskCallback);
    }

    @Override
    public void onNextPage(Page nextPage) {
        mLoadType = LoadType.NEXT_PAGE;
        mShoppingAction.queryFuwubaoPackagePageListByBaoyang(mBaoyangVOList, nextPage, mTaskCallback);
    }

    @Override
    public void onItemClick(View view, int position) {
        // The position indexes the adapter's current data; rows of any type other than the two
        // checked below do nothing when tapped.
        FuwubaoPackageVO vo = mAdapter.getDataList().get(position);
        if (vo.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_PACKAGE) { // 保养套餐
            BaoyangFuwubaoPackageInfoActivity.launchFrom(this, vo);
        } else if (vo.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_COMBO) { // 保养套餐（组合）
            BaoyangFuwubaoComboInfoActivity.launchFrom(this, vo);
        }
    }

    /** 处理查询响应数据 */
    private AsyncTaskCallback<QueryFuwubaoPackagePageListByBaoyangRes> mTaskCallback = new AsyncTaskCallback<QueryFuwubaoPackagePageListByBaoyangRes>() {

        // Created only in preExecute for LOAD, and dismissed and cleared in postExecuteForFinal
        // for the same type.
        private LoadingDialog dialog;

        @Override
        public void preExecute() {
            switch (mLoadType) {
                case LOAD:
                    dialog = new LoadingDialog(BaoyangFuwubaoPackageListActivity.this);
                    dialog.show();
                    break;
                case REFRESH:
                case NEXT_PAGE:
                    break;
            }
        }

        @Override
        public boolean postExecuteForSuccess(QueryFuwubaoPackagePageListByBaoyangRes result) {
            // A non-success result leaves the list as it was, while postExecuteForFinal still runs
            // to close the dialog or spinner.
            if (result.isSuccess()) {
                List<FuwubaoPackageVO> dataList = new ArrayList<FuwubaoPackageVO>();
                // Each server row is wrapped in a FuwubaoPackageVO so the adapter and the detail
                // screens work on one type.
                for (ListSerPag item : result.serpag.listSerPag) {
                    dataList.add(new FuwubaoPackageVO(item));
                }
                switch (mLoadType) {
                    case LOAD:
                    case REFRESH:
                        // Load and refresh replace all rows and reset the total, so the list view
                        // can decide whether more pages exist; for example, a total of 25 at 10
                        // per page gives three pages.
                        mAdapter.setIsLoadImageAtOnce(false);
                        mAdapter.setDataList(dataList);
                        mListView.setRefreshableAdapter(mAdapter);
                        mPage.setTotalRow(result.serpag.total);
                        mListView.refreshPage(mPage);
                        break;
                    case NEXT_PAGE:
                        // Next page appends to the existing rows and only notifies the adapter,
                        // keeping earlier pages and the stored total as they are.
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
            switch (mLoadType) {
                case LOAD:
                    dialog.dismiss();
                    dialog = null;
                    break;
                case REFRESH:
                case NEXT_PAGE:
                    // Ends the pull or paging spinner that the list view started, whatever the
                    // result.
                    mListView.onPageRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Passes the selected maintenance items, which onCreate reads back as the query input.
     */
    public static void launchFrom(Activity activity, ArrayList<BaoyangVO> voList) {
        new IntentProxy(activity).putData(voList).startActivity(BaoyangFuwubaoPackageListActivity.class);
    }
}
