/*
 * Serializable seller view built from either a seller-list entry or the seller block of an order
 * detail. The list source fills every field, while the order-detail source fills only contact and
 * location fields.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.GetOrderRes;
import com.lorrivan.cgj.http.bean.body.QuerySellerPageListRes;

import java.io.Serializable;

public class SellerVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long subbranch_id; // 经销商（商户）id
	public String sub_name; // 商家名称
	public String phone; // 商家电话
	public String fax; // 商家传真
	public String address; // 地址
	/**
	 * Latitude and longitude are kept as strings, so they must be parsed before any numeric use.
	 */
	public String lat; // 纬度
	public String lon; // 经度
	public String linkman; // 联系人
	public String telephone; // 紧急联系方式
	public String s_img; // 商家图片
	public String credit_leave; // 商家信誉评分等级
	public String subbranch_pattern; // 商家类型

	/**
	 * Fills all twelve fields.
	 */
	public SellerVO(QuerySellerPageListRes.SerSubbranch.ListSerSubbranch bean) {
		subbranch_id = bean.subbranch_id;
		sub_name = bean.sub_name;
		phone = bean.phone;
		fax = bean.fax;
		address = bean.address;
		lat = bean.lat;
		lon = bean.lon;
		linkman = bean.linkman;
		telephone = bean.telephone;
		s_img = bean.s_img;
		credit_leave = bean.credit_leave;
		subbranch_pattern = bean.subbranch_pattern;
	}

	/**
	 * subbranch_id, s_img, credit_leave and subbranch_pattern stay null for objects built here.
	 */
	public SellerVO(GetOrderRes.Orderdetail.Subbranch bean) {
		sub_name = bean.sub_name;
		phone = bean.phone;
		fax = bean.fax;
		address = bean.address;
		lat = bean.lat;
		lon = bean.lon;
		linkman = bean.linkman;
		telephone = bean.telephone;
	}

}
