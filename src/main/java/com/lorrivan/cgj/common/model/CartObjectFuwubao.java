/*
 * Cart entry for a FuwubaoVO, identified by its service_id and priced as unit price times
 * quantity.
 */
package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.http.vo.FuwubaoVO;
import com.lorrivan.cgj.http.vo.SellerVO;

/**
 * CartObjectFuwubao
 */
public class CartObjectFuwubao extends CartObject<FuwubaoVO> {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	public CartObjectFuwubao(FuwubaoVO fuwubaoVO, SellerVO sellerVO, int quantity) {
		super(fuwubaoVO, sellerVO, quantity);
	}

	@Override
	public long getId() {
		return this.objectVO.service_id;
	}
	
	@Override
	public double getSubPrice() {
		// A price of 30 with quantity 2 gives 60.
		return this.objectVO.price * this.quantity;
	}

}
