/*
 * Sends debug, info and error messages to Android's Log under the one tag QCFX, so a single logcat
 * filter shows them all.
 */
package com.torsatro.qcfx.common.utils;

import android.util.Log;

/**
 * The qcfx SDK's log, under one tag.
 */
public class LogUtils {
    private static final String TAG = "QCFX";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }

    public static void i(String msg) {
        Log.i(TAG, msg);
    }

    public static void e(String msg) {
        Log.e(TAG, msg);
    }
}
