/*
 * Serializable brand view built from either a database record or a parsed brand-list entry; both
 * constructors set the id and the name.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryCarBrandListRes;

import java.io.Serializable;

public class CarBrandVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long brand_id; // 品牌ID
	public String brand_name; // 品牌名称
	public String logo; // 品牌logo

	/**
	 * This constructor never sets logo, so logo stays null.
	 */
	public CarBrandVO(TCarPO bean) {
		this.brand_id = bean.brand_id;
		this.brand_name = bean.brand_name;
	}
	
	/**
	 * Only this constructor fills logo.
	 */
	public CarBrandVO(QueryCarBrandListRes.Carbrand bean) {
		this.brand_id = bean.brand_id;
		this.brand_name = bean.brand_name;
		this.logo= bean.logo;
	}

}
