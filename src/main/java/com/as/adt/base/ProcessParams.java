package com.as.adt.base;

// 数据处理参数
public class ProcessParams
{
	// 类型
	public int Flag;
	// 原始传入参数
	public Object Obj;
	// 转换后的数据
	public String Data;

	// 构造函数
	public ProcessParams(int flag)
	{
		// Obj and Data stay null until the caller assigns them.
		Flag = flag;
	}	
}
