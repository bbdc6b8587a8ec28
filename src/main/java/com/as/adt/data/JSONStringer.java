/*
 * Runs a JSONWriter over an in-memory StringWriter; toString returns the text only when mode is
 * 'd', and null otherwise.
 */
package com.as.adt.data;

import java.io.StringWriter;

public class JSONStringer extends JSONWriter
{
	public JSONStringer()
	{
		super(new StringWriter());
	}

	public String toString()
	{
		return mode == 'd' ? writer.toString() : null;
	}
}
