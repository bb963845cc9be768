/*
 * Parses the order-list reply. fromJson looks up the orders object, and Orders.fromJson expands
 * listSerOrder into ListSerOrder beans and then reads total. Each ListSerOrder copies its id,
 * labels, amounts, flags and creation date. A level is filled only when the helper returns a
 * non-null object or array, so orders and listSerOrder can stay null.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryUserOrderPageListRes extends Response
{
	private static final long serialVersionUID = 1L;
	public static class Orders implements IResponse{
		private static final long serialVersionUID = 1L;
		public static class ListSerOrder implements IResponse{
			private static final long serialVersionUID = 1L;
			public Long order_id;//主键 
			public String order_num;//订单号 
			public String sub_name;//经销商名 
			public String name;//产品名 
			public String order_image;//图片地址 
			/**
			 * The amounts are boxed Double values read by getJSONDouble, so they may be null and
			 * should be checked before unboxing or adding them up.
			 */
			public Double money;//总金额 
			public Double pay_money;//已付金额 
			/**
			 * These three flags are boxed Boolean, so a null flag must be handled before it is
			 * used in a condition.
			 */
			public Boolean can_pay;//true:我要买单;false:不显示 
			public Boolean can_return;//true:申请撤销;false:不显示 
			public Boolean can_comment;//true:写评论;false:不显示 
			public Date create_date;//下单时间 

			@Override
			public void fromJson(JSONObject json) throws Exception {
				order_id = JsonBeanUtil.getJSONLong(json, "order_id");
				order_num = JsonBeanUtil.getJSONString(json, "order_num");
				sub_name = JsonBeanUtil.getJSONString(json, "sub_name");
				name = JsonBeanUtil.getJSONString(json, "name");
				order_image = JsonBeanUtil.getJSONString(json, "order_image");
				money = JsonBeanUtil.getJSONDouble(json, "money");
				pay_money = JsonBeanUtil.getJSONDouble(json, "pay_money");
				can_pay = JsonBeanUtil.getJSONBoolean(json, "can_pay");
				can_return = JsonBeanUtil.getJSONBoolean(json, "can_return");
				can_comment = JsonBeanUtil.getJSONBoolean(json, "can_comment");
				create_date = JsonBeanUtil.getJSONDate(json, "create_date");
			}
		}
		
		public ListSerOrder[] listSerOrder;
		public Integer total;

		@Override
		public void fromJson(JSONObject json) throws Exception {
			JSONArray jsonArray=JsonBeanUtil.getJSONArray(json, "listSerOrder");
			if(jsonArray!=null){
				// Three orders in the JSON array give a length-3 array, and each slot is filled
				// with a newly parsed bean.
				listSerOrder=new ListSerOrder[jsonArray.length()];
				for (int j = 0; j < listSerOrder.length; j++) {
					listSerOrder[j]=new ListSerOrder();
					listSerOrder[j].fromJson(jsonArray.getJSONObject(j));
				}
			}
			total=JsonBeanUtil.getJSONInt(json, "total");
		}
		
	}
	
	public Orders orders;

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONObject jsonObj=JsonBeanUtil.getJSONObject(json, "orders");
		if(jsonObj!=null){
			orders=new Orders();
			orders.fromJson(jsonObj);
		}
	}

}
