/*
 * Builds the upload request envelope: the wrapped request's service ID, that request as params,
 * and the filenames array, all joined inside one pair of braces.
 */
package com.lorrivan.cgj.http.bean;

import com.lorrivan.cgj.http.JsonBeanUtil;

/**
 * @Title: FileRequest.java
 * @Package com.lorrivan.cgj.http.bean 
 * @Description: 上传文件的请求包信息
 */
public class FileRequest{
	
	public Request request;
	
	public String[] filenames;
	
    public String toJsonRequest(){
	   StringBuffer sb = new StringBuffer();
	   // request must be set first, because a null request makes this getService call throw
	   // NullPointerException.
	   JsonBeanUtil.appendJson(sb, "serviceID", request.getService());
	   JsonBeanUtil.appendJson(sb, "params", request);
	   JsonBeanUtil.appendJson(sb, "filenames", filenames);
	   return new StringBuffer().append("{").append(sb).append("}").toString();
    }
   
}
