/*
 * Serializable series view built from either a database record or a parsed series-list entry; both
 * constructors set the id and the name.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryCarSeriesListRes;

import java.io.Serializable;

public class CarSeriesVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long series_id; // 系列id
	public String series_name; // 系列名称
	public String logo; // 系列LOGO

	/**
	 * This constructor never sets logo, so logo stays null.
	 */
	public CarSeriesVO(TCarPO bean) {
		this.series_id = bean.series_id;
		this.series_name = bean.series_name;
	}
	
	/**
	 * Only this constructor fills logo.
	 */
	public CarSeriesVO(QueryCarSeriesListRes.Carseries bean) {
		this.series_id = bean.series_id;
		this.series_name = bean.series_name;
		this.logo = bean.logo;
	}

}
