/*
 * Serializable view that copies the id, name and model strings from one entry of a parsed list
 * response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryBaoyangListRes;

import java.io.Serializable;

public class BaoyangVO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public String id;
	public String name;
	public String model;
	
	/**
	 * A null bean throws NullPointerException on the first field read.
	 */
	public BaoyangVO(QueryBaoyangListRes.Baoyang bean) {
		id = bean.id;
		name = bean.name;
		model  = bean.model;
	}
}
