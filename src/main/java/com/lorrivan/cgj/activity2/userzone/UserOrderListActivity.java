/*
 * Lists the user's orders of one search type as a paged, pull-to-refresh list. The search type
 * comes from the launching intent, and a single Page object is shared with the list view. The
 * first load and each pull-to-refresh replace the adapter's rows, while each next-page request
 * appends to them. Each request carries its own TaskCallback tagged with a load type, which
 * decides whether a blocking dialog or the list's own indicator shows and how rows are merged. Row
 * taps open the order detail, payment, comment or refund screens, and a result that returns with
 * an intent reloads the list from page one.
 */
package com.lorrivan.cgj.activity2.userzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.OrderPayActivity;
import com.lorrivan.cgj.activity2.userzone.adapter.UserOrderListAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.interfaces.ItemClickListener;
import com.lorrivan.cgj.common.model.LoadType;
import com.lorrivan.cgj.common.model.OrderPayBean;
import com.lorrivan.cgj.common.model.OrderPayList;
import com.lorrivan.cgj.control.action.UserAction;
import com.lorrivan.cgj.http.bean.body.QueryUserOrderPageListRes;
import com.lorrivan.cgj.http.bean.body.QueryUserOrderPageListRes.Orders.ListSerOrder;
import com.lorrivan.cgj.http.vo.UserOrderVO;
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
 * 个人主页 - 我的订单 - 订单列表
 * 
 */
