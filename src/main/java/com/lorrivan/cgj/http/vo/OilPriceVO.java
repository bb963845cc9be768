/*
 * Serializable view that copies the price and fuel type from one entry of a parsed oil-price
 * response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryOilPriceListRes;

import java.io.Serializable;

public class OilPriceVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Double price; // 油价
	public String oil; // 油类型

	public OilPriceVO(QueryOilPriceListRes.Oilprice bean) {
		price = bean.price;
		oil = bean.oil;
	}

}
