/*
 * Shared serializable view of one service item, filled from five different parsed response shapes
 * so callers can handle them the same way. Each constructor copies only the fields its source has,
 * and every other field stays null.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.GetOrderRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoListByWelfareRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPackagePageListByBaoyangRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByBaoyangRes;
import com.lorrivan.cgj.http.bean.body.QueryFuwubaoPageListByTypeRes;

import java.io.Serializable;

public class FuwubaoVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long service_id; // 保养项目id
	public String name; // 保养项目名称
	public String content; // 保养项目详情
	public Double price; // 原价
	/**
	 * Set only by the package-page constructor, so it is null for every other source.
	 */
	public Double combo_price; // 套餐价格
	public String s_image; // 项目图片
	/**
	 * Left null when the object is built from an order-detail item.
	 */
	public Integer attention; // 点赞
	/**
	 * Left null when the object is built from an order-detail item.
	 */
	public Integer good_reputation; // 好评率

	public FuwubaoVO(QueryFuwubaoPageListByTypeRes.Serpagtype.ListMapSerPag bean) {
		service_id = bean.service_id;
		name = bean.name;
		content = bean.content;
		price = bean.price;
		s_image = bean.s_image;
		attention = bean.attention;
		good_reputation = bean.good_reputation;
	}

	public FuwubaoVO(QueryFuwubaoPageListByBaoyangRes.Serpag.ListSerPag bean) {
		service_id = bean.service_id;
		name = bean.name;
		content = bean.content;
		price = bean.price;
		s_image = bean.s_image;
		attention = bean.attention;
		good_reputation = bean.good_reputation;
	}

	/**
	 * This is the only constructor that also copies combo_price.
	 */
	public FuwubaoVO(QueryFuwubaoPackagePageListByBaoyangRes.Serpag.ListSerPag.Servicepag bean) {
		service_id = bean.service_id;
		name = bean.name;
		content = bean.content;
		price = bean.price;
		combo_price = bean.combo_price;
		s_image = bean.s_image;
		attention = bean.attention;
		good_reputation = bean.good_reputation;
	}

	public FuwubaoVO(QueryFuwubaoListByWelfareRes.Favorablepag bean) {
		service_id = bean.service_id;
		name = bean.name;
		content = bean.content;
		price = bean.price;
		s_image = bean.s_image;
		attention = bean.attention;
		good_reputation = bean.good_reputation;
	}

	/**
	 * Order-detail items give only id, name, content, price and image, so combo_price, attention
	 * and good_reputation stay null.
	 */
	public FuwubaoVO(GetOrderRes.Orderdetail.Listsercombo.Servicepag bean) {
		service_id = bean.service_id;
		name = bean.name;
		content = bean.content;
		price = bean.price;
		s_image = bean.s_image;
	}

}
