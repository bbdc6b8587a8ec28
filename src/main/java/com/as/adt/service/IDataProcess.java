package com.as.adt.service;

import com.as.adt.base.ProcessParams;
import com.as.adt.util.TWException;

/**
 * Android应用逻辑类为了管理数据任务请求都会继承该接口.
 * 
 */
public interface IDataProcess {
	/**
	 * 数据任务开始时会连带调用该接口
	 * @param params 任务参数
	 */
	public void didProcessBegin(ProcessParams params);
	/**
	 * 数据任务进行中的工作.
	 * @param params  任务参数
	 * @return 任务异常.
	 */
	public TWException doProcessing(ProcessParams params);
	/**
	 * 数据任务完成之后会连带调用该接口
	 * @param params  任务参数
	 * @param e 任务是否通讯异常
	 */
	public void didProcessFinish(ProcessParams params,TWException e);
}
