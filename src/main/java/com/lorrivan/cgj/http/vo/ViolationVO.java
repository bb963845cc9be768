/*
 * Serializable traffic-violation view built from either a live violation query or a cached-result
 * response. Both constructors copy the same ten fields, so views from either source look the same
 * to callers.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryViolationListByCacheRes;
import com.lorrivan.cgj.http.bean.body.QueryViolationListRes;

import java.io.Serializable;
import java.util.Date;

public class ViolationVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public String license_num; // 车牌号码
	public String traffice_address; // 违章地点
	/**
	 * Holds the same Date reference as the source bean.
	 */
	public Date traffice_date; // 违章时间
	public String traffice_code; // 违章代码
	public String traffice_remark; // 违章描述
	public String traffice_office; // 处罚单位
	/**
	 * The points value is kept as a string as received; it must be parsed before any arithmetic.
	 */
	public String traffice_point; // 处罚扣分
	/**
	 * The fine amount is kept as a string as received; it must be parsed before any arithmetic.
	 */
	public String traffice_money; // 处罚金额
	/**
	 * Stored as a string, not a Boolean, so callers compare its text.
	 */
	public String traffice_ispay; // 是否已缴纳罚款
	public String traffice_deal; // 是否处理

	/**
	 * Built from an entry of the live query response.
	 */
	public ViolationVO(QueryViolationListRes.Traffic bean) {
		license_num = bean.license_num;
		traffice_address = bean.traffice_address;
		traffice_date = bean.traffice_date;
		traffice_code = bean.traffice_code;
		traffice_remark = bean.traffice_remark;
		traffice_office = bean.traffice_office;
		traffice_point = bean.traffice_point;
		traffice_money = bean.traffice_money;
		traffice_ispay = bean.traffice_ispay;
		traffice_deal = bean.traffice_deal;
	}

	/**
	 * Built from an entry of the cached response; it copies the same ten fields.
	 */
	public ViolationVO(QueryViolationListByCacheRes.Trafficwarn bean) {
		license_num = bean.license_num;
		traffice_address = bean.traffice_address;
		traffice_date = bean.traffice_date;
		traffice_code = bean.traffice_code;
		traffice_remark = bean.traffice_remark;
		traffice_office = bean.traffice_office;
		traffice_point = bean.traffice_point;
		traffice_money = bean.traffice_money;
		traffice_ispay = bean.traffice_ispay;
		traffice_deal = bean.traffice_deal;
	}

}
