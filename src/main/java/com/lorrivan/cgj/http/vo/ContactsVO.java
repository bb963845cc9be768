/*
 * Serializable view that copies the company id, company name and phone from one entry of a parsed
 * contacts-list response.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryContactsListRes;

import java.io.Serializable;

public class ContactsVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long company_id; // 企业id
	public String company_name; // 企业名称
	public String phone; // 联系方式
	
	public ContactsVO(QueryContactsListRes.Company bean) {
		company_id = bean.company_id;
		company_name = bean.company_name;
		phone = bean.phone;
	}

}
