package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.other.bean.ExpenseTypeBean;

import java.io.Serializable;

/**
 * ExpenseMonthBean
 */
public class ExpenseMonthBean implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	/** ExpenseTypeBean */
	public ExpenseTypeBean expenseTypeBean;

	/** 总数 */
	public int total;

}
