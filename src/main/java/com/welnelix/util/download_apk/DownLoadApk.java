/*
 * Process-wide singleton that logs an APK address and starts DownloadService with it in the
 * "apkUrl" extra; each loadUrl call replaces the stored intent and starts the service again.
 */
package com.welnelix.util.download_apk;

import android.content.Context;
import android.content.Intent;

import com.welnelix.util.currency.YlLog;

public class DownLoadApk {

    private static final DownLoadApk DOWN_LOAD_APK =new DownLoadApk();
    private Intent mIntent;
    public static DownLoadApk getDownLoadApk(){
        return DOWN_LOAD_APK;
    }

    public void loadUrl(Context context,String url){
        YlLog.e("apk地址："+url);
        mIntent = new Intent(context,
                DownloadService.class);
        mIntent.putExtra("apkUrl", url);
        context.startService(mIntent);
    }
}
