/*
 * Contract for beans that fill their own fields from a parsed org.json JSONObject.
 */
package com.lorrivan.cgj.http.bean;

import java.io.Serializable;

import org.json.JSONObject;

/** 
 * Description: 响应报文相关接口
 * 
 */
public interface IResponse extends Serializable
{

    public abstract void fromJson(JSONObject jsonObject) throws Exception;

}
