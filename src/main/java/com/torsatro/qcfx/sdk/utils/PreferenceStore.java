/*
 * Wraps the static SharedPreferences and editor that QCFXApplication sets up in string get, put
 * and remove methods. The fields must be assigned before any call.
 */
package com.torsatro.qcfx.sdk.utils;

import android.content.SharedPreferences;

public class PreferenceStore {
    public static PreferenceStore instance;
    public static SharedPreferences preferences;
    public static SharedPreferences.Editor editor;

    public String getValue(String key) {
        return preferences.getString(key, null);
    }

    public void putValue(String key, String value) {
        // commit writes synchronously on the calling thread, and the saved value is visible at
        // once to getValue.
        editor.putString(key, value).commit();
    }

    public void removeValue(String key) {
        editor.remove(key).commit();
    }
}
