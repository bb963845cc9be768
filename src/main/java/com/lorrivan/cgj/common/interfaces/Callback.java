package com.lorrivan.cgj.common.interfaces;

/**
 * Callback
 */
public interface Callback {
	
	/**
	 * 回调
	 * @param data
	 */
	public void onCallback(Object data);

}
