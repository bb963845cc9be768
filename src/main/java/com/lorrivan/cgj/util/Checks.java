package com.lorrivan.cgj.util;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * 输入验证
 */
public class Checks {

    /**
     * 必填验证
     *
     * @param value 验证值
     * @return 结果 true|false
     */
    public static boolean checkRequired(String value) {
        return value != null && value.trim().length() > 0;
    }

    /**
     * 最小长度验证
     *
     * @param value 验证值
     * @param minLength 最小长度值
     * @return 结果 true|false
     */
    public static boolean checkMinLength(String value, int minLength) {
        // Throws on a null value; pair with checkRequired first.
        return (value.length() >= minLength);
    }

    /**
     * 使用正则对值进行验证
     *
     * @param value 验证值
     * @param regex 正则
     * @return 结果 true|false
     */
    public static boolean checkRegex(String value, String regex) {
        // The pattern is compiled on every call and must match the whole value.
        Pattern pt = Pattern.compile(regex);
        Matcher mc = pt.matcher(value);
        return mc.matches();
    }

    /**
     * 数字、字符、下划线验证
     *
     * @param value 验证值
     * @param minLength 最小长度值
     * @param maxLength 最大长度值
     * @return 结果 true|false
     */
    public static boolean checkWord(String value, int minLength, int maxLength) {
        // Builds for example ^\w{6,16}+$ for 6 and 16; the possessive quantifier still needs the
        // full value to be word characters.
        String regex = "^\\w{" + minLength + "," + maxLength + "}+$";
        return checkRegex(value, regex);
    }

}
