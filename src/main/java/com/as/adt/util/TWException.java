package com.as.adt.util;

/**
 * 数据任务异常: the server's or the connection's result code with its message.
 */
public class TWException extends Exception {
	private static final long serialVersionUID = 1L;

	public int Code;

	public TWException(int code, String message) {
		super(message);
		this.Code = code;
	}
}
