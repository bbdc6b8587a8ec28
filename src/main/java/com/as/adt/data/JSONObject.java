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
}
