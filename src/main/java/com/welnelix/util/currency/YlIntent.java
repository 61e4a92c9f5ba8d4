/*
 * Starts another activity from an Activity, optionally with one or two string extras or a Bundle,
 * and optionally for a result with a request code. Each overload builds a fresh Intent into a
 * shared static field and launches it at once.
 */
package com.welnelix.util.currency;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

/**
 * 描述： 封装的跳转方法
 */

public class YlIntent {

    /**
     * Reassigned by every call, so it holds only the last Intent built; each method uses it right
     * after creating it.
     */
    private static Intent mIntent;

    public static void startIntent(Activity context, Class<?> cla) {
        mIntent = new Intent(context, cla);
        context.startActivity(mIntent);
    }

    /**
     * The request code comes back to the calling Activity's onActivityResult with the started
     * activity's result.
     */
    public static void startIntent(Activity context, Class<?> cla, int requestCode) {
        mIntent = new Intent(context, cla);
        context.startActivityForResult(mIntent, requestCode);
    }

    public static void startIntent(Activity context, Class<?> cla, String key, String value) {
        mIntent = new Intent(context, cla);
        mIntent.putExtra(key, value);
        context.startActivity(mIntent);
    }

    public static void startIntent(Activity context, Class<?> cla, String key, String value, int requestCode) {
        mIntent = new Intent(context, cla);
        mIntent.putExtra(key, value);
        context.startActivityForResult(mIntent, requestCode);
    }

    /**
     * If key1 equals key2, the second putExtra overwrites the first, so only value2 is delivered.
     */
    public static void startIntent(Activity context, Class<?> cla, String key1, String value1, String key2, String value2) {
        mIntent = new Intent(context, cla);
        mIntent.putExtra(key1, value1);
        mIntent.putExtra(key2, value2);
        context.startActivity(mIntent);
    }

    public static void startIntent(Activity context, Class<?> cla, String key1, String value1, String key2, String value2, int requestCode) {
        mIntent = new Intent(context, cla);
        mIntent.putExtra(key1, value1);
        mIntent.putExtra(key2, value2);
        context.startActivityForResult(mIntent, requestCode);
    }

    //绑定值
    public static void startIntent(Activity context, Class<?> cla, Bundle bundle) {
        mIntent = new Intent(context, cla);
        // putExtras copies the bundle's entries into the Intent's extras.
        mIntent.putExtras(bundle);
        context.startActivity(mIntent);
    }

    public static void startIntent(Activity context, Class<?> cla, Bundle bundle, int requestCode) {
        mIntent = new Intent(context, cla);
        mIntent.putExtras(bundle);
        context.startActivityForResult(mIntent, requestCode);
    }
}
