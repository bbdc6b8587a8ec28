/*
 * Holds an integer code and message text, both set by the constructor.
 */
package com.as.adt.data;

public class Expire
{
	public int code;
	public String msg;
	
	public Expire(int code, String msg){
		this.code = code;
		this.msg = msg;
	}
}
