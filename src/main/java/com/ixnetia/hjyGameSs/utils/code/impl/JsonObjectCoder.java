package com.ixnetia.hjyGameSs.utils.code.impl;

import org.json.JSONObject;

import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

/**
 * Decodes a JSON object into a map of its top-level values (numbers as Integer/Long/Double, as
 * org.json reads them).
 */
public class JsonObjectCoder {

	public Map<String, ?> decode(String json, Object options) throws Exception {
		JSONObject object = new JSONObject(json);
		Map<String, Object> map = new HashMap<>();
		for (Iterator<String> keys = object.keys(); keys.hasNext(); ) {
			String key = keys.next();
			map.put(key, object.get(key));
		}
		return map;
	}
}
