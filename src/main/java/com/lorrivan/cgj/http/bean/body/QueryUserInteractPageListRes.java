/*
 * Maps the reply into a Usersignup holder. Its listMapArticle array carries ListMapArticle beans,
 * each with an id, a title, an image, an online time and a link, and the holder also keeps a total
 * count. fromJson goes down one object and one array, and it creates each child only when the
 * helper returns non-null.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Response;

import java.util.Date;

import org.json.JSONArray;
import org.json.JSONObject;

public class QueryUserInteractPageListRes extends Response{
	private static final long serialVersionUID = 1L;
	public static class Usersignup implements IResponse{
		private static final long serialVersionUID = 1L;
		public static class ListMapArticle implements IResponse{
			private static final long serialVersionUID = 1L;
			public Long article_id;
			public String longTitle;
			public String smallImg;
			public Date onlineTime;
			public String articleUrl;
			
			@Override
			public void fromJson(JSONObject json) throws Exception {
				article_id=JsonBeanUtil.getJSONLong(json, "article_id");
				longTitle=JsonBeanUtil.getJSONString(json, "longTitle");
				smallImg=JsonBeanUtil.getJSONString(json, "smallImg");
				// onlineTime is the only Date in this bean; getJSONDate converts it instead of
				// keeping the raw string.
				onlineTime=JsonBeanUtil.getJSONDate(json, "onlineTime");
				articleUrl=JsonBeanUtil.getJSONString(json, "articleUrl");
			}
			
		}
		public ListMapArticle[] listMapArticle;
		public Integer total;
		
		@Override
		public void fromJson(JSONObject json) throws Exception {
			JSONArray jsonArray=JsonBeanUtil.getJSONArray(json, "listMapArticle");
			if(jsonArray!=null){
				// A JSON array of two items gives a length-2 array, filled at indexes 0 and 1.
				listMapArticle=new ListMapArticle[jsonArray.length()];
				for (int j = 0; j < listMapArticle.length; j++) {
					listMapArticle[j]=new ListMapArticle();
					listMapArticle[j].fromJson(jsonArray.getJSONObject(j));
				}
			}
			// total is read from the same object as the array, whether or not the array was found.
			total=JsonBeanUtil.getJSONInt(json, "total");
		}
		
	}
	
	public Usersignup usersignup;

	@Override
	public void fromJson(JSONObject json) throws Exception {
		JSONObject jsonObj=JsonBeanUtil.getJSONObject(json, "usersignup");
		if(jsonObj!=null){
			usersignup=new Usersignup();
			usersignup.fromJson(jsonObj);
		}
	}

}
