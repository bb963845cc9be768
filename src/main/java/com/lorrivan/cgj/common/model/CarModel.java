package com.lorrivan.cgj.common.model;

import com.lorrivan.cgj.db.po.TCarPO;
import com.lorrivan.cgj.http.vo.CarBrandVO;
import com.lorrivan.cgj.http.vo.CarProduceVO;
import com.lorrivan.cgj.http.vo.CarSeriesVO;

import java.io.Serializable;

/**
 * CarModel
 */
public class CarModel implements Serializable {
	
	/** serialVersionUID */
	private static final long serialVersionUID = 1L;
	
	/**
	 * 构造器
	 */
	public CarModel() {
		
	}

	/**
	 * 构造器
	 * @param brand CarBrandVO
	 * @param series CarSeriesVO
	 * @param produce CarProduceVO
	 */
	public CarModel(CarBrandVO brand, CarSeriesVO series, CarProduceVO produce) {
		this.brand = brand;
		this.series = series;
		this.produce = produce;
	}

	/**
	 * 构造器
	 * @param tCarPO TCarPO
	 */
	public CarModel(TCarPO tCarPO) {
		// All three parts come from one stored car record, so they stay consistent with each
		// other.
		brand = new CarBrandVO(tCarPO);
		series = new CarSeriesVO(tCarPO);
		produce = new CarProduceVO(tCarPO);
	}

	/** CarBrandVO */
	public CarBrandVO brand;
	
	/** CarSeriesVO */
	public CarSeriesVO series;
	
	/** CarProduceVO */
	public CarProduceVO produce;
	
}
