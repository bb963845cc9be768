/*
 * Lists the maintenance items returned for a query request received through the launching intent,
 * each with a checkbox, and leads to package selection for the checked ones. Load and
 * pull-to-refresh send the same stored request through the shared mTaskCallback. mLoadType tells
 * the callback whether to show a loading dialog or end the refresh spinner. Every returned item
 * starts checked, each checkbox tap updates its item and re-evaluates the next-step button, and
 * the button opens a package list when several items are checked or a per-item list when exactly
 * one is checked.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.CheckBox;

import cn.melvono.fk.widget.DisablableButton;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity2.shopping.adapter.BaoyangListAdapter;
import com.lorrivan.cgj.activity2.shopping.adapter.BaoyangListAdapter.BaoyangItem;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.control.action.ShoppingAction;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListReq;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListRes;
import com.lorrivan.cgj.http.bean.body.QueryBaoyangListRes.Baoyang;
import com.lorrivan.cgj.http.vo.BaoyangVO;
import com.lorrivan.cgj.plugin.pulltorefresh.OnPtrRefreshListener;
import com.lorrivan.cgj.plugin.pulltorefresh.PtrListView;
import com.lorrivan.cgj.ui.EmptyView;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;

import java.util.ArrayList;
import java.util.List;

/**
 * 保养列表
 */
public class BaoyangListActivity extends BaseActivity implements OnPtrRefreshListener, View.OnClickListener, ItemClickListener {

    private BackHeader mHeader;
    private PtrListView mListView;
    private BaoyangListAdapter mAdapter;
    private DisablableButton mNextStepButton;
    private ShoppingAction mShoppingAction;

    /** 用于标识（初始）加载数据动作是由"页面初始化"还是"下拉刷新"或"滚动下一页"引起 */
    private LoadType mLoadType;

    /**
     * Request read once from the intent and reused unchanged for every refresh.
     */
    private QueryBaoyangListReq mReq;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_baoyang_list);

        mShoppingAction = new ShoppingAction(this);

        mReq = IntentProxy.getData(this, QueryBaoyangListReq.class);

        initView();
        initData();
    }

    private void initView() {
        mHeader = BackHeader.regist(this);
        mHeader.setTitleText(R.string.baoyang_list);

        mListView = (PtrListView) findViewById(R.id.listView);
        mListView.setOnPtrRefreshListener(this);
        mListView.setEmptyView(new EmptyView(this, R.string.empty_baoyang_list));
        mListView.setupView();
        mAdapter = new BaoyangListAdapter(this);
        // Checkbox taps are routed to onItemClick with the checkbox as the view.
        mAdapter.setItemCheckboxClickListener(this);

        mNextStepButton = (DisablableButton) findViewById(R.id.btn_next_step);
        mNextStepButton.setOnClickListener(this);
    }

    /**
     * Enables the button only if at least one item is checked; with three items all unchecked it
     * stays disabled.
     */
    private void setNextStepButton() {
        boolean enabled = false;

        for (BaoyangItem i : mAdapter.getDataList()) {
            if (i.checked) {
                enabled = true;
                break;
            }
        }

        mNextStepButton.setEnabled(enabled);
    }

    private void initData() {
        mLoadType = LoadType.LOAD;
        // Only LOAD and REFRESH are ever set here, since this list has no paging.
        mShoppingAction.queryBaoyangList(mReq, mTaskCallback);
    }

    @Override
    public void onRefresh() {
        mLoadType = LoadType.REFRESH;
        mShoppingAction.queryBaoyangList(mReq, mTaskCallback);
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.btn_next_step) {
            ArrayList<BaoyangVO> baoyangVOList = new ArrayList<BaoyangVO>();
            for (BaoyangItem item : mAdapter.getDataList()) {
                if (item.checked) {
                    baoyangVOList.add(item.vo);
                }
            }
            // Two or more checked items go to the multi-item package list; exactly one goes to the
            // single-item list; none does nothing.
            if (baoyangVOList.size() > 1) {
                BaoyangFuwubaoPackageListActivity.launchFrom(this, baoyangVOList);
            } else if (baoyangVOList.size() == 1) {
                BaoyangFuwubaoListActivity.launchFrom(this, baoyangVOList.get(0));
            }
        }
    }

    @Override
    public void onItemClick(View view, int position) {
        CheckBox checkBox = (CheckBox) view;
        // Copies the checkbox's new state into the item at that position, so the data list stays
        // the source of truth for the next step.
        mAdapter.getDataList().get(position).checked = checkBox.isChecked();
        setNextStepButton();
    }

    /** 处理查询响应数据 */
    private AsyncTaskCallback<QueryBaoyangListRes> mTaskCallback = new AsyncTaskCallback<QueryBaoyangListRes>() {

        private LoadingDialog dialog;

        @Override
        public void preExecute() {
            switch (mLoadType) {
                case LOAD:
                    dialog = new LoadingDialog(BaoyangListActivity.this);
                    dialog.show();
                    break;
                case REFRESH:
                case NEXT_PAGE:
                    break;
            }
        }

        @Override
        public boolean postExecuteForSuccess(QueryBaoyangListRes result) {
            if (result.isSuccess()) {
                List<BaoyangItem> dataList = new ArrayList<BaoyangItem>();
                for (Baoyang item : result.baoyang) {
                    // Items start checked, so a non-empty result enables the next-step button
                    // right away.
                    dataList.add(new BaoyangItem(new BaoyangVO(item), true));
                }

                // Load and refresh both replace the whole list, which drops any earlier checkbox
                // changes.
                mAdapter.setDataList(dataList);
                mListView.setRefreshableAdapter(mAdapter);

                // Recomputed because the rows were just replaced.
                setNextStepButton();
            }

            return false;
        }

        @Override
        public void postExecuteForFinal() {
            switch (mLoadType) {
                case LOAD:
                    // Closes the dialog opened for LOAD in preExecute.
                    dialog.dismiss();
                    dialog = null;
                    break;
                case REFRESH:
                case NEXT_PAGE:
                    // Ends the pull-to-refresh spinner for a refresh.
                    mListView.onRefreshComplete();
                    break;
            }
        }
    };

    /**
     * Passes the query request, which onCreate reads back and the list queries send.
     */
    public static void launchFrom(Activity activity, QueryBaoyangListReq req) {
        new IntentProxy(activity).putData(req).startActivity(BaoyangListActivity.class);
    }

}
