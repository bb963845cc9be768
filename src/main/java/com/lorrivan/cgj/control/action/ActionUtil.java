/*
 * Static helpers that open system and in-app screens from a given activity: the dialer, the
 * camera, a web page introducing the app's functions, and three confirmation dialogs. Each dialog
 * method builds a ConfirmDialog, sets the prompt title, a message and two buttons, then shows it.
 * The button listeners capture the dialog as a final local so they can dismiss it. Some buttons
 * also finish the calling activity, so the caller's screen closes once the user picks that path.
 */
package com.lorrivan.cgj.control.action;

import android.app.Activity;
import android.view.View;
import android.view.View.OnClickListener;

import cn.melvono.fk.util.SoftUtil;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.activity.LoginActivity;
import com.lorrivan.cgj.activity2.car.CarEditActivity;
import com.lorrivan.cgj.activity2.shopping.CartActivity;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.Config;
import com.lorrivan.cgj.plugin.web.SimpleWebActivity;
import com.lorrivan.cgj.ui.dialog.ConfirmDialog;

public class ActionUtil {

    /**
     * 调用拨号系统
     * @param phoneNumber 手机号
     */
    public static void dial(final Activity activity, String phoneNumber) {
        SoftUtil.startDial(activity, phoneNumber);
    }
    
    /**
     * 调用访问相机
     */
    public static void camera(Activity activity) {
        SoftUtil.startCamera(activity);
    }
    
    /**
     * 查看功能介绍
     */
    public static void launchIntroduceActivity(Activity activity) {
        String url = Config.introduce_function_url;
        String title = activity.getResources().getString(R.string.introduce_function);
        SimpleWebActivity.launchFrom(activity, url, title);
    }
    
    /**
     * 确认当前车辆为空
     */
    public static void confirmCarIsNull(final Activity activity, final int requestCode) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.prompt);
        dialog.setMessage(R.string.message_you_havenot_bind_car);
        // This left button gets a label but no listener here.
        dialog.setLeftButton(R.string.action_bu);
        // Confirming opens the car edit screen with the caller's requestCode and a null third
        // argument, then dismisses the dialog. The calling activity stays open, unlike the
        // confirming paths of the other two dialogs.
        dialog.setRightButton(R.string.action_hao, new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                //前往车辆信息
                CarEditActivity.launchFrom(requestCode, activity, null);
                dialog.dismiss();
            }
        });
        dialog.show();
    }
    
    /**
     * 确认加购物车发生后是否要立即购买
     */
    public static void confirmIsBuyNowAfterPutinCart(final Activity activity) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.prompt);
        dialog.setMessage(R.string.message_success_putin_cart);
        // Both buttons of this dialog finish the calling activity. Buying later only closes the
        // dialog and the screen.
        dialog.setLeftButton(R.string.action_buy_later, new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                activity.finish();
            }
        });
        // Buying now opens the cart screen with the shared AppSession.mCart and true, then closes
        // the dialog and this activity.
        dialog.setRightButton(R.string.action_buy_now, new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                //立即购买
                CartActivity.launchFrom(activity, AppSession.mCart, true);
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }
    
    /**
     * 提示当前尚未登录
     */
    public static void confirmIsLogin(final Activity activity) {
        final ConfirmDialog dialog = new ConfirmDialog(activity);
        dialog.setTitle(R.string.prompt);
        dialog.setMessage(R.string.message_you_havenot_login);
        // Declining only closes the dialog and leaves the current screen as it is.
        dialog.setLeftButton(R.string.action_bu, new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        // Accepting opens the login screen and then finishes the calling activity, so that
        // activity is removed from the back stack.
        dialog.setRightButton(R.string.action_hao, new OnClickListener() {
            
            @Override
            public void onClick(View v) {
                //前往登录
                LoginActivity.launchFrom(activity);
                dialog.dismiss();
                activity.finish();
            }
        });
        dialog.show();
    }

}
