/*
 * Mutable query holder that callers fill in and then turn into a request bean with toReq.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QuerySellerPageListReq;

import java.io.Serializable;

public class QuerySellerListVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public String service_id; // 服务项目编码
	public String type; // 商家类型

	/**
	 * Each call builds a new request with the current service_id and type, so later edits here do
	 * not change requests already built.
	 */
	public QuerySellerPageListReq toReq() {
		QuerySellerPageListReq bean = new QuerySellerPageListReq();
		bean.service_id = service_id;
		bean.type = type;
		return bean;
	}

}
