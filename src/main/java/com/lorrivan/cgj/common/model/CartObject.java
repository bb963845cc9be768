/*
 * Abstract cart entry pairing an item value, its seller and a quantity; subclasses supply the item
 * id and the line price. Cart uses equalsType to decide whether two entries are the same line.
 */
package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.http.vo.SellerVO;

import java.io.Serializable;

/**
 * CartObject
 */
abstract public class CartObject<T> implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造器
	 * @param objectVO T
	 * @param sellerVO SellerVO
	 * @param quantity 数量
	 */
	public CartObject(T objectVO, SellerVO sellerVO, int quantity) {
		this.objectVO = objectVO;
		this.sellerVO = sellerVO;
		this.quantity = quantity;
	}
	
	/** T */
	public T objectVO;
	
	/** SellerVO */
	public SellerVO sellerVO;
	
	/** 数量 */
	public int quantity;
	
	/**
	 * Two entries match only when they are the same concrete subclass, have equal ids and share
	 * the seller's subbranch_id, so the same item from another branch stays a separate line.
	 * subbranch_id is unboxed, so it must not be null.
	 */
	public boolean equalsType(CartObject<?> co) {
		return this.getClass() == co.getClass() && this.getId() == co.getId()
				&& this.sellerVO.subbranch_id.longValue() == co.sellerVO.subbranch_id.longValue();
	}
	
	abstract public long getId();
	
	abstract public double getSubPrice();

}
