/*
 * One entry read by XmlDao from a responsibility element, whose four attributes fill these fields
 * in declared order.
 */
package com.lorrivan.cgj.other.bean;

import java.io.Serializable;

public class ResponsibilityBean implements Serializable {
	private static final long serialVersionUID = 1L;
	
	/** 图片文件名 */
	public String pic;
	/** 标题 */
	public String title;
	/** 描述，显示在列表中 */
	public String conclusion;
	/** 正文描述，显示在详情页面，这里保存的是正文页面路径 */
	public String body;
	
}
