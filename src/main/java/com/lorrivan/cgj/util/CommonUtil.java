package com.lorrivan.cgj.util;

import android.content.Context;
import android.content.res.Resources;
import android.util.Log;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.Config;
import com.lorrivan.cgj.common.model.CarModel;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.vo.SellerVO;

import java.math.BigDecimal;
import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;

public class CommonUtil {

    private static final String TAG = CommonUtil.class.getSimpleName();

    /**
     * 判断字符串为空
     *
     * @param value 字符串
     * @return true字符串为空
     */
    public static boolean isEmpty(String value) {
        // Whitespace-only strings count as empty.
        return value == null || value.trim().length() == 0;
    }

    /**
     * 格式化日期-时间
     *
     * @param date 日期
     * @return String日期-时间
     */
    public static String formatDatetime(Date date) {
        return formatDate(date, Config.datetime_pattern);
    }

    /**
     * 格式化日期
     *
     * @param date 日期
     * @return String日期
     */
    public static String formatDate(Date date) {
        return formatDate(date, Config.date_pattern);
    }

    /**
     * 格式化日期
     *
     * @param date 日期
     * @param pattern 日期格式
     * @return String 日期
     */
    public static String formatDate(Date date, String pattern) {
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        // A new formatter per call, since SimpleDateFormat keeps state and is not shared between
        // threads here.
        return sdf.format(date);
    }

    /**
     * 解析日期
     *
     * @param str 日期
     * @return Date日期
     */
    public static Date parseDate(String str) {
        return parseDate(str, Config.date_pattern);
    }

    /**
     * 解析日期
     *
     * @param str 字符串
     * @param pattern 日期格式
     * @return Date日期
     */
    public static Date parseDate(String str, String pattern) {
        // Returns null when the text cannot be parsed; the error is only logged.
        SimpleDateFormat sdf = new SimpleDateFormat(pattern, Locale.getDefault());
        Date date = null;
        try {
            date = sdf.parse(str);
        } catch (ParseException e) {
            Log.e(TAG, "parseDate Exception", e);
        }
        return date;
    }

    /**
     * 格式化显示金额为2位小数
     *
     * @param price 格式化显示金额
     * @return 2位小数 0.00
     */
    public static String price2string(double price) {
        final int scale = 2;
        // Built from the decimal string so 1.1 stays 1.1 instead of taking the exact binary value
        // of the double.
        BigDecimal bd = new BigDecimal(Double.toString(price));
        // Truncates rather than rounds: 2.679 becomes 2.67.
        bd = bd.setScale(scale, BigDecimal.ROUND_DOWN);
        // The plain string never takes exponent notation, also from ten million on.
        String str = bd.toPlainString();

        final int position = str.indexOf('.');
        int fractional_length = 0;
        if (position < 0) {
            fractional_length = 0;
        } else {
            // For "2.5" the dot is at 1, so one fractional digit and one zero is appended to give
            // "2.50".
            fractional_length = str.length() - (position + 1);
        }

        if (position < 0) {
            str += ".";
        }

        for (int i = 0; i < (scale - fractional_length); i++) {
            str += "0";
        }

        return str;
    }

    /**
     * 获得字符串的长度从后面开始
     *
     * @param str 字符串
     * @param lastLength 长度
     * @return String
     */
    public static String getLastLengthPart(String str, int lastLength) {
        // Null and strings no longer than lastLength come back unchanged; for "ABCDEF" and 4 the
        // result is "CDEF".
        if (str == null) {
        } else if (str.length() <= lastLength) {
        } else {
            str = str.substring(str.length() - lastLength);
        }
        return str;
    }

    /**
     * 字符串转大写字符串
     *
     * @param str 字符串
     * @return 大写字符串
     */
    public static String toUpperCase(String str) {
        return str.toUpperCase(Locale.getDefault());
    }

    /**
     * 获得车型描述
     *
     * @param car 车辆
     * @return String 车型描述
     */
    public static String getCarModelName(TCarPO car) {
        // Brand, series and production name on three lines; a null field appends the text "null".
        StringBuilder sb = new StringBuilder();
        sb.append(car.brand_name);
        sb.append("\n");
        sb.append(car.series_name);
        sb.append("\n");
        sb.append(car.produce_name);
        return sb.toString();
    }

    /**
     * 获得车型描述
     *
     * @param carModel 车型
     * @return String 车型描述
     */
    public static String getCarModelName(CarModel carModel) {
        StringBuilder sb = new StringBuilder();
        sb.append(carModel.brand.brand_name);
        sb.append("\n");
        sb.append(carModel.series.series_name);
        sb.append("\n");
        sb.append(carModel.produce.produce_name);
        return sb.toString();
    }

    /**
     * 获得商家描述信息
     *
     * @param context Context
     * @param seller 商家
     * @return String 商家描述信息
     */
    public static String getSellerPopupText(Context context, SellerVO seller) {
        Resources resources = context.getResources();

        // Name, then address and phone lines each prefixed with their resource label and a colon.
        StringBuilder sb = new StringBuilder();
        sb.append(seller.sub_name);
        sb.append("\n");
        sb.append(resources.getString(R.string.address));
        sb.append(":");
        sb.append(seller.address);
        sb.append("\n");
        sb.append(resources.getString(R.string.phone));
        sb.append(":");
        sb.append(seller.phone);
        return sb.toString();
    }

}
