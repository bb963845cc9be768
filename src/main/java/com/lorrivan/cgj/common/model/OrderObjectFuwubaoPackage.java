/*
 * Order line for an OrderFuwubaoPackageVO whose subtotal comes from the VO's combo_price and
 * number fields.
 */
package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.http.vo.OrderFuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.SellerVO;

/**
 * OrderObjectFuwubaoPackage
 */
public class OrderObjectFuwubaoPackage extends OrderObject<OrderFuwubaoPackageVO> {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	public OrderObjectFuwubaoPackage(OrderFuwubaoPackageVO orderFuwubaoPackageVO, SellerVO sellerVO) {
		super(orderFuwubaoPackageVO, sellerVO);
	}

	@Override
	public double getSubPrice() {
		// A combo_price of 80 with number 2 gives 160.
		return this.orderVO.combo_price * this.orderVO.number;
	}

}
