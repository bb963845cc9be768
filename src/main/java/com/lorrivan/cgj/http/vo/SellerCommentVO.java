/*
 * Holds one review entry from a parsed seller-comment page: its text, four integer ratings, the
 * reviewer's name and avatar, and when it was created. It does not implement Serializable.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QuerySellerCommentPageListRes;

import java.util.Date;

public class SellerCommentVO {

	public String content; // 评论内容
	public Integer environment; // 环境
	public Integer start; // 等级
	public Integer quality; // 质量
	public Integer manner; // 态度
	public String username; // 用户名
	public String user_head; // 用户头像
	public Date create_date; // 创建日期时间

	/**
	 * Copies all eight fields straight from the source entry.
	 */
	public SellerCommentVO(QuerySellerCommentPageListRes.Subbranchevaluation.ListMapEvalution bean) {
		content = bean.content;
		environment = bean.environment;
		start = bean.start;
		quality = bean.quality;
		manner = bean.manner;
		username = bean.username;
		user_head = bean.user_head;
		create_date = bean.create_date;
	}

}
