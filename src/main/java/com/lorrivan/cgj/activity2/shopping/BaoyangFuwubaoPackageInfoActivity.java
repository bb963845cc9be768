/*
 * Shows one maintenance package received through the launching intent, lets the user pick a seller
 * and a quantity, then either adds it to the shared session cart or buys it at once. onCreate
 * reads the package before initView and initData, and initData fills two lists: an info list of
 * name and prices, and the package's service packs. Tapping the seller row opens
 * SellerListActivity, and onActivityResult stores the chosen seller in mTempSellerVO and shows its
 * name. Both purchase buttons first run check() and then build a CartObjectFuwubaoPackage from the
 * package, the chosen seller and the current quantity.
 */
package com.lorrivan.cgj.activity2.shopping;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import cn.melvono.fk.widget.LayoutListView;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter;
import com.lorrivan.cgj.activity.adapter.ComLayoutInfoAdapter.ComLayoutInfoItem;
import com.lorrivan.cgj.activity2.shopping.adapter.BaoyangFuwubaoPackageInfoAdapter;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.IntentProxy;
import com.lorrivan.cgj.common.base.BaseActivity;
import com.lorrivan.cgj.common.model.Cart;
import com.lorrivan.cgj.common.model.CartObjectFuwubaoPackage;
import com.lorrivan.cgj.control.action.ActionUtil;
import com.lorrivan.cgj.http.vo.FuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.http.vo.QuerySellerListVO;
import com.lorrivan.cgj.http.vo.SellerVO;
import com.lorrivan.cgj.ui.MessageBox;
import com.lorrivan.cgj.ui.QuantityView;
import com.lorrivan.cgj.ui.header.BackHeader;
import com.lorrivan.cgj.util.Checks;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 保养套餐/服务包详情
 */
public class BaoyangFuwubaoPackageInfoActivity extends BaseActivity implements View.OnClickListener {

    /**
     * Request code passed to SellerListActivity; onActivityResult does not compare it, so any
     * returned result with data is read as a seller.
     */
    private static final int REQUEST_SELLER  = 1;

    private BackHeader mHeader;

    private LayoutListView mInfoListView;
    private ComLayoutInfoAdapter mInfoAdapter;

    private LayoutListView mFuwubaoListView;
    private BaoyangFuwubaoPackageInfoAdapter mFuwubaoAdapter;

    private QuantityView mQuantityView;

    private TextView mSellerView;

    /**
     * Package being shown, set from the intent in onCreate; initData and onClick dereference it,
     * so it must be present before either runs.
     */
    private FuwubaoPackageVO mFuwubaoPackageVO;

