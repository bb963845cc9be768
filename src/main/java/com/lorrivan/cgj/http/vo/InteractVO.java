/*
 * Serializable article view built from either a public article page row or a user's signed-up
 * article entry. Both constructors copy the same five fields, so views from either source can be
 * listed together.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryInteractPageListRes;
import com.lorrivan.cgj.http.bean.body.QueryUserInteractPageListRes;

import java.io.Serializable;
import java.util.Date;

public class InteractVO implements Serializable {
	private static final long serialVersionUID = 1L;

	public Long article_id; // 文章id
	/**
	 * Holds the same Date reference as the source bean.
	 */
	public Date onlineTime; // 上线时间
	public String longTitle; // 文章长标题
	public String smallImg; // 图片
	public String articleUrl; // 链接地址
	/**
	 * Built from a row of the public article page.
	 */
	public InteractVO(QueryInteractPageListRes.Articles.Rows bean) {
		article_id = bean.article_id;
		onlineTime = bean.onlineTime;
		longTitle = bean.longTitle;
		smallImg = bean.smallImg;
		articleUrl = bean.articleUrl;
	}
	/**
	 * Built from an entry in the user's signed-up article list.
	 */
	public InteractVO(QueryUserInteractPageListRes.Usersignup.ListMapArticle bean) {
		article_id = bean.article_id;
		onlineTime = bean.onlineTime;
		longTitle = bean.longTitle;
		smallImg = bean.smallImg;
		articleUrl = bean.articleUrl;
	}

}
