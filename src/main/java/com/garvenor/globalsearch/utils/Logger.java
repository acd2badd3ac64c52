/*
 * Writes any object's toString text to the Android error log under one tag.
 */
package com.garvenor.globalsearch.utils;

import android.util.Log;

public class Logger {
    static String TAG="GSearch";

    public static void logError(Object mObject) {
        Log.e(TAG, mObject.toString());
    }
}
