package com.lorrivan.cgj.common.model;

import java.io.Serializable;

/**
 * OrderPayBean
 */
public class OrderPayBean implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造器
	 * @param orderId 订单号
	 * @param orderNo 订单编号
	 * @param payMoney 支付金额
	 */
	public OrderPayBean(Long orderId, String orderNo, Double payMoney) {
		// Boxed types let each of these values be null.
		this.orderId = orderId;
		this.orderNo = orderNo;
		this.payMoney = payMoney;
	}
	
	/** 订单号 */
	public Long orderId;
	
	/** 订单编号 */
	public String orderNo;
	
	/** 支付金额 */
	public Double payMoney;

}
