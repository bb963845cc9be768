package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.http.vo.SellerVO;

import java.io.Serializable;

/**
 * OrderObject
 */
abstract public class OrderObject<T> implements Serializable {

	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造器
	 * @param orderVO T
	 * @param sellerVO SellerVO
	 */
	public OrderObject(T orderVO, SellerVO sellerVO) {
		this.orderVO = orderVO;
		this.sellerVO = sellerVO;
	}
	
	/** T */
	public T orderVO;
	
	/** SellerVO */
	public SellerVO sellerVO;
	
	/**
	 * Line total for one ordered item; subclasses multiply a unit price by the ordered number.
	 */
	abstract public double getSubPrice();

}
