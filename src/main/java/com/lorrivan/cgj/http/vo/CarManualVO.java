/*
 * Turns one parsed car-manual entry into a serializable view. Its nested item array is converted
 * element by element into CarManualProVO objects.
 */
package com.lorrivan.cgj.http.vo;

import com.lorrivan.cgj.http.bean.body.QueryCarManualListRes;

import java.io.Serializable;

public class CarManualVO implements Serializable {
	private static final long serialVersionUID = 1L;
	
	public Integer kilometer; // 公里
	public Integer months; // 月
	public CarManualProVO[] carManualPros; // 项目
	
	public CarManualVO(QueryCarManualListRes.Carmanual bean) {
		kilometer = bean.kilometer;
		months = bean.months;
		// A null source array leaves carManualPros null, while an empty source array gives an
		// empty array, so callers must check for null.
		if (bean.listMapCar != null) {
			carManualPros = new CarManualProVO[bean.listMapCar.length];
			// Element i of the result always comes from element i of the source.
			for (int i = 0; i < carManualPros.length; i++) {
				carManualPros[i] = new CarManualProVO(bean.listMapCar[i]);
			}
		}
	}

}
