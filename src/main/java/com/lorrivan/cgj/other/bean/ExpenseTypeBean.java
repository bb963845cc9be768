/*
 * Describes one expense type: its id and display name, plus drawable resource ids for its colour
 * block, option images and text image. ResDao builds these.
 */
package com.lorrivan.cgj.other.bean;

import java.io.Serializable;

public class ExpenseTypeBean implements Serializable {
	private static final long serialVersionUID = 1L;
	public int/*id*/ id;
	public String/*类型名称*/ name;
	/** 小方块上的颜色 */
	public int colorImageId;
	/** 插入列表后的选项图 */
	public int optionNormalImageId;
	/** 第二张选项图片，选中时显示 */
	public int optionSelectedImageId;
	/** 文字图，在费用类型选择列表中显示 */
	public int textImageId;

}
