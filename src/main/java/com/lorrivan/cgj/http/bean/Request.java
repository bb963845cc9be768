/*
 * Base for outgoing request beans: each subclass supplies its service ID, its parameter body
 * through toJson, and a fresh response bean to parse the reply into.
 */
package com.lorrivan.cgj.http.bean;

import com.lorrivan.cgj.http.JsonBeanUtil;

public abstract class Request implements IRequest
{

    private static final long serialVersionUID = 1L;

    public String toJsonRequest()
    {
	   StringBuffer sb = new StringBuffer();
	   JsonBeanUtil.appendJson(sb, "serviceID", getService());
	   JsonBeanUtil.appendJson(sb, "params", this);
	   return new StringBuffer().append("{").append(sb).append("}").toString();
    }

    public abstract String getService();
    
    public abstract IResponse getResponse();
}
