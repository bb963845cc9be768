/*
 * Turns the comment-list reply into nested beans. fromJson fetches the subbranchevaluation object,
 * and Subbranchevaluation.fromJson expands its listMapEvalution array into ListMapEvalution beans
 * and then reads total. Each bean then copies its own scalar fields. When the helper returns a
 * null object or array, that branch stops and the matching field stays null.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryUserCommentPageListRes extends Response{
	private static final long serialVersionUID = 1L;
	public static class Subbranchevaluation implements IResponse{
		private static final long serialVersionUID = 1L;
		public static class ListMapEvalution implements IResponse{
			private static final long serialVersionUID = 1L;
			public Long order_id;
			public String order_num;
			public String sub_name;
			public String name;
			public String content;
			/**
			 * These four scores are boxed Integer values, so they can hold null, unlike int, and
			 * must be checked before unboxing.
			 */
			public Integer environment;
			public Integer start;
			public Integer quality;
			public Integer manner;
			public Date create_date;
			
			@Override
			public void fromJson(JSONObject json) throws Exception {
				order_id=JsonBeanUtil.getJSONLong(json, "order_id");
				order_num=JsonBeanUtil.getJSONString(json, "order_num");
				sub_name=JsonBeanUtil.getJSONString(json, "sub_name");
				name=JsonBeanUtil.getJSONString(json, "name");
				content=JsonBeanUtil.getJSONString(json, "content");
				environment=JsonBeanUtil.getJSONInt(json, "environment");
				start=JsonBeanUtil.getJSONInt(json, "start");
				quality=JsonBeanUtil.getJSONInt(json, "quality");			
				manner=JsonBeanUtil.getJSONInt(json, "manner");
				// create_date becomes a java.util.Date through getJSONDate, so the reply's date
				// text must be in a form that helper accepts.
				create_date=JsonBeanUtil.getJSONDate(json, "create_date");
			}
		}
		
		public ListMapEvalution[] listMapEvalution;
		public Integer total;
		
		@Override
		public void fromJson(JSONObject json) throws Exception {
			JSONArray jsonArray=JsonBeanUtil.getJSONArray(json, "listMapEvalution");
			if(jsonArray!=null){
				listMapEvalution=new ListMapEvalution[jsonArray.length()];
				// Each element j is parsed into its own new bean. org.json's getJSONObject(j)
				// throws if an element is not an object, and that exception passes out of
				// fromJson.
				for (int j = 0; j < listMapEvalution.length; j++) {
					listMapEvalution[j]=new ListMapEvalution();
					listMapEvalution[j].fromJson(jsonArray.getJSONObject(j));
				}
			}
			total=JsonBeanUtil.getJSONInt(json, "total");
		}	
	}
	
	public Subbranchevaluation subbranchevaluation;
	
	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONObject jsonObj=JsonBeanUtil.getJSONObject(json, "subbranchevaluation");
		if(jsonObj!=null){
			subbranchevaluation=new Subbranchevaluation();
			subbranchevaluation.fromJson(jsonObj);
		}
	}

}