    /**
     * Seller picked in SellerListActivity; it stays null until onActivityResult receives data, and
     * it is copied into each cart object built in onClick.
     */
    private SellerVO mTempSellerVO;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.shopping_baoyang_fuwubao_package_info);

        // Must run before initData, which reads this package's fields to fill both lists.
        mFuwubaoPackageVO = IntentProxy.getData(this, FuwubaoPackageVO.class);

        initView();
        initData();
    }

    private void initView() {
        mHeader = BackHeader.regist(this);
        mHeader.setTitleText(R.string.package_detail);

        mInfoListView = (LayoutListView) findViewById(R.id.lv_info);
        mInfoAdapter = new ComLayoutInfoAdapter(this);

        mFuwubaoListView = (LayoutListView) findViewById(R.id.lv_fuwubao);
        mFuwubaoAdapter = new BaoyangFuwubaoPackageInfoAdapter(this);

        mQuantityView = (QuantityView) findViewById(R.id.qv_quantity);

        mSellerView = (TextView) findViewById(R.id.tv_seller);
        findViewById(R.id.lyt_seller).setOnClickListener(this);

        findViewById(R.id.btn_putin_cart).setOnClickListener(this);
        findViewById(R.id.btn_buy_now).setOnClickListener(this);
    }

    private void initData() {
        Resources res = getResources();

        List<ComLayoutInfoItem> infoList = new ArrayList<ComLayoutInfoItem>();
        // addItem skips empty text, so an empty comboname leaves only the two price rows.
        addItem(infoList, R.string.name, mFuwubaoPackageVO.comboname);
        // Prices are formatted by price2string with the yuan label appended, so this row and the
        // next are never empty and always appear.
        addItem(infoList, R.string.original_price, CommonUtil.price2string(mFuwubaoPackageVO.totalprice) + res.getString(R.string.yuan));
        addItem(infoList, R.string.package_price, CommonUtil.price2string(mFuwubaoPackageVO.totalcomboprice) + res.getString(R.string.yuan));
        mInfoAdapter.setDataList(infoList);
        mInfoListView.setAdapter(mInfoAdapter);

        // Arrays.asList gives a fixed-size list backed by the package's array, so the adapter
        // shows the service packs in array order.
        List<FuwubaoVO> fuwubaoList = Arrays.asList(mFuwubaoPackageVO.fuwubaoVOs);
        mFuwubaoAdapter.setDataList(fuwubaoList);
        mFuwubaoListView.setAdapter(mFuwubaoAdapter);
    }

    /**
     * Adds a label/value row only when the value is non-empty; the label is resolved from the
     * string resource id.
     */
    private void addItem(List<ComLayoutInfoItem> dataList, int labelId, String text) {
        if (!CommonUtil.isEmpty(text)) {
            ComLayoutInfoItem item = new ComLayoutInfoItem();
            item.leftText = getResources().getString(labelId);
            item.centerText = text;
            dataList.add(item);
        }
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();

        if (id == R.id.lyt_seller) {
            QuerySellerListVO querySellerListVO = new QuerySellerListVO();
            // The package's combo id and type are sent as strings to identify this package to the
            // seller list.
            querySellerListVO.service_id = String.valueOf(mFuwubaoPackageVO.combo_id);
            querySellerListVO.type = String.valueOf(Constant.SHOPPING_TYPE_FOR_FUWUBAO_PACKAGE);
            SellerListActivity.launchFrom(REQUEST_SELLER, this, querySellerListVO);
        } else if (id == R.id.btn_putin_cart) {
            if (check()) {
                // Quantity is read at click time, so the current QuantityView value goes into the
                // order.
                CartObjectFuwubaoPackage orderObject = new CartObjectFuwubaoPackage(mFuwubaoPackageVO, mTempSellerVO, mQuantityView.getQuantity());
                // Adds to the session-wide cart, so the item stays there after this screen closes.
                AppSession.mCart.add(orderObject);
                ActionUtil.confirmIsBuyNowAfterPutinCart(this);
            }
        } else if (id == R.id.btn_buy_now) {
            if (check()) {
                CartObjectFuwubaoPackage orderObject = new CartObjectFuwubaoPackage(mFuwubaoPackageVO, mTempSellerVO, mQuantityView.getQuantity());

                // A fresh single-item cart means buy-now checks out only this package and leaves
                // AppSession.mCart unchanged.
                Cart cart = new Cart();
                cart.add(orderObject);
                CartActivity.launchFrom(this, cart, false);
            }
        }
    }

    /**
     * Returns true when the seller label passes Checks.checkRequired; otherwise it shows the
     * please_input_seller message and returns false. It checks the displayed text, which is set
     * only together with mTempSellerVO in onActivityResult.
     */
    private boolean check() {
        int errmsgId = -1;

        if (!Checks.checkRequired(mSellerView.getText().toString())) {
            errmsgId = R.string.please_input_seller;
        }

        boolean isPass = true;
        if (errmsgId != -1) {
            isPass = false;
            new MessageBox(this, errmsgId).show();
        }

        return isPass;
    }

    /** 当从另一个页面返回到本页面时处理的逻辑 */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // A result without data leaves the earlier seller selection and label as they were.
        if (data != null) {
            mTempSellerVO = IntentProxy.getData(data, SellerVO.class);
            mSellerView.setText(mTempSellerVO.sub_name);
        }
    }

    /**
     * Puts the package into the intent that onCreate reads back with IntentProxy.getData.
     */
    public static void launchFrom(Activity activity, FuwubaoPackageVO vo) {
        new IntentProxy(activity).putData(vo).startActivity(BaoyangFuwubaoPackageInfoActivity.class);
    }

}
