/*
 * Static helpers read and write String, int and boolean values in one private SharedPreferences
 * file, and the class holds key constants for app-start and user profile data. Each call looks up
 * the preferences from the given Context. Each write goes through an Editor followed by commit(),
 * which stores the value synchronously before returning. The one-argument readers delegate to
 * overloads whose defaults are an empty string, 0 or false, and these defaults are returned when a
 * key is missing. clearData empties only this file.
 */
package com.welnelix.util.shard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharedpreference工具类
 */

public class InfoShare {
    /**
     * Keys here are kept apart from SPUserInfo's file, so the same key strings in both classes do
     * not collide.
     */
    private static final String SHARD_NAME = "com_test_jibuqi";

    // 下面是我们APP用到的各种键值对，及存放本地的shard数据
    //------------------------------------------------------------------
    public static final String IS_FIRST_OPEN_APP = "yl_user_is_first_open_app";//是否第一次启动APP

    //用户的基本信息
    public static final String USER_ID = "yl_user_id";

    /**
     * The constants are plain key names. Reading a key with a getter of a different type than the
     * one it was saved with makes SharedPreferences throw ClassCastException.
     */
    public static final String USER_PWD = "yl_user_password";
    public static final String USER_PHONE = "yl_user_phone";
    public static final String USER_NAME = "yl_user_name";
    //-------------------------------------------------用户的个人信息
    public static final String   USER_AGE =	"user_age";// 年龄
    public static final String   USER_SEX =	"user_sex"; // 性别
    public static final String   USER_BIRTHDAY = "user_birthday";// 生日
    public static final String   USER_HEIGHT =	"user_height";// 身高
    public static final String   USER_WEIGHT =	"user_weight";// 体重
    public static final String   USER_STEP = "user_step";// 步数
    public static final String   USER_TARGET = "user_target";// 目标
    public static final String   USER_BMI = "user_BMI"; //BMI
    public static final String   USER_BFR = "user_BFR"; //体脂率
    public static final String   USER_BMR = "user_BMR"; //基础代谢
    //------------------------------------------------end



    /**
     * 存入String数据
     *
     * @param key
     * @param Value
     */
    public static void saveDataStr(Context mContext, String key, String Value) {
        // MODE_PRIVATE limits the file to this app; it is a static constant reached through the
        // instance.
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, Value);
        // commit() blocks until the write finishes; its boolean success result is discarded here.
        editor.commit();
    }

    /**
     * 获取String数据
     *
     * @param key
     * @return
     */
    public static String readDataStr(Context mContext, String key) {
        return readDataStr(mContext, key, "");
    }

    public static String readDataStr(Context mContext, String key, String Default) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);

        // Default is returned only when the key is absent, so a caller passing null can get null
        // back.
        return sp.getString(key, Default);
    }

    /**
     * 存入int数据
     *
     * @param key
     * @param Value
     */
    public static void saveDataInt(Context mContext, String key, int Value) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putInt(key, Value);
        editor.commit();
    }

    /**
     * 获取int数据
     *
     * @param key
     * @return
     */
    public static int readDataInt(Context mContext, String key) {

        // With a default of 0, a stored 0 and a missing key read the same.
        return readDataInt(mContext, key, 0);
    }

    public static int readDataInt(Context mContext, String key, int Default) {

        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        return sp.getInt(key, Default);
    }

    /**
     * 存入boolean数据
     *
     * @param key
     * @param Value
     */
    public static void saveDataBoo(Context mContext, String key, boolean Value) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putBoolean(key, Value);
        editor.commit();
    }

    /**
     * 获取boolean数据
     *
     * @param key
     * @return
     */
    public static boolean readDataBoo(Context mContext, String key) {

        // The three-argument overload is private, so outside callers always get false for a
        // missing key.
        return readDataBoo(mContext, key, false);
    }

    private static boolean readDataBoo(Context mContext, String key, boolean b) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        return sp.getBoolean(key, b);
    }

    public static void clearData(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Clearing then committing removes every key in this file, including IS_FIRST_OPEN_APP.
        editor.clear();
        editor.commit();
    }

}
