/*
 * Bundles an IDataProcess, its ProcessParams and an Android Handler into one unit; the constructor
 * only stores the three references.
 */
package com.as.adt.base;

import android.os.Handler;

import com.as.adt.service.IDataProcess;

public class ProcessItem
{
	// 处理参数
	public ProcessParams Params = null;
	// 具体处理过程
	public IDataProcess Process = null;
	// 消息处理器
	public Handler Handler = null;
	
	// 构造方法
	public ProcessItem(IDataProcess process, ProcessParams params, Handler handler)
	{
		this.Params = params;
		this.Process = process;
		this.Handler = handler;
	}
}
