/*
 * Turns the shopping cart into one order request for the logged-in user. Each cart item becomes a
 * line in one of two arrays. Single services and combo-type packages become service lines
 * (Subbranchserpag), and quantity-stacked packages become package lines (Subbranchcombopag). Items
 * of other classes, and packages of any other type, are left out of the order. All amounts and
 * counts are sent as strings.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.common.model.Cart;
import com.lorrivan.cgj.common.model.CartObject;
import com.lorrivan.cgj.common.model.CartObjectFuwubao;
import com.lorrivan.cgj.common.model.CartObjectFuwubaoPackage;
import com.lorrivan.cgj.http.bean.body.SubmitOrderReq;
import com.lorrivan.cgj.http.bean.body.SubmitOrderReq.Subbranchcombopag;
import com.lorrivan.cgj.http.bean.body.SubmitOrderReq.Subbranchserpag;
import com.lorrivan.cgj.http.bean.body.SubmitOrderRes;
import com.lorrivan.cgj.http.vo.FuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.util.CommonUtil;
import com.lorrivan.cgj.util.Constant;

import java.util.ArrayList;
import java.util.List;

public class SubmitOrderTask extends BaseAsyncTask<Cart, Void, SubmitOrderRes> {

    private HttpApi mHttpApi;

    public SubmitOrderTask(Activity context) {
        super(context);
        mHttpApi = new HttpApi(context);
    }

    @Override
    public SubmitOrderRes inBackground(Cart... params) throws Exception {
        Cart cart = params[0];

        SubmitOrderReq req = new SubmitOrderReq();
        req.user_id = String.valueOf(AppSession.getUserId());

        List<Subbranchserpag> fuwubaoList = new ArrayList<SubmitOrderReq.Subbranchserpag>();
        List<Subbranchcombopag> fuwubaoPackageList = new ArrayList<SubmitOrderReq.Subbranchcombopag>();
        for (CartObject<?> item : cart.getList()) {
            if (item instanceof CartObjectFuwubao) {
                // objectVO is declared with a wildcard type, so it is cast according to the item
                // class checked just above.
                FuwubaoVO fuwubaoVO = (FuwubaoVO) item.objectVO;

                Subbranchserpag bean = new Subbranchserpag();
                bean.service_id = String.valueOf(fuwubaoVO.service_id);
                bean.subbranch_id = String.valueOf(item.sellerVO.subbranch_id);
                // Both money and payMoney use the cart subtotal, so a single service is sent with
                // no gap between the list amount and the paid amount.
                bean.money = CommonUtil.price2string(item.getSubPrice());
                bean.payMoney = CommonUtil.price2string(item.getSubPrice());
                bean.number = String.valueOf(item.quantity);
                fuwubaoList.add(bean);
            } else if (item instanceof CartObjectFuwubaoPackage) {
                FuwubaoPackageVO fuwubaoPackageVO = (FuwubaoPackageVO) item.objectVO;

                if (fuwubaoPackageVO.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_PACKAGE) { //按数量叠加
                    Subbranchcombopag bean = new Subbranchcombopag();
                    bean.combo_id = String.valueOf(fuwubaoPackageVO.combo_id);
                    bean.subbranch_id = String.valueOf(item.sellerVO.subbranch_id);
                    // money is the package list total times the quantity, while payMoney takes the
                    // cart subtotal; for example, totalprice 100 and quantity 2 give money 200,
                    // whatever the cart charges.
                    bean.money = CommonUtil.price2string(fuwubaoPackageVO.totalprice * item.quantity);
                    bean.payMoney = CommonUtil.price2string(item.getSubPrice());
                    bean.number = String.valueOf(item.quantity);
                    fuwubaoPackageList.add(bean);
                } else if (fuwubaoPackageVO.type == Constant.SHOPPING_TYPE_FOR_FUWUBAO_COMBO) { //按服务叠加
                    // A combo package is split into one service line for each service it contains,
                    // and each line gets the package quantity; for example, price 30, combo_price
                    // 25 and quantity 2 give money 60 and payMoney 50 for that line.
                    for (FuwubaoVO fuwubaoVO : fuwubaoPackageVO.fuwubaoVOs) {
                        Subbranchserpag bean = new Subbranchserpag();
                        bean.service_id = String.valueOf(fuwubaoVO.service_id);
                        bean.subbranch_id = String.valueOf(item.sellerVO.subbranch_id);
                        // Each service line carries its own price, not the whole package's.
                        bean.money = CommonUtil.price2string(fuwubaoVO.price * item.quantity);
                        bean.payMoney = CommonUtil.price2string(fuwubaoVO.combo_price * item.quantity);
                        bean.number = String.valueOf(item.quantity);
                        fuwubaoList.add(bean);
                    }
                }

            }
        }

        // The arrays are sized exactly, so List.toArray fills these same arrays in place with no
        // trailing nulls; an empty cart sends zero-length arrays rather than null.
        req.subbranchserpag = new SubmitOrderReq.Subbranchserpag[fuwubaoList.size()];
        req.subbranchcombopag = new SubmitOrderReq.Subbranchcombopag[fuwubaoPackageList.size()];
        fuwubaoList.toArray(req.subbranchserpag);
        fuwubaoPackageList.toArray(req.subbranchcombopag);

        return mHttpApi.doRequest(req);
    }

}
