/*
 * Request carrying area_name only. getService names the service, getResponse pairs the request
 * with a new QueryOilPriceListRes, and toJson writes area_name through JsonBeanUtil.appendJson.
 */
package com.lorrivan.cgj.http.bean.body;

import com.lorrivan.cgj.http.JsonBeanUtil;
import com.lorrivan.cgj.http.bean.IResponse;
import com.lorrivan.cgj.http.bean.Request;

public class QueryOilPriceListReq extends Request
{
    private static final long serialVersionUID = 1L;
    public String area_name;//地区
    
    @Override
    public String getService()
    {
        return "cgj_2014_0.1_oil_price";
    }
    
    @Override
    public IResponse getResponse()
    {
        return new QueryOilPriceListRes();
    }
    
    public String toJson()
    {
        StringBuffer sb = new StringBuffer();
        JsonBeanUtil.appendJson(sb, "area_name", area_name);
        return sb.toString();
    }
}
