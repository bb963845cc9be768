/*
 * Parses a service-order detail reply into a tree of beans. fromJson finds the orderdetail object
 * and builds an Orderdetail. That bean reads its scalar fields, then an optional Subbranch, then
 * the listserpag and listsercombo arrays, and each combo in turn builds its own Servicepag array.
 * Every level creates a fresh object before calling its fromJson, so a reply without a given key
 * leaves that field null. The whole tree is parsed top-down in one call.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

/** 
 * Title: GetOrderRes.java
 * Project: CGJ
 * Package: com.lorrivan.cgj.http.bean.body
 * Description: 查询服务单信息响应报文
 *
 */
public class GetOrderRes extends Response
{

    private static final long serialVersionUID = 1L;

    // 订单详情
    public Orderdetail orderdetail;
    
	/**
	 * orderdetail is assigned before its fromJson runs, so if parsing throws partway, the field
	 * holds a partly filled bean and the exception propagates out of fromJsonResponse.
	 */
	@Override
	public void fromJson(JSONObject jRJSONObject) throws Exception
	{
		JSONObject jOrderDetailJSONObject = JsonBeanUtil.getJSONObject(jRJSONObject, "orderdetail");
		if(jOrderDetailJSONObject != null)
		{
			orderdetail = new Orderdetail();
			orderdetail.fromJson(jOrderDetailJSONObject);
		}
	}

	/**
	 * Holds the order totals, the status name and the three permission flags as the server sent
	 * them, together with the order's combos, its single services and its branch.
	 */
	public static class Orderdetail implements IResponse
    {
		private static final long serialVersionUID = 1L;

		// 订单id
		public Long order_id;
		
		// 订单出具号
		public String order_num;
		
		// 订单总金额
		public Double money;
		
		// 实际支付金额
		public Double pay_money;
		
		// 订单状态名称
		public String status_name;
		
		// 可否支付
		public Boolean can_pay;
		
		// 可否退单
		public Boolean can_return;
		
		// 可否评论
		public Boolean can_comment;
		
		// 服务单套餐信息
		public Listsercombo[] listsercombo;
		
		// 服务单的单次服务信息
		public Listserpag[] listserpag;
		
		// 服务站分站信息
		public Subbranch subbranch;

		/**
		 * Scalars are read first, then subbranch, then listserpag, then listsercombo; if a later
		 * step throws, the fields set by earlier steps keep their values.
		 */
		@Override
		public void fromJson(JSONObject jOrderDetailJSONObject) throws Exception
		{
			order_id = JsonBeanUtil.getJSONLong(jOrderDetailJSONObject, "order_id");
			order_num = JsonBeanUtil.getJSONString(jOrderDetailJSONObject, "order_num");
			money = JsonBeanUtil.getJSONDouble(jOrderDetailJSONObject, "money");
			pay_money = JsonBeanUtil.getJSONDouble(jOrderDetailJSONObject, "pay_money");
			status_name = JsonBeanUtil.getJSONString(jOrderDetailJSONObject, "status_name");
			can_pay = JsonBeanUtil.getJSONBoolean(jOrderDetailJSONObject, "can_pay");
			can_return = JsonBeanUtil.getJSONBoolean(jOrderDetailJSONObject, "can_return");
			can_comment = JsonBeanUtil.getJSONBoolean(jOrderDetailJSONObject, "can_comment");
			
			JSONObject jSubBranchJSONObject = JsonBeanUtil.getJSONObject(jOrderDetailJSONObject, "subbranch");
			// subbranch stays null when the helper gives no object for the key.
			if(jSubBranchJSONObject != null)
			{
				subbranch = new Subbranch();
				subbranch.fromJson(jSubBranchJSONObject);
			}
			
			JSONArray jListserpagJSONArray = JsonBeanUtil.getJSONArray(jOrderDetailJSONObject, "listserpag");
			if(jListserpagJSONArray != null)
			{
				// The array length follows the JSON array: two listserpag entries give a length of
				// 2, an empty JSON array gives a zero-length array, and a missing key leaves the
				// field null, so callers must tell null apart from empty.
				listserpag = new Listserpag[jListserpagJSONArray.length()];
				for(int j = 0; j < listserpag.length; j++)
				{
					listserpag[j] = new Listserpag();
					// getJSONObject(j) throws JSONException if entry j is not an object; the array
					// is already assigned at that point, so the later slots stay null.
					listserpag[j].fromJson(jListserpagJSONArray.getJSONObject(j));
				}
			}
			
			// Combos are parsed the same way, and each one also builds its own Servicepag array.
			JSONArray jListsercomboJSONArray = JsonBeanUtil.getJSONArray(jOrderDetailJSONObject, "listsercombo");
			if(jListsercomboJSONArray != null)
			{
				listsercombo = new Listsercombo[jListsercomboJSONArray.length()];
				for(int j = 0; j < listsercombo.length; j++)
				{
					listsercombo[j] = new Listsercombo();
					listsercombo[j].fromJson(jListsercomboJSONArray.getJSONObject(j));
				}
			}
		}
		
		/**
		 * Combo entry whose servicepag array follows the same rule as the outer lists: null when
		 * the key is absent, and zero-length when the JSON array is empty.
		 */
		public static class Listsercombo implements IResponse
		{
			private static final long serialVersionUID = 1L;
			
			// 套餐id
			public Long combo_id;
			
			// 套餐名称
			public String name;
			
