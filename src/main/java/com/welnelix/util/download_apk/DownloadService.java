/*
 * IntentService that downloads the APK named in the "apkUrl" extra on its worker thread into the
 * app's files directory, then starts the package installer on that file.
 */
package com.welnelix.util.download_apk;

import android.app.IntentService;
import android.content.Intent;
import android.net.Uri;

import com.welnelix.util.currency.YlLog;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.URL;

/**
 * 功能描述：在后台线程下载 "apkUrl" 指向的安装包到应用的文件目录，下载完成后打开安装界面
 */
public class DownloadService extends IntentService {

    public DownloadService() {
        super("DownloadService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        String apkUrl = intent.getStringExtra("apkUrl");
        // The file takes the URL's last path segment, so ".../app.apk" becomes filesDir/app.apk;
        // an existing file of that name is overwritten.
        File file = new File(getFilesDir(), Uri.parse(apkUrl).getLastPathSegment());
        // Try-with-resources closes both streams even when reading or writing fails.
        try (InputStream in = new URL(apkUrl).openStream();
             OutputStream out = new FileOutputStream(file)) {
            byte[] buffer = new byte[4096];
            int len;
            while ((len = in.read(buffer)) != -1) {
                out.write(buffer, 0, len);
            }
        } catch (IOException e) {
            YlLog.e("apk下载失败：" + e.getMessage());
            // On an IOException the error is logged and no install screen is started.
            return;
        }
        YlLog.d("apk下载完成：" + file.getAbsolutePath());
        Intent install = new Intent(Intent.ACTION_VIEW);
        install.setDataAndType(Uri.fromFile(file), "application/vnd.android.package-archive");
        // NEW_TASK is needed to start an activity from a service context.
        install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        startActivity(install);
    }
}
