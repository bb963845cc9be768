/*
 * Serializable list of OrderPayBean entries to be paid together; getTotalPayMoney sums their
 * amounts. getList returns the backing list itself, so callers can change it.
 */
package com.lorrivan.cgj.common.model;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * OrderPayList
 */
public class OrderPayList implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	private List<OrderPayBean> list = new ArrayList<OrderPayBean>();
	
	public List<OrderPayBean> getList() {
		return list;
	}
	
	public void add(OrderPayBean orderPayBean) {
		this.list.add(orderPayBean);
	}
	
	public double getTotalPayMoney() {
		double totalPayMoney = 0;
		for (OrderPayBean orderPayBean : this.list) {
			// payMoney is a Double that is unboxed here, so every entry needs a non-null amount;
			// an empty list totals 0.
			totalPayMoney = totalPayMoney + orderPayBean.payMoney;
		}
		return totalPayMoney;
	}
	
}
