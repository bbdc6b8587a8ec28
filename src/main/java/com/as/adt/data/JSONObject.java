package com.as.adt.data;

import java.util.Map;

/**
 * The protocol's JSON object: org.json's, built empty or from a map such as a TWDataInfo, whose
 * nested maps and lists become JSON objects and arrays.
 */
public class JSONObject extends org.json.JSONObject {

	public JSONObject() {
		super();
	}

	public JSONObject(Map map) {
		super(map);
	}

	public JSONObject(String json) throws org.json.JSONException {
		super(json);
	}

	/** org.json's put, its JSONException (a name that is null) thrown unchecked. */
	@Override
	public JSONObject put(String name, Object value) {
		try {
			super.put(name, value);
		} catch (org.json.JSONException e) {
			throw new IllegalArgumentException(e);
		}
		return this;
	}
}
