/*
 * Reads an Android raw resource, given its resource id, fully into a UTF-8 string and logs it. If
 * an IOException is thrown, it returns an empty string.
 */
package com.selbedex.sport.util;

import android.content.Context;

import com.today.step.lib.Logger;

import java.io.IOException;
import java.io.InputStream;

public class FileUtils {

    public static String getFileOutputStream(Context context, int id) {
        InputStream is = null;
        String result = "";
        try {
            is = context.getResources().openRawResource(id);
            // available() is treated as the whole resource size, and the single read call fills a
            // buffer of that length.
            int length = is.available();
            byte[] buffer = new byte[length];
            is.read(buffer);
            result = new String(buffer, "utf8");
            Logger.d("-------" + result);
            is.close();
        } catch (IOException e) {
            // After a failure, result keeps its initial empty value, so callers get "" rather than
            // an exception.
            Logger.d("文件不存在!" + e.getMessage());
            e.getStackTrace();
        }
        return result;
    }

}