			// 套餐图片
			public String s_image;
			
			// 套餐描述
			public String content;
			
			// 套餐原价格
			public Double price;
			
			// 套餐折后价格
			public Double combo_price;
			
			// 套餐次数
			public Integer number;
			
			// 套餐的服务信息
			public Servicepag[] servicepag;
			
			@Override
			public void fromJson(JSONObject jListsercomboJSONObject) throws Exception
			{
				combo_id = JsonBeanUtil.getJSONLong(jListsercomboJSONObject, "combo_id");
				name = JsonBeanUtil.getJSONString(jListsercomboJSONObject, "name");
				s_image = JsonBeanUtil.getJSONString(jListsercomboJSONObject, "s_image");
				content = JsonBeanUtil.getJSONString(jListsercomboJSONObject, "content");
				price = JsonBeanUtil.getJSONDouble(jListsercomboJSONObject, "price");
				combo_price = JsonBeanUtil.getJSONDouble(jListsercomboJSONObject, "combo_price");
				number = JsonBeanUtil.getJSONInt(jListsercomboJSONObject, "number");
				
				JSONArray jServicepagJSONArray = JsonBeanUtil.getJSONArray(jListsercomboJSONObject, "servicepag");
				if(jServicepagJSONArray != null)
				{
					servicepag = new Servicepag[jServicepagJSONArray.length()];
					// For example, a combo with three services yields a servicepag array of length
					// 3, filled in JSON order.
					for(int j = 0; j < servicepag.length; j++)
					{
						servicepag[j] = new Servicepag();
						servicepag[j].fromJson(jServicepagJSONArray.getJSONObject(j));
					}
				}
			}
			
			/**
			 * Service inside a combo; unlike Listserpag it has no number field, and fromJson reads
			 * six keys.
			 */
			public static class Servicepag implements IResponse
			{
				private static final long serialVersionUID = 1L;
				
				// 服务id
				public Long service_id;
				
				// 服务名称
				public String name;
				
				// 服务描述
				public String content;
				
				// 服务原价格
				public Double price;
				
				// 服务折后价格
				public Double combo_price;
				
				// 服务图片
				public String s_image;
				
				@Override
				public void fromJson(JSONObject jServicepagJSONObject) throws Exception
				{
					service_id = JsonBeanUtil.getJSONLong(jServicepagJSONObject, "service_id");
					name = JsonBeanUtil.getJSONString(jServicepagJSONObject, "name");
					content = JsonBeanUtil.getJSONString(jServicepagJSONObject, "content");
					price = JsonBeanUtil.getJSONDouble(jServicepagJSONObject, "price");
					combo_price = JsonBeanUtil.getJSONDouble(jServicepagJSONObject, "combo_price");
					s_image = JsonBeanUtil.getJSONString(jServicepagJSONObject, "s_image");
				}
				
			}
		}
		
		/**
		 * Single service on the order, read from listserpag; it has the same keys as Servicepag
		 * plus number, which is parsed as an Integer.
		 */
		public static class Listserpag implements IResponse
		{
			private static final long serialVersionUID = 1L;
			
			// 服务id
			public Long service_id;
			
			// 服务名称
			public String name;
			
			// 服务图片
			public String s_image;
			
			// 服务描述
			public String content;
			
			// 服务原价格
			public Double price;
			
			// 服务折后价格
			public Double combo_price;
			
			// 服务次数
			public Integer number;

			/**
			 * Reads seven keys, with service_id taken as a Long and number as an Integer through
			 * the typed helpers.
			 */
			@Override
			public void fromJson(JSONObject jListserpagJSONObject) throws Exception
			{
				service_id = JsonBeanUtil.getJSONLong(jListserpagJSONObject, "service_id");
				name = JsonBeanUtil.getJSONString(jListserpagJSONObject, "name");
				s_image = JsonBeanUtil.getJSONString(jListserpagJSONObject, "s_image");
				content = JsonBeanUtil.getJSONString(jListserpagJSONObject, "content");
				price = JsonBeanUtil.getJSONDouble(jListserpagJSONObject, "price");
				combo_price = JsonBeanUtil.getJSONDouble(jListserpagJSONObject, "combo_price");
				number = JsonBeanUtil.getJSONInt(jListserpagJSONObject, "number");
			}
		}
		
		/**
		 * Branch contact and position details; lon and lat are kept as strings, so any map code
		 * must parse them.
		 */
		public static class Subbranch implements IResponse
		{
			private static final long serialVersionUID = 1L;
			
			// 分店名称
			public String sub_name;
			
			// 联系电话
			public String phone;
			
			// 联系电话
			public String telephone;
			
			// 传真
			public String fax;
			
			// 地址
			public String address;
			
			// 经度
			public String lon;
			
			// 纬度
			public String lat;
			
			// 联系人
			public String linkman;

			/**
			 * Reads eight distinct keys into the matching fields; a key that is absent leaves
			 * whatever the helper returns for it.
			 */
			@Override
			public void fromJson(JSONObject jSubBranchJSONObject) throws Exception
			{
				sub_name = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "sub_name");
				phone = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "phone");
				fax = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "fax");
				sub_name = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "sub_name");
				address = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "address");
				lon = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "lon");
				lat = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "lat");
				linkman = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "linkman");
				telephone = JsonBeanUtil.getJSONString(jSubBranchJSONObject, "telephone");
			}
			
		}
    }
}
