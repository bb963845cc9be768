package com.lorrivan.cgj.common.interfaces;

/**
 * ITaskManager
 */
public interface ITaskManager {
	
	/**
	 * 添加任务
	 * @param task Cancelable实例
	 */
	public void addTask(Cancelable task);
	
	/**
	 * 移除任务
	 * @param task Cancelable实例
	 */
	public void removeTask(Cancelable task);

}
