/*
 * Shares one web page to the given platform through the Umeng social SDK. The page has a fixed
 * title, a fixed description and the launcher icon as its thumbnail. The SDK's four callbacks are
 * forwarded to OnShareCallBack, dropping the platform and any Throwable they carry.
 */
package com.selbedex.sport.util;

import android.app.Activity;

import com.umeng.socialize.ShareAction;
import com.umeng.socialize.UMShareListener;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.umeng.socialize.media.UMImage;
import com.umeng.socialize.media.UMWeb;
import com.selbedex.sport.R;

/**
 * 功能描述：分享网页到指定平台
 */
public class ShareUtils {
    /**
     * onShareCallBack must not be null, because each SDK callback calls it directly.
     */
    public static void share(final Activity activity, SHARE_MEDIA platform, String url, final OnShareCallBack onShareCallBack) {
        ShareAction shareAction = new ShareAction(activity);

        UMImage image = new UMImage(activity, R.mipmap.ic_launcher);

        UMWeb web = new UMWeb(url);
        web.setTitle("这是分享的标题");
        web.setThumb(image);
        web.setDescription("这是分享的内容内容内容内容内容内容内容内容内容内容");
        shareAction.setPlatform(platform);//传入平台
        shareAction.withMedia(web);//分享内容
        shareAction.setCallback(new UMShareListener() {
            @Override
            public void onStart(SHARE_MEDIA share_media) {
                onShareCallBack.onStart();
            }

            @Override
            public void onResult(SHARE_MEDIA share_media) {
                onShareCallBack.onResult();
            }

            @Override
            public void onError(SHARE_MEDIA share_media, Throwable throwable) {
                onShareCallBack.onError();
            }

            @Override
            public void onCancel(SHARE_MEDIA share_media) {
                onShareCallBack.onCancel();
            }
        });//回调监听器
        // Starts sharing only after the platform, the media and the callback are all set.
        shareAction.share();
    }

    /**
     * The methods take no arguments, so a caller cannot tell which platform finished or why
     * sharing failed.
     */
    public interface OnShareCallBack {
        void onStart();

        void onResult();

        void onError();

        void onCancel();
    }
}
