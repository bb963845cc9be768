package com.lorrivan.cgj.common.interfaces;

/**
 * AsyncTaskCallback
 */
public interface AsyncTaskCallback<Result> {
	
	/**
	 * 开始
	 */
	public void preExecute();
	
	/**
	 * 成功
	 * @param result Result
	 * @return 是否中断
	 */
	public boolean postExecuteForSuccess(Result result);
	
	/**
	 * 完成
	 */
	public void postExecuteForFinal();

}
