/*
 * Requests runtime permissions through the PermissionUtil library and maps its outcomes. A full
 * grant calls the caller's agree callback, a denial opens a YlDialog that sends the user to this
 * app's system settings page, and a rationale event requests the same permissions again through a
 * Handler post. One shared instance is used, and its mIsDenied flag links the denial and rationale
 * branches, so a rationale event that follows a denial does not request again.
 */
package com.welnelix.util.currency;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.provider.Settings;

import com.yxp.permission.util.lib.PermissionUtil;
import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

public class YlPermission {
    /**
     * Request code for the settings screen, letting the calling Activity recognize that return in
     * onActivityResult.
     */
    public static final int PERMISSION_CODE = 0x21;
    /**
     * Created eagerly, so its Handler binds to the Looper of the thread that first loads this
     * class.
     */
    private static final YlPermission YL_PERMISSION = new YlPermission();

    //必备权限
    public static final String[] PERMISSIONS_BIBEI = new String[]{
            Manifest.permission.CAMERA,
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
    };

    //视频通话权限
    static final String[] VIDEO_CALL_PERMISSIONS = {
            Manifest.permission.RECORD_AUDIO,
            Manifest.permission.CAMERA,
    };

    //电话拨号
    public static final String[] PERMISSIONS_CALL = new String[]{
            Manifest.permission.CALL_PHONE,
    };

    //读写内存卡
    public static final String[] PERMISSIONS_STORAGE = new String[]{
            Manifest.permission.READ_EXTERNAL_STORAGE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE
    };

    /**
     * 接口回调监听
     */
    public interface OnPermissionListener {
        void onPermissionAgree();

        void onPermissionRefuse(String... permissions);
    }

    /**
     * Set on denial and cleared by the next rationale event, which is then skipped instead of
     * triggering another request.
     */
    private boolean mIsDenied = false;
    private Handler handler = new Handler();//主线程的handler

    public static YlPermission getPermission() {

        return YL_PERMISSION;
    }

    /**
     * @param context       上下文
     * @param strPermission 需要校验的权限
     */
    public void checkPermission(final Activity context, final String[] strPermission) {
        checkPermission(context, strPermission, null);
    }


    /**
     * 做一个接口回调, 只有同意了才返回该接口
     */
    public void checkPermission(final Activity context, final String[] strPermission, final OnPermissionListener callback) {
        PermissionUtil.getInstance().request(context, strPermission, new PermissionResultCallBack() {
            @Override
            //权限通过
            public void onPermissionGranted() {
                // The callback may be null, since the two-argument checkPermission passes null,
                // and then a grant does nothing further.
                if (callback != null) {
                    callback.onPermissionAgree();
                }
            }

            // Partial grants are ignored, and no caller callback runs.
            @Override
            public void onPermissionGranted(String... permissions) {
                //部分权限通过
            }

            @Override
            public void onPermissionDenied(String... permissions) {
                //权限拒绝分支处理
                mIsDenied = true;
                // A denial only shows a single-button dialog whose click opens the app's details
                // settings screen.
                YlDialog.showDialog(context, "由于你禁止了此应用的重要权限，需要你手动打开，才可以使用哦", "去打开", new YlDialog.OnDialogOnClickListener() {
                    @Override
                    public void onClick(String type) {
                        //打开系统界面
                        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
                        // A package-scheme URI with this app's package name points the settings
                        // screen at this app.
                        Uri uri = Uri.fromParts("package", context.getPackageName(), null);
                        intent.setData(uri);
                        // Started for a result with PERMISSION_CODE, so the Activity can check
                        // permissions again when the user comes back.
                        context.startActivityForResult(intent, PERMISSION_CODE);
                    }
                });
            }

            @Override
            public void onRationalShow(final String... permissions) {
                //用户拒绝权限了.
                if (mIsDenied) {
                    mIsDenied = false;
                } else {
                    // Posting delays the new request until the current callback has returned
                    // instead of nesting it inside the library's callback; it reuses the same
                    // permissions and callback.
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            checkPermission(context, permissions, callback);
                        }
                    });

                }
            }
        });
    }
}
