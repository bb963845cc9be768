/*
 * Converts between Java values and the forms the tables store: booleans as the integers 0 and 1,
 * and dates as text in two fixed patterns. It also holds the area type codes that t_area rows
 * carry.
 */
package com.lorrivan.cgj.db;

import com.lorrivan.cgj.util.CommonUtil;

import java.util.Date;

public class DBUtil {
	public static final int FALSE_INT = 0;
	public static final int TRUE_INT = 1;
	
    public static final String FALSE_STRING = "false";
    public static final String TRUE_STRING = "true";
    
    /**
     * String forms of the flags, for binding as query arguments, since rawQuery accepts only
     * strings.
     */
    public static final String FALSE_INT_STRING = String.valueOf(FALSE_INT);
    public static final String TRUE_INT_STRING = String.valueOf(TRUE_INT);
	
	public static final String DATETIME_PATTERN = "yyyy-MM-dd HH:mm:ss";
	public static final String DATE_PATTERN = "yyyy-MM-dd";
	
	/**
	 * Only 1 counts as true; 0, 2 and -1 all give false.
	 */
	public static boolean int2boolean(int value) {
        return value == TRUE_INT;
	}
	
	public static int boolean2int(boolean value) {
	    return value ? TRUE_INT : FALSE_INT;
	}
	
	/**
	 * Null in gives null out, here and in the three converters below, so an unset date is written
	 * and read back as NULL.
	 */
	public static Date string2datetime(String value) {
	    Date result = null;
	    if (value != null) {
	        result = CommonUtil.parseDate(value, DATETIME_PATTERN);
	    }
	    return result;
	}
	
	public static String datetime2string(Date value) {
	    String result = null;
	    if (value != null) {
	        result = CommonUtil.formatDate(value, DATETIME_PATTERN);
	    }
	    return result;
	}
	
    public static Date string2date(String value) {
        Date result = null;
        if (value != null) {
            result = CommonUtil.parseDate(value, DATE_PATTERN);
        }
        return result;
    }

    public static String date2string(Date value) {
        String result = null;
        if (value != null) {
            result = CommonUtil.formatDate(value, DATE_PATTERN);
        }
        return result;
    }

	
    public static final int PROVINCE_AREA_TYPE = 1;
    public static final int CITY_AREA_TYPE = 2;
}
