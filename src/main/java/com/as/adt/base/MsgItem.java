/*
 * Pairs a ProcessItem with a TWException so both travel together as one message.
 */
package com.as.adt.base;

import com.as.adt.util.TWException;

public class MsgItem
{
	// 具体处理过程
	public ProcessItem Item;
	// 描述(错误)
	public TWException Error;

	// 构造方法
	public MsgItem(ProcessItem item, TWException err)
	{
		this.Item = item;
		this.Error = err;
	}
}
