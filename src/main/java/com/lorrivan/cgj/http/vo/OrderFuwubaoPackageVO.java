/*
 * Serializable view of one service package inside an order detail. It copies the package fields
 * and quantity, then converts the package's nested service items into FuwubaoVO objects using the
 * order-detail constructor.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.GetOrderRes;

import java.io.Serializable;

public class OrderFuwubaoPackageVO implements Serializable {
	private static final long serialVersionUID = 1L;
	public Long combo_id; // 套餐id
	public String name; // 套餐名称
	public Double price; // 原价
	public Double combo_price; // 套餐价格
	public Integer number; // 数量
	public FuwubaoVO[] fuwubaoVOs;
	public OrderFuwubaoPackageVO(GetOrderRes.Orderdetail.Listsercombo bean) {
		combo_id = bean.combo_id;
		name = bean.name;
		price = bean.price;
		combo_price = bean.combo_price;
		number = bean.number;
		// A null source array leaves fuwubaoVOs null rather than empty; otherwise element i comes
		// from source element i.
		if (bean.servicepag != null) {
			fuwubaoVOs = new FuwubaoVO[bean.servicepag.length];
			for (int i = 0; i < fuwubaoVOs.length; i++) {
				fuwubaoVOs[i] = new FuwubaoVO(bean.servicepag[i]);
			}
		}
	}

}
