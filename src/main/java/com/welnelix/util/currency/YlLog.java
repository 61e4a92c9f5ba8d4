/*
 * Wraps android.util.Log at error and debug levels, using the tag "yllog" unless a tag is given.
 */
package com.welnelix.util.currency;

import android.util.Log;

/**
 * 功能描述：log=日志
 */

public class YlLog {
    private static final String TAG = "yllog";

    public static void e(String msg) {
        e(TAG, msg);
    }


    public static void e(String tag, String msg) {
        Log.e(tag, msg);
    }

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
