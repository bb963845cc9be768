/*
 * Helps reach app resources: it looks up a resource id by name and type, opens an asset file, and
 * turns violation status codes from Constant into display text taken from string arrays.
 */
package com.lorrivan.cgj.util;

import android.content.Context;

import com.lorrivan.cgj.R;

import java.io.IOException;
import java.io.InputStream;

public class ResourcesUtil {

    /**
     * 根据资源名获得资源ID
     *
     * @param context Context
     * @param name 名称
     * @param type 资源类型
     * @return 资源ID
     */
    public static int getResourceId(Context context, String name, String type) {
        // Builds a fully qualified name such as "<package>:drawable/icon", so no type or package
        // argument is needed; getIdentifier returns 0 when no such resource exists.
        return context.getResources().getIdentifier(context.getPackageName() + ":"
                        + type + "/" + name,
                null, null);
    }

    /**
     * 读取assert资源文件
     *
     * @param context Context
     * @param fileName 文件名
     * @return InputStream
     * @throws IOException
     */
    public static InputStream getAssertResource(Context context,
            String fileName) throws IOException {

        // The caller owns the returned stream and must close it.
        return context.getAssets().open(fileName);
    }

    /**
     * 违章处理状态描述
     */
    public static String getViolatioinDealDesc(Context context, String status) {
        String[] list = context.getResources().getStringArray(R.array.violation_deal_status_list);
        // "0" gives list[0] and "1" gives list[1]; any other code, null included, gives null.
        // Calling equals on the constant keeps a null status from throwing.
        return (Constant.VIOLATION_HASNOT_DEAL.equals(status)) ? list[0]
                : (Constant.VIOLATION_HAS_DEAL.equals(status)) ? list[1] : null;
    }

    /**
     * 违章缴费状态描述
     */
    public static String getViolatioinPayDesc(Context context, String status) {
        // Same mapping as the deal status, over the pay status array.
        String[] list = context.getResources().getStringArray(R.array.violation_pay_status_list);
        return (Constant.VIOLATION_HASNOT_PAY.equals(status)) ? list[0]
                : (Constant.VIOLATION_HAS_PAY.equals(status)) ? list[1] : null;
    }

}
