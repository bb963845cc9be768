/*
 * Shows one order's detail screen: it reads the order id from the launching intent, asks
 * UserAction for that order, and on a successful reply fills three lists and shows only the action
 * buttons the reply allows. The three lists are seller contact rows, order summary rows and the
 * purchased service items. The reply is also kept as mUserOrderVO, which the pay, comment and
 * refund buttons hand to the next screen. A result that comes back with an intent triggers a fresh
 * load, so the screen shows changes made on that screen.
 */
package com.lorrivan.cgj.activity2.userzone;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.OrderPayActivity;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter.ComLayoutInfoItem;
import com.lorrivan.cgj.activity2.userzone.adapter.UserOrderInfoAdapter;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.interfaces.AsyncTaskCallback;
import com.lorrivan.cgj.common.model.OrderObject;
import com.lorrivan.cgj.common.model.OrderObjectFuwubao;
import com.lorrivan.cgj.common.model.OrderObjectFuwubaoPackage;
import com.lorrivan.cgj.common.model.OrderPayBean;
import com.lorrivan.cgj.common.model.OrderPayList;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.control.action.UserAction;
import com.lorrivan.cgj.http.bean.body.GetOrderRes;
import com.lorrivan.cgj.http.bean.body.GetOrderRes.Orderdetail;
import com.lorrivan.cgj.http.bean.body.GetOrderRes.Orderdetail.Listsercombo;
import com.lorrivan.cgj.http.bean.body.GetOrderRes.Orderdetail.Listserpag;
import com.lorrivan.cgj.http.bean.body.GetOrderRes.Orderdetail.Subbranch;
import com.lorrivan.cgj.http.vo.OrderFuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.OrderFuwubaoVO;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.http.vo.UserOrderVO;
import com.lorrivan.cgj.plugin.baidumap.MapLocationActivity;
import com.lorrivan.cgj.ui.dialog.LoadingDialog;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * 个人主页 - 我的订单 - 订单详情
 * 
 */
public class UserOrderInfoActivity extends BaseActivity implements OnClickListener {

    /**
     * Intent extra key written by launchFrom and read back in onCreate.
     */
    private static final String DATA_ORDER_ID = "order_id";

    /**
     * Request codes passed to the pay, comment and refund screens; onActivityResult does not tell
     * them apart.
     */
    private static final int REQUEST_PAY = 1;
    private static final int REQUEST_COMMENT = 2;
    private static final int REQUEST_REFUND = 3;

    private BackHeader mHeader;

    private UserAction mUserAction;

    /**
     * Boxed because the intent extra comes back as an object; launchFrom stores a long, which the
     * read here relies on.
     */
    private Long mOrderId;
    /**
     * Built from the last successful load and null until then; onClick reads it for all three
     * buttons.
     */
    private UserOrderVO mUserOrderVO;

