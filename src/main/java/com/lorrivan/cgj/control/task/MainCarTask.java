/*
 * Gathers the car-page data in one background pass. Weather and oil prices come from the server
 * for AppSession.mCity's area name. The violation count and total expense need a car and stay null
 * when params[0] is null. The lookups run in sequence, so an exception from any request ends the
 * task and no array is returned.
 */
package com.lorrivan.cgj.control.task;

import android.app.Activity;
import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.lorrivan.cgj.api.DBApi;
import com.lorrivan.cgj.api.HttpApi;
import com.lorrivan.cgj.common.AppSession;
import com.lorrivan.cgj.common.base.BaseAsyncTask;
import com.lorrivan.cgj.db.dao.TExpenseDao;
import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.bean.body.GetViolationNewestTimesReq;
import com.lorrivan.cgj.http.bean.body.GetViolationNewestTimesRes;
import com.lorrivan.cgj.http.bean.body.QueryOilPriceListReq;
import com.lorrivan.cgj.http.bean.body.QueryOilPriceListRes;
import com.lorrivan.cgj.http.bean.body.QueryWeatherListReq;
import com.lorrivan.cgj.http.bean.body.QueryWeatherListRes;
import com.lorrivan.cgj.util.CommonUtil;

/**
 * 获取车辆信息页面相关数据
 * 
 */
public class MainCarTask extends BaseAsyncTask<TCarPO, Void, Object[]> {

	private Activity mActivity;
	private DBApi mDBApi;

	public MainCarTask(Activity activity) {
		super(activity);

		mActivity = activity;
		mDBApi = new DBApi(activity);
	}

	@Override
	public Object[] inBackground(TCarPO... params) throws Exception {
		// The slots are fixed: 0 Weather, 1 Oilprice[], 2 violation Integer, 3 total expense
		// Integer. A null slot means no data.
		Object[] result = new Object[4];
		TCarPO tCarPO = params[0];

		QueryWeatherListRes.Weather weather = queryWash();
		QueryOilPriceListRes.Oilprice[] oilprice = queryOil();
		Integer violationNewTime = tCarPO == null ? null
				: queryNewestViolation(tCarPO);
		Integer totalExpenseAmount = tCarPO == null ? null
				: queryTotalExpense(tCarPO);

		result[0] = weather;
		result[1] = oilprice;
		result[2] = violationNewTime;
		result[3] = totalExpenseAmount;

		return result;
	}

	/**
	 * Requests one day of weather and keeps only the first entry. An unsuccessful reply or an
	 * empty array gives null.
	 */
	private QueryWeatherListRes.Weather queryWash() throws Exception {
		QueryWeatherListRes.Weather weather = null;

		QueryWeatherListReq req = new QueryWeatherListReq();
		req.cityName = AppSession.mCity.area_name;
		req.dateNumber = String.valueOf(1);
		QueryWeatherListRes response = new HttpApi(mActivity).doRequest(req);

		if (response.isSuccess() && response.weather.length > 0) {
			weather = response.weather[0];
		}
		return weather;
	}

	/**
	 * Returns either null or a non-empty array, so slot 1 never holds an empty array.
	 */
	private QueryOilPriceListRes.Oilprice[] queryOil() throws Exception {
		QueryOilPriceListRes.Oilprice[] oilprice = null;

		QueryOilPriceListReq req = new QueryOilPriceListReq();
		req.area_name = AppSession.mCity.area_name;
		QueryOilPriceListRes response = new HttpApi(mActivity).doRequest(req);

		if (response.isSuccess() && response.oilprice.length > 0) {
			oilprice = response.oilprice;
		}
		return oilprice;
	}

	/**
	 * Sends the same request as ViolationExam but returns the raw count. The result is null when
	 * the reply is not successful.
	 */
	private Integer queryNewestViolation(TCarPO tCarPO) throws Exception {
		Integer count = null;

		GetViolationNewestTimesReq req = new GetViolationNewestTimesReq();
		req.license_num = tCarPO.car_number;
		req.vin = CommonUtil.getLastLengthPart(tCarPO.vin, 4);
		GetViolationNewestTimesRes response = new HttpApi(mActivity).doRequest(req);

		if (response.isSuccess()) {
			count = response.trafficenum.number;
		}
		return count;
	}

	/**
	 * Reads the car's total expense through DBApi.doDao and casts the returned Object to Integer.
	 */
	private Integer queryTotalExpense(final TCarPO tCarPO) {
		return (Integer) mDBApi.doDao(new DBApi.ReadCallback() {
			@Override
			public Object doInCallback(Context context, SQLiteDatabase db)
					throws Exception {
				TExpenseDao tExpenseDao = new TExpenseDao(db);

				// 查询某车辆消费总额
				return tExpenseDao.getTotalExpenseAmountByCarId(tCarPO.id);
			}
		});
	}

}
