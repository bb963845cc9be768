/*
 * Base for reply beans. fromJsonResponse reads the shared returnCode and returnMsg, and passes the
 * returnParams object to the subclass's fromJson only when returnCode is exactly the string "0".
 * isSuccess and getErrorMessage then work from the stored code, so fromJsonResponse must run
 * before either of them.
 */
package com.lorrivan.cgj.http.bean;

import com.lorrivan.cgj.R;
import com.lorrivan.cgj.common.CGJApplication;
import com.lorrivan.cgj.http.JsonBeanUtil;

import org.json.JSONObject;

public abstract class Response implements IResponse
{
	public static final int HTTP_SUCCESS_CODE = 0;
	
    private static final long serialVersionUID = 1L;
    
    // 显示通用错误提示的返回码
    public static final int[] HTTP_COMMON_ERROR_CODES = {
    	1,
    	2, 6, 7, 8, 9, 10,
    	11,
    	500, 501, 502, 503, 504, 505, 506,
    	999,
    };
    
    // 返回码
    private String returnCode;
    
    // 返回码描述
    private String returnMsg;
    
    public void fromJsonResponse(JSONObject jsonResponse) throws Exception
    {
    	this.returnCode = JsonBeanUtil.getJSONString(jsonResponse, "returnCode");
    	this.returnMsg = JsonBeanUtil.getJSONString(jsonResponse, "returnMsg");
    	if(String.valueOf(HTTP_SUCCESS_CODE).equals(returnCode))
    	{
			this.fromJson(JsonBeanUtil.getJSONObject(jsonResponse, "returnParams"));
    	}
    }
    
    public boolean isSuccess()
    {
    	return Integer.parseInt(returnCode) == HTTP_SUCCESS_CODE;
    }
    
    public String getErrorMessage()
    {
    	if(!isSuccess())
    	{
    		// For example, returnCode "503" matches an entry and yields the localized
    		// error_request text, while "42" matches none and falls through to the server's
    		// returnMsg.
    		int iReturnCode = Integer.parseInt(returnCode);
    		for(int code : HTTP_COMMON_ERROR_CODES)
    		{
    			if(iReturnCode == code)
    				return CGJApplication.getInstance().getResources().getString(R.string.error_request);
    		}
    		return returnMsg;
    	}
    	return null;
    }
}
