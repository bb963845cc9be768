/*
 * Queries a car's violation list by sending the plate number and a shortened VIN taken from the
 * first TCarPO passed in.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;

import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.QueryViolationListByCacheReq;
import com.lorrivan.cgj.http.bean.body.QueryViolationListByCacheRes;
import com.lorrivan.cgj.util.CommonUtil;

public class QueryViolationListByCacheTask extends BaseAsyncTask<TCarPO, Void, QueryViolationListByCacheRes>{
		
	private HttpApi mHttpApi;
	
	public QueryViolationListByCacheTask(Activity context) {
		super(context);
		mHttpApi = new HttpApi(context);
	}

	@Override
	public QueryViolationListByCacheRes inBackground(TCarPO... params) throws Exception {
		TCarPO tCarPO = params[0];
		
		QueryViolationListByCacheReq req = new QueryViolationListByCacheReq();
		req.license_num = tCarPO.car_number;
		// Only the part that CommonUtil.getLastLengthPart returns for length 4 is sent, not the
		// full VIN; params after the first are ignored.
		req.vin = CommonUtil.getLastLengthPart(tCarPO.vin, 4);
		
		return mHttpApi.doRequest(req);
	}

}
