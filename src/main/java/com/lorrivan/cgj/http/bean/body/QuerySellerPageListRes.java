/*
 * Parses the seller-list reply into a three-level tree of beans. The outer fromJson looks up the
 * serSubbranch object and hands it to a new SerSubbranch. SerSubbranch builds one ListSerSubbranch
 * per element of its listSerSubbranch array and then reads total. A level creates its children
 * only when the helper returns a non-null object or array, so serSubbranch and listSerSubbranch
 * can stay null and callers must check them before walking down.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import org.json.JSONArray;
import org.json.JSONObject;

public class QuerySellerPageListRes extends Response{
	private static final long serialVersionUID = 1L;
	public static class SerSubbranch implements IResponse{
		private static final long serialVersionUID = 1L;
		public static class ListSerSubbranch implements IResponse{
			private static final long serialVersionUID = 1L;
			public Long subbranch_id;
			public String sub_name;
			public String phone;
			public String fax;
			public String address;
			public String lon;
			public String lat;
			public String linkman;
			public String telephone;
			public String s_img;
			public String credit_leave;
			public String subbranch_pattern;

			@Override
			public void fromJson(JSONObject json) throws Exception {
				subbranch_id = JsonBeanUtil.getJSONLong(json, "subbranch_id");
				sub_name = JsonBeanUtil.getJSONString(json, "sub_name");
				phone = JsonBeanUtil.getJSONString(json, "phone");
				fax = JsonBeanUtil.getJSONString(json, "fax");
				address = JsonBeanUtil.getJSONString(json, "address");
				lon = JsonBeanUtil.getJSONString(json, "lon");
				lat = JsonBeanUtil.getJSONString(json, "lat");
				linkman = JsonBeanUtil.getJSONString(json, "linkman");
				telephone = JsonBeanUtil.getJSONString(json, "telephone");
				s_img = JsonBeanUtil.getJSONString(json, "s_img");
				credit_leave = JsonBeanUtil.getJSONString(json, "credit_leave");		
				subbranch_pattern=JsonBeanUtil.getJSONString(json, "subbranch_pattern");
			}
		}
		
		public ListSerSubbranch[] listSerSubbranch;
		public Integer total;
		
		@Override
		public void fromJson(JSONObject json) throws Exception {
			JSONArray jsonArray=JsonBeanUtil.getJSONArray(json, "listSerSubbranch");
			if(jsonArray!=null){
				// The array is sized to the JSON length, so three elements give indexes 0 to 2,
				// and each slot gets a fresh bean. An empty JSON array gives a zero-length array,
				// not null.
				listSerSubbranch=new ListSerSubbranch[jsonArray.length()];
				for (int j = 0; j < listSerSubbranch.length; j++) {
					listSerSubbranch[j]=new ListSerSubbranch();
					listSerSubbranch[j].fromJson(jsonArray.getJSONObject(j));
				}
			}
			// total is read whether or not the list was found, so a count can be set while
			// listSerSubbranch stays null.
			total=JsonBeanUtil.getJSONInt(json, "total");
		}
		
	}
	
	public SerSubbranch serSubbranch;
	
	@Override
	public void fromJson(JSONObject json) throws Exception{
		JSONObject jsonObj=JsonBeanUtil.getJSONObject(json, "serSubbranch");
		if(jsonObj!=null){
			serSubbranch=new SerSubbranch();
			serSubbranch.fromJson(jsonObj);
		}
	}
	
}
