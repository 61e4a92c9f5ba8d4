// Stand-in for the share library's ShareAction: hands the page to WeChat as a plain-text send intent.
package com.umeng.socialize;

import android.app.Activity;
import android.content.Intent;
import android.content.pm.PackageManager;

import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMWeb;

public class ShareAction {
    private static final String WECHAT_PACKAGE = "com.tencent.mm";
    private final Activity mActivity;
    private SHARE_MEDIA mPlatform;
    private UMWeb mWeb;
    private UMShareListener mListener;

    public ShareAction(Activity activity) {
        mActivity = activity;
    }

    public void setPlatform(SHARE_MEDIA platform) {
        mPlatform = platform;
    }

    public void withMedia(UMWeb web) {
        mWeb = web;
    }

    public void setCallback(UMShareListener listener) {
        mListener = listener;
    }

    /**
     * Unlike the library, onResult fires as soon as the send intent is started, not after WeChat
     * reports the outcome.
     */
    public void share() {
        mListener.onStart(mPlatform);
        try {
            mActivity.getPackageManager().getPackageInfo(WECHAT_PACKAGE, 0);
        } catch (PackageManager.NameNotFoundException e) {
            mListener.onError(mPlatform, new IllegalStateException("WeChat is not installed", e));
            return;
        }
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.setPackage(WECHAT_PACKAGE);
        intent.putExtra(Intent.EXTRA_TEXT, mWeb.getTitle() + "\n" + mWeb.getDescription() + "\n" + mWeb.getUrl());
        mActivity.startActivity(intent);
        mListener.onResult(mPlatform);
    }
}
