// Stand-in for the step library's Logger (only what the app calls).
package com.today.step.lib;

import android.util.Log;

public class Logger {
    private static final String TAG = "TodayStep";

    public static void d(String msg) {
        Log.d(TAG, msg);
    }
}
