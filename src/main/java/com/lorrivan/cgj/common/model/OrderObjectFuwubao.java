/*
 * Order line for an OrderFuwubaoVO whose subtotal comes from the VO's own price and number fields.
 */
package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.http.vo.OrderFuwubaoVO;
import com.lorrivan.cgj.http.vo.SellerVO;

/**
 * OrderObjectFuwubao
 */
public class OrderObjectFuwubao extends OrderObject<OrderFuwubaoVO> {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	public OrderObjectFuwubao(OrderFuwubaoVO orderFuwubaoVO, SellerVO sellerVO) {
		super(orderFuwubaoVO, sellerVO);
	}

	@Override
	public double getSubPrice() {
		// A price of 25 with number 3 gives 75.
		return this.orderVO.price * this.orderVO.number;
	}

}