public class UserOrderListActivity extends BaseActivity implements OnPtrPageRefreshListener,
        ItemClickListener {

    /**
     * Extra key written by launchFrom and read in onCreate.
     */
    private static final String DATA_ORDER_SEARCH_TYPE = "order_search_type";

    /**
     * Request codes for the screens opened from row buttons; onActivityResult ignores which one
     * came back.
     */
    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_COMMENT = 2;
    private static final int REQUEST_REFUND = 3;

    private BackHeader mHeader;

    private String mOrderSearchType;
    /**
     * Built from Constant's page size and initial page, then handed both to the list view and to
     * the first-load request.
     */
    private Page mPage;
    private UserAction mUserAction;
    private PtrPageListView mListView;
    private UserOrderListAdapter mAdapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userzone_order_list);

        mUserAction = new UserAction(this);

        // initData calls equals on this value, so launchFrom must be given a non-null type.
        mOrderSearchType = IntentProxy.getData(this, DATA_ORDER_SEARCH_TYPE);
        mPage = new Page(Constant.PAGE_SIZE, Constant.INIT_CURRENT_PAGE);

        initView();
        initData();
    }

    private void initView() {
        mHeader = BackHeader.regist(this);

        mListView = (PtrPageListView) findViewById(R.id.listView);
        mListView.setOnPtrPageRefreshListener(this);
        mListView.setPage(mPage);
        mListView.setEmptyView(new EmptyView(this, R.string.empty_order_list));
        mListView.setupView();

        mAdapter = new UserOrderListAdapter(this);
        mAdapter.setItemClickListener(this);
        mAdapter.setItemPayClickListener(mItemPayClickListener);
        mAdapter.setItemCommentClickListener(mItemCommentClickListener);
        mAdapter.setItemReturnClickListener(mItemReturnClickListener);
        mListView.setOnScrollListener(new PtrImageListScrollListenerImpl(mAdapter, mListView));
    }

    private void initData() {
        // Only the all-orders and refund-orders types set a title; any other type leaves the
        // header untitled.
        if (mOrderSearchType.equals(Constant.ORDER_SEARCH_TYPE_FOR_ALL)) {
            mHeader.setTitleText(R.string.all_order);
        } else if (mOrderSearchType.equals(Constant.ORDER_SEARCH_TYPE_FOR_RETURN)) {
            mHeader.setTitleText(R.string.return_order);
        }

        // LOAD is the mode that shows the blocking dialog; refresh and next-page use the list's
        // own indicator instead.
        // Sends the shared mPage object, back on page 1.
        mPage.firstPage();
        mUserAction.queryUserOrderPageList(mOrderSearchType, mPage, new TaskCallback(LoadType.LOAD));
    }

    /**
     * 异步请求回调
     * <p>
     * One per request, with that request's load type and dialog, so an earlier request that ends
     * after a new LOAD started is still handled as what it was.
     */
    private class TaskCallback implements AsyncTaskCallback<QueryUserOrderPageListRes> {

        private final LoadType mLoadType;

        private LoadingDialog dialog;

        TaskCallback(LoadType loadType) {
            mLoadType = loadType;
        }

        @Override
        public void preExecute() {
            switch (mLoadType) {
            case LOAD:
                dialog = new LoadingDialog(UserOrderListActivity.this);
                dialog.show();
                break;
            default:
                break;
            }
        }

        @Override
        public boolean postExecuteForSuccess(QueryUserOrderPageListRes result) {
            if (result.isSuccess()) {
                List<UserOrderVO> dataList = new ArrayList<UserOrderVO>();
                // Each server row is wrapped in a UserOrderVO before it reaches the adapter.
                for (ListSerOrder item : result.orders.listSerOrder) {
                    dataList.add(new UserOrderVO(item));
                }
                switch (mLoadType) {
                // Load and refresh replace the rows, reattach the adapter and store the total row
                // count in mPage before handing mPage back to the list view.
                case LOAD:
                case REFRESH:
                    mAdapter.setIsLoadImageAtOnce(false);
                    mAdapter.setDataList(dataList);
                    mListView.setRefreshableAdapter(mAdapter);
                    mPage.setTotalRow(result.orders.total);
                    mListView.refreshPage(mPage);
                    break;
                // Next page only appends and notifies the adapter; the total count stored earlier
                // is left unchanged.
                case NEXT_PAGE:
                    mAdapter.setIsLoadImageAtOnce(true);
                    mAdapter.addDataList(dataList);
                    mAdapter.notifyDataSetChanged();
                    break;
                default:
                    break;
                }
            }
            return false;
        }

        @Override
        public void postExecuteForFinal() {
            // LOAD is the only type that created a dialog in preExecute, so it is the only one
            // dismissed here; refresh and next page end the list's own indicator instead.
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

    }

    /**
     * 加载数据
     */
    @Override
    public void onRefresh(Page page) {
        mUserAction.queryUserOrderPageList(mOrderSearchType, page, new TaskCallback(LoadType.REFRESH));
    }

    /**
     * 加载数据
     */
    @Override
    public void onNextPage(Page nextPage) {
        mUserAction.queryUserOrderPageList(mOrderSearchType, nextPage, new TaskCallback(LoadType.NEXT_PAGE));
    }

    /**
     * 查看订单详情
     */
    @Override
    public void onItemClick(View view, int position) {
        // position is used directly as an index into the adapter's data list, and the three button
        // listeners below look up their row the same way.
        UserOrderVO item = mAdapter.getDataList().get(position);
        UserOrderInfoActivity.launchFrom(this, item.order_id);
    }

    private ItemClickListener mItemPayClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            OrderPayList orderPayList = new OrderPayList();
            UserOrderVO item = mAdapter.getDataList().get(position);
            // Pays for one order at a time, using that row's id, number and pay amount.
            orderPayList.add(new OrderPayBean(item.order_id, item.order_num, item.pay_money));
            OrderPayActivity.launchFrom(REQUEST_PAY, UserOrderListActivity.this, orderPayList);
        }

    };

    private ItemClickListener mItemCommentClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            UserOrderVO item = mAdapter.getDataList().get(position);
            UserOrderToCommentActivity.launchFrom(REQUEST_COMMENT, UserOrderListActivity.this, item);
        }

    };

    private ItemClickListener mItemReturnClickListener = new ItemClickListener() {

        @Override
        public void onItemClick(View view, int position) {
            UserOrderVO item = mAdapter.getDataList().get(position);
            UserOrderToReturnActivity.launchFrom(REQUEST_REFUND, UserOrderListActivity.this, item);
        }

    };

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Any returned intent reloads from page one with the blocking dialog, which drops rows
        // loaded from later pages.
        if (data != null) {
            initData();
        }
    }

    /**
     * Starts this screen for one search type, which is the only extra it passes.
     */
    public static void launchFrom(Activity activity, String orderSearchType) {
        new IntentProxy(activity).putData(DATA_ORDER_SEARCH_TYPE, orderSearchType).startActivity(
                UserOrderListActivity.class);
    }

}
