/*
 * Serializable manufacturer view built from either a database record or a parsed manufacturer-list
 * entry; both constructors set the id and the name.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryCarProduceListRes;

import java.io.Serializable;

public class CarProduceVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long produce_id; // 生产商ID
	public String produce_name; // 生产商名称
	public String image; // 图片

	/**
	 * This constructor never sets image, so image stays null.
	 */
	public CarProduceVO(TCarPO bean) {
		this.produce_id = bean.produce_id;
		this.produce_name = bean.produce_name;
	}

	/**
	 * Only this constructor fills image.
	 */
	public CarProduceVO(QueryCarProduceListRes.Carproduce bean) {
		this.produce_id = bean.produce_id;
		this.produce_name = bean.produce_name;
		this.image = bean.image;
	}

}
