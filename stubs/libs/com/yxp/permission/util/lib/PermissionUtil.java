// Stand-in for the permission library's PermissionUtil: reports the present grant state, asks nothing.
package com.yxp.permission.util.lib;

import android.app.Activity;
import android.content.pm.PackageManager;
import android.support.v4.content.ContextCompat;

import com.yxp.permission.util.lib.callback.PermissionResultCallBack;

import java.util.ArrayList;
import java.util.List;

public class PermissionUtil {
    private static final PermissionUtil INSTANCE = new PermissionUtil();

    public static PermissionUtil getInstance() {
        return INSTANCE;
    }

    /**
     * All granted -> onPermissionGranted(), else onPermissionDenied(the missing ones).
     */
    public void request(Activity activity, String[] permissions, PermissionResultCallBack callBack) {
        // Unlike the library, which asks the user first, this stub sends any ungranted permission
        // straight to onPermissionDenied.
        List<String> denied = new ArrayList<>();
        for (String permission : permissions) {
            if (ContextCompat.checkSelfPermission(activity, permission) != PackageManager.PERMISSION_GRANTED) {
                denied.add(permission);
            }
        }
        if (denied.isEmpty()) {
            callBack.onPermissionGranted();
        } else {
            callBack.onPermissionDenied(denied.toArray(new String[0]));
        }
    }
}
