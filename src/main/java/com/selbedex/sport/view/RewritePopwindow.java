/*
 * Full-width share popup with two buttons that dims the host activity's window while it is shown
 * through showAtLocation. It restores full opacity when dismissed, because it is focusable and
 * outside-touchable and so can close from a tap outside or the back key.
 */
package com.selbedex.sport.view;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.PopupWindow;

import com.selbedex.sport.R;

/**
 * 功能描述：分享弹框，显示时背景变暗，关闭时恢复
 */

public class RewritePopwindow extends PopupWindow {

    private Activity mContext;

    public RewritePopwindow(Activity context, View.OnClickListener itemsOnClick) {
        super(context);
        mContext = context;
        // Inflated without a parent, so the root's XML layout params are not applied; the size is
        // set in code below.
        View view = LayoutInflater.from(context).inflate(R.layout.pop_share_layout, null);
        // Both buttons report to the caller's listener, which can tell them apart by view id.
        view.findViewById(R.id.weixinghaoyou).setOnClickListener(itemsOnClick);
        view.findViewById(R.id.pengyouquan).setOnClickListener(itemsOnClick);
        setContentView(view);
        setWidth(ViewGroup.LayoutParams.MATCH_PARENT);
        setHeight(ViewGroup.LayoutParams.WRAP_CONTENT);
        setFocusable(true);
        setOutsideTouchable(true);
        setOnDismissListener(new OnDismissListener() {
            @Override
            public void onDismiss() {
                backgroundAlpha(mContext, 1f);
            }
        });
    }

    @Override
    public void showAtLocation(View parent, int gravity, int x, int y) {
        super.showAtLocation(parent, gravity, x, y);
        // Only this show method dims the window; every dismiss restores the alpha to 1.
        backgroundAlpha(mContext, 0.5f);
    }

    /**
     * 设置界面的背景透明度 0.0-1.0
     */
    public void backgroundAlpha(Activity context, float bgAlpha) {
        // The alpha applies to the host activity's whole window.
        WindowManager.LayoutParams lp = context.getWindow().getAttributes();
        lp.alpha = bgAlpha;
        context.getWindow().setAttributes(lp);
    }
}
