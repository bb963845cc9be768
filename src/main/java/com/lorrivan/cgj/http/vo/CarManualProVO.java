/*
 * Serializable holder for the item name taken from one nested entry of a parsed car-manual
 * response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryCarManualListRes;

import java.io.Serializable;

public class CarManualProVO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String name; // 项目
	
	public CarManualProVO(QueryCarManualListRes.Carmanual.ListMapCar bean) {
		name = bean.name;
	}
}
