/*
 * Holds shared constant values: the anonymous user id, paging defaults, status and type codes kept
 * as strings, and numbered shopping and expense types. ResourcesUtil compares the violation codes
 * to pick display text.
 */
package com.lorrivan.cgj.util;

public class Constant {

    /** 匿名用户ID */
    public static final long ANONYMOUS_USER_ID = 0l;

    /** 当前页 */
    public static final int INIT_CURRENT_PAGE = 1;

    /** 每页行数 */
    public static final int PAGE_SIZE = 20;

    /** 是否处理状态：0否 1是 */
    public static final String VIOLATION_HASNOT_DEAL = "0";
    /**
     * The "0" and "1" codes map to indexes 0 and 1 of the matching string arrays in ResourcesUtil,
     * so their values must stay in step with those arrays' order.
     */
    public static final String VIOLATION_HAS_DEAL = "1";

    /** 是否缴费状态：0否 1是 */
    public static final String VIOLATION_HASNOT_PAY = "0";
    public static final String VIOLATION_HAS_PAY = "1";

    /** 短信验证码类型 1注册 2购买 */
    public static final String SMS_TYPE_FOR_REGIST = "1";
    public static final String SMS_TYPE_FOR_BUY = "2";

    /** 订单查询方式 1全部 3退货 */
    public static final String ORDER_SEARCH_TYPE_FOR_ALL = "1";
    public static final String ORDER_SEARCH_TYPE_FOR_RETURN = "3";

    /** 服务宝类型 */
    public static final int SHOPPING_TYPE_FOR_FUWUBAO = 0x1;

    /**
     * Shopping types are numbered on from 0x1, so each value stays distinct.
     */
    public static final int SHOPPING_TYPE_FOR_FUWUBAO_PACKAGE = 0x2;
    
    public static final int SHOPPING_TYPE_FOR_FUWUBAO_COMBO = 0x3;

    /** 费用类型的编号 */
    public static final int EXPENSE_TYPE_FOR_BAOYANG = 0x1;
    /**
     * Expense types run without gaps from 1 to 8.
     */
    public static final int EXPENSE_TYPE_FOR_MAINTAIN = 0x2;
    public static final int EXPENSE_TYPE_FOR_INSURANCE = 0x3;
    public static final int EXPENSE_TYPE_FOR_PARK = 0x4;
    public static final int EXPENSE_TYPE_FOR_CARWASH = 0x5;
    public static final int EXPENSE_TYPE_FOR_VIOLATION = 0x6;
    public static final int EXPENSE_TYPE_FOR_OIL = 0x7;
    public static final int EXPENSE_TYPE_FOR_OTHER = 0x8;

    /** 交互类型 自驾游 */
    public static final String INTERACT_TYPE_FOR_SELFTOUR = "100033";

}
