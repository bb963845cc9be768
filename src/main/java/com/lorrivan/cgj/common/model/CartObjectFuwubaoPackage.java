/*
 * Cart entry for a FuwubaoPackageVO, identified by its combo_id and priced as the package's total
 * combo price times quantity.
 */
package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.http.vo.FuwubaoPackageVO;
import com.lorrivan.cgj.http.vo.SellerVO;

/**
 * CartObjectFuwubaoPackage
 */
public class CartObjectFuwubaoPackage extends CartObject<FuwubaoPackageVO> {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;

	public CartObjectFuwubaoPackage(FuwubaoPackageVO fuwubaoPackageVO, SellerVO sellerVO, int quantity) {
		super(fuwubaoPackageVO, sellerVO, quantity);
	}

	@Override
	public long getId() {
		return this.objectVO.combo_id;
	}
	
	@Override
	public double getSubPrice() {
		// A totalcomboprice of 120 with quantity 2 gives 240.
		return this.objectVO.totalcomboprice * this.quantity;
	}

}
