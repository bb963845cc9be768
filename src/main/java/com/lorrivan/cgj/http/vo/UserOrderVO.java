package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.GetOrderRes;
import com.lorrivan.cgj.http.bean.body.QueryUserOrderPageListRes;
import com.lorrivan.cgj.http.bean.body.SubmitOrderRes;

import java.io.Serializable;
import java.util.Date;

/**
 * Order view object filled from one of three responses, each setting a different subset of fields.
 */
public class UserOrderVO implements Serializable {
	private static final long serialVersionUID = 1L;
	


	public Long order_id; // 订单ID
	public String order_num; // 订单号
	public Double money; // 总金额
	public Double pay_money; // 支付金额
	public String status_name; // 订单状态描述
	public Boolean can_pay; // 是否可以支付true 可以 false 不可以
	public Boolean can_return; // 是否可以退款true 可以 false 不可以
	public Boolean can_comment; // （是否可以评论true 可以 false 不可以）

	public String sub_name; // 商家名称
	public String name; // 项目名称
	public String order_image; // 图标
	public Date create_date; // 创建日期时间

	/**
	 * status_name stays null because list entries do not supply it.
	 */
	public UserOrderVO(QueryUserOrderPageListRes.Orders.ListSerOrder bean) {
		order_id = bean.order_id; // 订单ID
		order_num = bean.order_num; // 订单号
		sub_name = bean.sub_name; // 商家名称
		name = bean.name; // 项目名称
		order_image = bean.order_image; // 图标
		money = bean.money; // 总金额
		pay_money = bean.pay_money; // 支付金额
		can_pay = bean.can_pay; // 是否可以支付true 可以 false 不可以
		can_return = bean.can_return; // 是否可以退款true 可以 false 不可以
		can_comment = bean.can_comment; // （是否可以评论true 可以 false 不可以）
		create_date = bean.create_date; // 创建日期时间
	}

	/**
	 * can_pay, sub_name, name, order_image and create_date stay null, so a null can_pay must not
	 * be unboxed directly.
	 */
	public UserOrderVO(GetOrderRes.Orderdetail bean) {
		order_id = bean.order_id; // 订单ID
		order_num = bean.order_num; // 订单号
		money = bean.money; // 总金额
		pay_money = bean.pay_money; // 支付金额
		status_name = bean.status_name; // 订单状态描述
		can_return = bean.can_return; // 是否可以退款true 可以 false 不可以
		can_comment = bean.can_comment; // （是否可以评论true 可以 false 不可以）
	}

	/**
	 * Only id, number and amounts are set; all the status flags stay null after an order is
	 * submitted.
	 */
	public UserOrderVO(SubmitOrderRes.Tallyorder bean) {
		order_id = bean.order_id; // 订单ID
		order_num = bean.order_num; // 订单号
		money = bean.money; // 总金额
		pay_money = bean.pay_money; // 支付金额
	}

}