    private LayoutListView mSellerInfoListView;
    private ComLayoutInfoAdapter mSellerInfoAdapter;
    private LayoutListView mOrderInfoListView;
    private ComLayoutInfoAdapter mOrderInfoAdapter;
    private LayoutListView mOrderDetailListView;
    private UserOrderInfoAdapter mOrderDetailAdapter;
    private LinearLayout mButtonLayout;
    private Button mPayButton;
    private Button mCommentButton;
    private Button mReturnButton;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.userzone_order_info);

        mUserAction = new UserAction(this);

        mOrderId = IntentProxy.getData(this, DATA_ORDER_ID);

        // initView must run before initData because the reply callback fills the adapters and
        // buttons that initView creates.
        initView();
        initData();
    }

    private void initView() {
        mHeader = BackHeader.regist(this);
        mHeader.setTitleText(R.string.order_detail);

        mSellerInfoListView = (LayoutListView) findViewById(R.id.lv_seller_info);
        mSellerInfoAdapter = new ComLayoutInfoAdapter(this);

        mOrderInfoListView = (LayoutListView) findViewById(R.id.lv_order_info);
        mOrderInfoAdapter = new ComLayoutInfoAdapter(this);

        mOrderDetailListView = (LayoutListView) findViewById(R.id.lv_order_detail);
        mOrderDetailAdapter = new UserOrderInfoAdapter(this);

        mButtonLayout = (LinearLayout) findViewById(R.id.lyt_btn);
        mPayButton = (Button) findViewById(R.id.btn_pay);
        mCommentButton = (Button) findViewById(R.id.btn_comment);
        mReturnButton = (Button) findViewById(R.id.btn_return);

        mPayButton.setOnClickListener(this);
        mCommentButton.setOnClickListener(this);
        mReturnButton.setOnClickListener(this);
    }

    private void initData() {
        // The same mTaskCallback instance handles the first load and every reload started from
        // onActivityResult.
        mUserAction.getOrder(mOrderId, mTaskCallback);
    }

    /**
     * 异步请求回调
     */
    private AsyncTaskCallback<GetOrderRes> mTaskCallback = new AsyncTaskCallback<GetOrderRes>() {

        // Created in preExecute and cleared in postExecuteForFinal for each request.
        private LoadingDialog dialog;

        @Override
        public void preExecute() {
            dialog = new LoadingDialog(UserOrderInfoActivity.this);
            dialog.show();
        }

        @Override
        public boolean postExecuteForSuccess(GetOrderRes result) {
            // On a failed reply nothing on screen changes and mUserOrderVO keeps its previous
            // value; false is returned either way.
            if (result.isSuccess()) {
                final Activity activity = UserOrderInfoActivity.this;
                final Orderdetail od = result.orderdetail;
                final Subbranch seller = od.subbranch;

                // Seller rows are phone, fax, address, contact person and contact phone, in that
                // order; addItem drops any row whose text is empty.
                List<ComLayoutInfoItem> sellerInfoList = new ArrayList<ComLayoutInfoItem>();
                // The call icon dials the same number that the row shows.
                addItem(sellerInfoList, R.string.phone, seller.phone, R.drawable.call,
                        new ImageView.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ActionUtil.dial(activity, seller.phone);
                            }
                        });
                addItem(sellerInfoList, R.string.fax, seller.fax, null, null);
                // The map icon and its click are offered only when both coordinates are non-empty;
                // otherwise the address still shows as plain text.
                if (!CommonUtil.isEmpty(seller.lon) && !CommonUtil.isEmpty(seller.lat)) {
                    addItem(sellerInfoList, R.string.address, seller.address, R.drawable.map_loc,
                            new ImageView.OnClickListener() {

                                @Override
                                public void onClick(View v) {
                                    // Coordinates arrive as strings and are parsed only when the
                                    // icon is tapped.
                                    double latitude = Double.parseDouble(seller.lat);
                                    double longitude = Double.parseDouble(seller.lon);
                                    SellerVO sellerVO = new SellerVO(seller);
                                    String popupText = CommonUtil.getSellerPopupText(
                                            UserOrderInfoActivity.this, sellerVO);
                                    MapLocationActivity.launchFrom(activity, latitude, longitude,
                                            popupText);
                                }
                            });
                } else {
                    addItem(sellerInfoList, R.string.address, seller.address, null, null);
                }
                addItem(sellerInfoList, R.string.linkman, seller.linkman, null, null);
                addItem(sellerInfoList, R.string.linkman_telephone, seller.telephone,
                        R.drawable.call, new ImageView.OnClickListener() {

                            @Override
                            public void onClick(View v) {
                                ActionUtil.dial(activity, seller.telephone);
                            }
                        });
                mSellerInfoAdapter.setDataList(sellerInfoList);
                mSellerInfoListView.setAdapter(mSellerInfoAdapter);

                // Order summary rows are number, total, amount actually paid and status name; the
                // two amounts are formatted by CommonUtil.price2string.
                List<ComLayoutInfoItem> orderInfoList = new ArrayList<ComLayoutInfoAdapter.ComLayoutInfoItem>();
                addItem(orderInfoList, R.string.order_no, od.order_num, null, null);
                addItem(orderInfoList, R.string.total_price, CommonUtil.price2string(od.money),
                        null, null);
                addItem(orderInfoList, R.string.real_pay, CommonUtil.price2string(od.pay_money),
                        null, null);
                addItem(orderInfoList, R.string.order_status, od.status_name, null, null);
                mOrderInfoAdapter.setDataList(orderInfoList);
                mOrderInfoListView.setAdapter(mOrderInfoAdapter);

                // Single service items from listserpag come first, then packages from
                // listsercombo, and each one is paired with a SellerVO built from the same branch.
                List<OrderObject<?>> orderDetailList = new ArrayList<OrderObject<?>>();
                SellerVO sellerVO = new SellerVO(od.subbranch);
                for (Listserpag item : od.listserpag) {
                    OrderFuwubaoVO fuwubaoVO = new OrderFuwubaoVO(item);
                    OrderObjectFuwubao orderObject = new OrderObjectFuwubao(fuwubaoVO, sellerVO);
                    orderDetailList.add(orderObject);
                }
                for (Listsercombo item : od.listsercombo) {
                    OrderFuwubaoPackageVO fuwubaoPackageVO = new OrderFuwubaoPackageVO(item);
                    OrderObjectFuwubaoPackage orderObject = new OrderObjectFuwubaoPackage(
                            fuwubaoPackageVO, sellerVO);
                    orderDetailList.add(orderObject);
                }
                mOrderDetailAdapter.setDataList(orderDetailList);
                mOrderDetailListView.setAdapter(mOrderDetailAdapter);

                // Each button follows its own flag, and the row holding them is hidden only when
                // all three flags are false; for example, can_pay false, can_comment true and
                // can_return false leaves the row visible with just the comment button.
                mPayButton.setVisibility(od.can_pay ? View.VISIBLE : View.GONE);
                mCommentButton.setVisibility(od.can_comment ? View.VISIBLE : View.GONE);
                mReturnButton.setVisibility(od.can_return ? View.VISIBLE : View.GONE);
                mButtonLayout
                        .setVisibility((od.can_pay || od.can_comment || od.can_return) ? View.VISIBLE
                                : View.GONE);

                mUserOrderVO = new UserOrderVO(od);
                // order_id is set from the id this screen was opened with, so the pay bean and the
                // next screens get that id.
                mUserOrderVO.order_id = mOrderId;
            }
            return false;
        }

        @Override
        public void postExecuteForFinal() {
            // Dismisses the dialog that preExecute created for this request, then drops the
            // reference.
            dialog.dismiss();
            dialog = null;
        }

    };

    @Override
    public void onClick(View v) {
        // Pay sends a one-entry OrderPayList holding this order's id, number and pay amount.
        if (v.getId() == R.id.btn_pay) { // 马上付款
            OrderPayList orderPayList = new OrderPayList();
            orderPayList.add(new OrderPayBean(mUserOrderVO.order_id, mUserOrderVO.order_num,
                    mUserOrderVO.pay_money));
            OrderPayActivity.launchFrom(REQUEST_PAY, this, orderPayList);

        } else if (v.getId() == R.id.btn_comment) { // 立即评论
            // Comment and refund receive the whole order object, each under its own request code.
            UserOrderToCommentActivity.launchFrom(REQUEST_COMMENT, this, mUserOrderVO);

        } else if (v.getId() == R.id.btn_return) { // 申请退款
            UserOrderToReturnActivity.launchFrom(REQUEST_REFUND, this, mUserOrderVO);
        }
    }

    private void addItem(List<ComLayoutInfoItem> dataList, int nameId, String text,
            Integer rightIconId, OnClickListener listener) {
        // A row with empty text is skipped entirely, including its icon and click listener, so a
        // missing fax leaves no fax row.
        if (!CommonUtil.isEmpty(text)) {
            ComLayoutInfoItem item = new ComLayoutInfoItem();
            item.leftText = getResources().getString(nameId);
            item.centerText = text;
            // A null icon id leaves the item's icon field at whatever value it already had.
            if (rightIconId != null) {
                item.rightIconId = rightIconId;
            }
            // The listener is assigned even when null, which is what every plain-text row passes.
            item.onClickListener = listener;
            dataList.add(item);
        }
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Reloads whenever the finished screen returned an intent, whatever the request or result
        // code; a result without data leaves the screen as it is.
        if (data != null) {
            initData();
        }
    }

    /**
     * Starts this screen for one order; the order id is the only extra it passes.
     */
    public static void launchFrom(Activity activity, long orderId) {
        new IntentProxy(activity).putData(DATA_ORDER_ID, orderId).startActivity(
                UserOrderInfoActivity.class);
    }

}
