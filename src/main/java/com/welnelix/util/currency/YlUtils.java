/*
 * Deletes everything under the app's cache directory by recursing depth-first.
 */
package com.welnelix.util.currency;

import android.content.Context;

import java.io.File;

/**
 * 功能描述：通用工具
 */

public class YlUtils {

    /**
     * 清除本应用的缓存：删除 getCacheDir() 下的全部内容
     */
    public static void clearCache(Context context) {
        deleteContents(context.getCacheDir());
    }

    private static void deleteContents(File dir) {
        // listFiles returns null for a path that isn't a directory or can't be read, and then
        // nothing is deleted.
        File[] files = dir.listFiles();
        if (files == null) {
            return;
        }
        for (File file : files) {
            // Emptying a directory first is needed because File.delete fails on a directory that
            // isn't empty.
            if (file.isDirectory()) {
                deleteContents(file);
            }
            file.delete();
        }
    }
}
