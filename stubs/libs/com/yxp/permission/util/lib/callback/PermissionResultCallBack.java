// Stand-in for the permission library's result callback, with the methods YlPermission overrides.
package com.yxp.permission.util.lib.callback;

public interface PermissionResultCallBack {

    void onPermissionGranted();

    void onPermissionGranted(String... permissions);

    void onPermissionDenied(String... permissions);

    void onRationalShow(String... permissions);
}
