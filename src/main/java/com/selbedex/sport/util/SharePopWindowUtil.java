/*
 * Shows a share popup at the bottom of a given view and handles taps on its two items. Each tap
 * shares a fixed web link to one platform through ShareUtils and shows a toast with the result. A
 * single lazily created instance keeps the context and popup from the latest shareOnclick call.
 * For that reason, shareOnclick must run before any item click or sharePlatform call, and its
 * context must be an Activity, since both places cast it.
 */
package com.selbedex.sport.util;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;

import com.today.step.lib.Logger;
import com.umeng.socialize.bean.SHARE_MEDIA;
import com.selbedex.sport.R;
import com.selbedex.sport.view.RewritePopwindow;
import com.welnelix.util.currency.YlTost;

/**
 * 功能描述：分享弹框
 */

public class SharePopWindowUtil {

    /**
     * One shared instance, which getShareInstance creates lazily under the class lock.
     */
    private static SharePopWindowUtil sharePopWindowUtil;

    /**
     * Replaced on every shareOnclick call. The click listener always acts on the latest popup.
     */
    private RewritePopwindow mPopwindow;
    private Context mContext;

    //    分享链接地址
    private String shareUrl = "http://ditu.amap.com/";

    // 为弹出窗口实现监听类
    private View.OnClickListener itemsOnClick = new View.OnClickListener() {

        // The popup is closed before any sharing starts. Any view id other than the two items only
        // closes the popup.
        public void onClick(View v) {
            mPopwindow.dismiss();
            mPopwindow.backgroundAlpha((Activity) mContext, 1f); // 0.0-1.0
            switch (v.getId()) {
                case R.id.weixinghaoyou:
                    sharePlatform(SHARE_MEDIA.WEIXIN);
                    Logger.d("微信好友分享--------");
                    break;
                case R.id.pengyouquan:
                    sharePlatform(SHARE_MEDIA.WEIXIN_CIRCLE);
                    Logger.d("朋友圈分享--------");
                    break;
                default:
                    break;
            }
        }

    };

    /**
     * synchronized, so two threads making the first call at the same time still get one shared
     * instance.
     */
    public synchronized static SharePopWindowUtil getShareInstance() {
        if (sharePopWindowUtil == null) {
            sharePopWindowUtil = new SharePopWindowUtil();
        }
        return sharePopWindowUtil;
    }

    /**
     * 初始化分享所需数据
     *
     * @param context 上下文
     * @param view    父控件
     */
    public void shareOnclick(Context context, View view) {
        // Stored so that sharePlatform and the toast callbacks can use it later.
        mContext = context;
        //实例化RewritePopwindow
        mPopwindow = new RewritePopwindow((Activity) mContext, itemsOnClick);
        //显示窗口
        mPopwindow.showAtLocation(view, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL, 0, 0); //设置layout在PopupWindow中显示的位置
    }

    /**
     * A result, an error or a cancel each shows its own toast. onStart does nothing.
     */
    public void sharePlatform(SHARE_MEDIA platform) {
        ShareUtils.share((Activity) mContext, platform, shareUrl, new ShareUtils.OnShareCallBack() {
            @Override
            public void onStart() {

            }

            @Override
            public void onResult() {
                YlTost.toast(mContext, "分享成功");
            }

            @Override
            public void onError() {
                YlTost.toast(mContext, "分享失败");

            }

            @Override
            public void onCancel() {
                YlTost.toast(mContext, "取消分享");
            }
        });
    }
}
