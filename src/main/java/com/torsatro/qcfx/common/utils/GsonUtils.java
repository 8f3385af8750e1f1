package com.torsatro.qcfx.common.utils;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

public class GsonUtils {

    /** The key's value in a JSON object as text (objects and arrays as JSON), or null when absent. */
    public static String getValue(String json, String key) {
        try {
            JsonElement value = JsonParser.parseString(json).getAsJsonObject().get(key);
            if (value == null || value.isJsonNull()) {
                return null;
            }
            return value.isJsonPrimitive() ? value.getAsString() : value.toString();
        } catch (RuntimeException e) {
            return null;
        }
    }
}
