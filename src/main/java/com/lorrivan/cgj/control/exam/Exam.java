/*
 * Base for reminder checks. Each subclass turns a car record into one reminder string through
 * exam, and uses the Context kept here for resource lookups. getDifferDay gives the whole-day gap
 * that the date-based checks print.
 */
package com.lorrivan.cgj.control.exam;

import android.content.Context;

import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.util.CommonUtil;

import java.util.Date;

/**
 * 提醒事项检查
 *
 */
public abstract class Exam {
	private Context mContext;
	
	public Exam(Context context) {
		mContext = context;
	}

	public Context getContext() {
		return mContext;
	}

	/**
	 * 根据车辆信息执行检查，并返回提醒内容
	 * 
	 * @param tCarPO
	 * @return
	 */
	public abstract String exam(TCarPO tCarPO);

	/**
	 * Formats and re-parses both dates as yyyyMMdd to drop the time of day. An evening and a
	 * morning three days later therefore give "3". The result is after minus before, and it is
	 * negative when after is earlier.
	 */
	public String getDifferDay(Date before, Date after) {
		String pattern = "yyyyMMdd";
		String sBefore = CommonUtil.formatDate(before, pattern);
		String sAfter = CommonUtil.formatDate(after, pattern);
		Date mBefore = CommonUtil.parseDate(sBefore, pattern);
		Date mAfter = CommonUtil.parseDate(sAfter, pattern);

		int msOfDay = 1000 * 60 * 60 * 24;
		int inervalBefore = (int) (mBefore.getTime() / msOfDay);
		int inervalAfter = (int) (mAfter.getTime() / msOfDay);
		int differ = inervalAfter - inervalBefore;
		return String.valueOf(differ);
	}

}
