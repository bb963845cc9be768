/*
 * Serializable view of one standalone service line in an order detail, including its quantity.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.GetOrderRes;

import java.io.Serializable;

public class OrderFuwubaoVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long service_id; // id
	public String name; // 名称
	public String content; // 保养项目详情
	public Double price; // 原价
	/**
	 * The constructor never sets this field, so it is always null.
	 */
	public Double combo_price; // 套餐价格
	public String s_image; // 项目图片
	public Integer number; // 数量

	public OrderFuwubaoVO(GetOrderRes.Orderdetail.Listserpag bean) {
		service_id = bean.service_id;
		name = bean.name;
		content = bean.content;
		price = bean.price;
		s_image = bean.s_image;
		number = bean.number;
	}

}
