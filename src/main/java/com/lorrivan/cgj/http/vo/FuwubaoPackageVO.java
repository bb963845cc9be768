/*
 * Serializable view of one service package from a parsed package page. It copies the package id,
 * name, both prices and type, then converts the package's nested service items into FuwubaoVO
 * objects.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPackagePageListByBaoyangRes;

import java.io.Serializable;

public class FuwubaoPackageVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long combo_id; // 套餐id
	public String comboname; // 套餐名称
	public Double totalprice; // 原价
	public Double totalcomboprice; // 现价
	public Integer type; // 类型
	
	/**
	 * Null when the source has no service array; otherwise it has the same length and order as the
	 * source.
	 */
	public FuwubaoVO[] fuwubaoVOs;
	
	public FuwubaoPackageVO(QueryFuwubaoPackagePageListByBaoyangRes.Serpag.ListSerPag bean) {
		this.combo_id = bean.combo_id;
		this.comboname = bean.comboname;
		this.totalprice = bean.totalprice;
		this.totalcomboprice = bean.totalcomboprice;
		this.type = bean.type;
		
		// Without this check a null servicepag would throw NullPointerException on .length.
		if (bean.servicepag != null) {
			fuwubaoVOs = new FuwubaoVO[bean.servicepag.length];
			for (int i = 0; i < fuwubaoVOs.length; i++) {
				fuwubaoVOs[i] = new FuwubaoVO(bean.servicepag[i]);
			}
		}
	}

}
