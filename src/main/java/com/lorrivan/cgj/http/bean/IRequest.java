package com.lorrivan.cgj.http.bean;

import java.io.Serializable;

/** 
 * Description: 请求报文相关接口 
 *
 */
public interface IRequest extends Serializable
{
	/*
	 * @description 将请求bean转换为json格式请求
	 */
    public String toJson();

}
