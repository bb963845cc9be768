/*
 * Serializable view that copies the category id and name from one entry of a parsed service-type
 * response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryFuwubaoTypeListRes;

import java.io.Serializable;

public class FuwubaoTypeVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long type_id; // 类别id
	public String name; // 类别名称
	
	public FuwubaoTypeVO(QueryFuwubaoTypeListRes.Summarytype bean) {
		type_id = bean.type_id;
		name = bean.name;
	}

}
