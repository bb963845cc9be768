package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryUserCommentPageListRes;

import java.util.Date;

/**
 * User comment on an order; it does not implement Serializable.
 */
public class UserCommentVO {

	public Long order_id; // 订单ID
	public String order_num; // 订单号
	public String sub_name; // 商家名称
	public String name; // 保养项目名称
	public String content; // 评论内容
	public Integer environment; // 环境
	public Integer start; // 等级
	public Integer quality; // 质量
	public Integer manner; // 态度
	public Date create_date; // 创建日期时间

	/**
	 * A null bean throws NullPointerException.
	 */
	public UserCommentVO(QueryUserCommentPageListRes.Subbranchevaluation.ListMapEvalution bean) {
		order_id = bean.order_id; // 订单ID
		order_num = bean.order_num; // 订单号
		sub_name = bean.sub_name; // 商家名称
		name = bean.name; // 保养项目名称
		content = bean.content; // 评论内容
		environment = bean.environment; // 环境
		start = bean.start; // 等级
		quality = bean.quality; // 质量
		manner = bean.manner; // 态度
		create_date = bean.create_date; // 创建日期时间
	}

}
