package com.lorrivan.cgj.common.interfaces;

/**
 * Cancelable
 */
public interface Cancelable {
	
	/**
	 * 取消
	 */
	public void cancel();

}
