/*
 * Unpacks the reply's trafficwarn array straight into Trafficwarn beans, one per element, with no
 * wrapper object and no total count. Each Trafficwarn keeps its fields as strings, except
 * traffice_date, which getJSONDate converts.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryViolationListByCacheRes extends Response{
	private static final long serialVersionUID = 1L;
	public static class Trafficwarn implements IResponse{
		private static final long serialVersionUID = 1L;
		public String license_num;//车牌 
		public String traffice_address;//违章地点 
		public Date traffice_date;//时间 
		public String traffice_code;//违章代码 
		public String traffice_remark;//违章记录 
		public String traffice_office;//发现机构 
		/**
		 * Money and points stay strings, so any arithmetic on them needs a parse step first.
		 */
		public String traffice_money;//罚款金额 
		public String traffice_point;//扣除分值 
		/**
		 * traffice_ispay and traffice_deal stay strings, not Booleans, so callers must compare
		 * them against the letter values themselves.
		 */
		public String traffice_ispay;//是否缴款（'T'：是，'F'：否） 
		public String traffice_deal;//是否处理（'T'：是，'F'：否） 

		@Override
		public void fromJson(JSONObject json) throws Exception {
			license_num=JsonBeanUtil.getJSONString(json, "license_num");
			traffice_address=JsonBeanUtil.getJSONString(json, "traffice_address");
			traffice_date=JsonBeanUtil.getJSONDate(json, "traffice_date");
			traffice_code=JsonBeanUtil.getJSONString(json, "traffice_code");
			traffice_remark=JsonBeanUtil.getJSONString(json, "traffice_remark");
			traffice_office=JsonBeanUtil.getJSONString(json, "traffice_office");
			traffice_money=JsonBeanUtil.getJSONString(json, "traffice_money");
			traffice_point=JsonBeanUtil.getJSONString(json, "traffice_point");
			traffice_ispay=JsonBeanUtil.getJSONString(json, "traffice_ispay");
			traffice_deal=JsonBeanUtil.getJSONString(json, "traffice_deal");
		}
	}

	public Trafficwarn[] trafficwarn;
	
	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONArray jsonArray=JsonBeanUtil.getJSONArray(json, "trafficwarn");
		// If the helper returns null, the method returns early and trafficwarn stays null. An
		// empty JSON array instead gives a zero-length array.
		if(jsonArray==null)
			return;
		
		trafficwarn=new Trafficwarn[jsonArray.length()];
		for (int i = 0; i < trafficwarn.length; i++){
			trafficwarn[i]=new Trafficwarn();
			trafficwarn[i].fromJson(jsonArray.getJSONObject(i));
		}
	}
	
}
