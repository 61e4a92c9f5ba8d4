/*
 * Static helpers store user account data in a SharedPreferences file of their own, using the same
 * Editor-plus-commit writes and default-returning reads as InfoShare. setId and getId wrap the
 * USER_ID string. getLoginStatus derives its answer from the stored union id. Several helpers are
 * private, including the int pair and the two-argument string reader, so outside callers see only
 * string and boolean access, clearData and the id and status methods.
 */
package com.welnelix.util.shard;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Sharedpreference工具类
 */

public class SPUserInfo {
    /**
     * Because this file is separate from InfoShare's, clearData here leaves InfoShare's values
     * intact.
     */
    private static final String SHARD_NAME = "com_selbedex_user";

    // 下面是我们APP用到的各种键值对，及存放本地的shard数据
    //------------------------------------------------------------------
    public static final String IS_FIRST_OPEN_APP = "yl_user_is_first_open_app";//是否第一次启动APP
    private final static String IS_OPEN_APP = "yl_user_is_open_app";

    //应用信息
    public static final String USER_ID = "yl_user_id";
    public static final String USER_NAME = "yl_user_name";
    public static final String USER_PHONE = "yl_user_phone";
    public static final String USER_HEADIMAGE = "yl_user_iconurl";//用户头像地址
    public static final String USER_TOKEN = "yl_user_token";
    public static final String USER_UNIONID = "yl_user_unionId";
    public static final String USER_PWD = "yl_user_password";
    public static final String USER_MOBILE = "yl_user_mobile";

    private static final String USER_SEX = "yl_user_sex";


    public static void setId(Context context, String id) {
        // The id is stored as a string and overwrites any earlier one.
        saveDataStr(context, USER_ID, id);
    }

    public static String getId(Context context) {
        // Returns "" when no id has been saved.
        return readDataStr(context, USER_ID);
    }

    /**
     * 存入String数据
     *
     * @param key
     * @param Value
     */
    public static void saveDataStr(Context mContext, String key, String Value) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        editor.putString(key, Value);
        // commit() writes synchronously and its result is ignored.
        editor.commit();
    }

    /**
     * 获取String数据
     *
     * @param key
     * @return
     */
    private static String readDataStr(Context mContext, String key) {
        // Private, so callers outside this class must use the overload below and supply their own
        // default.
        return readDataStr(mContext, key, "");
    }

    public static String readDataStr(Context mContext, String key, String Default) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);

        return sp.getString(key, Default);
    }

    /**
     * 存入int数据
     *
     * @param key
     * @param Value
     */
    private static void saveDataInt(Context mContext, String key, int Value) {
        // Being private, this is the only way ints could enter this file, and none of the shown
        // methods calls it.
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
    private static int readDataInt(Context mContext, String key) {
        return readDataInt(mContext, key, 0);
    }

    private static int readDataInt(Context mContext, String key, int Default) {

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

        // A missing key reads as false.
        return readDataBoo(mContext, key, false);
    }

    private static boolean readDataBoo(Context mContext, String key, boolean b) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        return sp.getBoolean(key, b);
    }

    public static void clearData(Context mContext) {
        SharedPreferences sp = mContext.getSharedPreferences(SHARD_NAME, mContext.MODE_PRIVATE);
        SharedPreferences.Editor editor = sp.edit();
        // Removes USER_UNIONID too, after which getLoginStatus returns true.
        editor.clear();
        editor.commit();
    }

    public static boolean getLoginStatus(Context mContext) {
        // The "" default means a union id that was never saved reads as an empty string.
        String unionId = readDataStr(mContext, USER_UNIONID);
        // Returns true when the stored union id is empty or was never saved. Once a non-empty id
        // such as "abc" is saved, it returns false.
        return unionId.equals("");
    }

}
