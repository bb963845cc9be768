/*
 * Serializable view that copies the type key and the display name from one entry of a parsed
 * contacts-type response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryContactsTypeListRes;

import java.io.Serializable;

public class ContactsTypeVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public String y_type; // 类型标识
	public String type_name; // 类型名称
	
	public ContactsTypeVO(QueryContactsTypeListRes.Typecompany bean) {
		y_type = bean.y_type;
		type_name = bean.type_name;
	}

}
