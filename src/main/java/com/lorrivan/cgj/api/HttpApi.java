/*
 * Sends one request through a freshly built HttpHelper and shuts that helper down afterwards,
 * whether the request succeeds or throws.
 */
package com.lorrivan.cgj.api;

import android.content.Context;

import com.lorrivan.cgj.common.CGJApplication;
import com.lorrivan.cgj.http.HttpHelper;
import com.lorrivan.cgj.http.bean.Request;
import com.lorrivan.cgj.http.bean.Response;

public class HttpApi {
	
	private Context mContext;
	
	public HttpApi(Context context) {
		mContext = context;
	}

	public <T extends Response> T doRequest(Request req) throws Exception {
		
		Response res = null;
        HttpHelper httpHelper = CGJApplication.getInstance().getHttpHelper();
        try {
        	res = httpHelper.request(mContext, req);
        } catch (Exception e) {
        	throw e;
        } finally {
        	httpHelper.shutdown();
		}
        
        // Unchecked cast: a caller expecting the wrong Response subtype gets a ClassCastException
        // at its own assignment.
        return (T) res;
	}
	

}
