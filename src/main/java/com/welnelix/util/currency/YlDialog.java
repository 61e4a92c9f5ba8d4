package com.welnelix.util.currency;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.selbedex.sport.util.PublicUtil;
import com.welnelix.util.R;

/**
 * Static helper that holds one dialog, its views and one listener. Each showDialog call replaces
 * them, so setSureVis acts on the latest dialog; a click acts on the dialog it was made in.
 */
public class YlDialog {

    private static final int ANIM_TIME = 500;
    private static Dialog mDialog;
    private static TextView mTvCancel;
    private static TextView mTvSure;
    private static TextView mTvTitle;
    private static TextView mTvContent;
    private static View mViewXian;
    private static View mTitleline;
    private static View mContentLine;
    private static View mPwView;
    private static OnDialogOnClickListener mOnDialogOnClickListener;
    private static boolean mIsDismiss = true;
    private Activity mContext;


    public interface OnDialogOnClickListener {
        void onClick(String type);
    }

    /**
     * 只有取消和确定
     *
     * @param context
     * @param content
     * @param onDialogOnClickListener
     */
    public static void showDialog(Context context, String content, OnDialogOnClickListener onDialogOnClickListener) {
        showDialog(context, "", content, "取消", "确定", onDialogOnClickListener);
    }

    /**
     * 只有单个确定
     *
     * @param context
     * @param content
     * @param sure
     */
    public static void showDialog(Context context, String content, String sure) {
        // Empty cancel text hides the cancel button and its divider. A null listener means a click
        // only dismisses.
        showDialog(context, "", content, "", sure, null);
    }

    /**
     * 只有单个确定，能传确定的值和回调
     *
     * @param context
     * @param content
     * @param sure
     * @param onDialogOnClickListener
     */
    public static void showDialog(Context context, String content, String sure, OnDialogOnClickListener onDialogOnClickListener) {
        showDialog(context, "", content, "", sure, onDialogOnClickListener);
    }


    /**
     * 带标题的单个确定
     */
    public static void showDialog(Context context, String title, String content, String sure, OnDialogOnClickListener onDialogOnClickListener) {
        showDialog(context, title, content, "", sure, onDialogOnClickListener);
    }


    /**
     * @param context                 上下文
     * @param title                   标题
     * @param content                 内容
     * @param cancel                  取消
     * @param sure                    确定
     * @param onDialogOnClickListener
     */
    public static void showDialog(Context context, String title, String content, String cancel, String sure,
                                  OnDialogOnClickListener onDialogOnClickListener) {
        mOnDialogOnClickListener = onDialogOnClickListener;
        mDialog = new Dialog(context, R.style.all_dialog);
        mPwView = LayoutInflater.from(context)
                .inflate(R.layout.dialog_prompt_layout, null);
        mDialog.show();
        mDialog.setContentView(mPwView);
        mDialog.setCancelable(false);


        mTvTitle = (TextView) mPwView.findViewById(R.id.m_tv_title);
        mTvCancel = (TextView) mPwView.findViewById(R.id.m_tv_cancel);
        mTvSure = (TextView) mPwView.findViewById(R.id.m_tv_sure);
        mTvContent = (TextView) mPwView.findViewById(R.id.m_tv_content);
        mViewXian = mPwView.findViewById(R.id.m_view_xian);
        mTitleline = mPwView.findViewById(R.id.title_line);
        mContentLine = mPwView.findViewById(R.id.content_line);
        mTvCancel.setOnClickListener(clickListener);
        mTvSure.setOnClickListener(clickListener);
        // Each button keeps its own dialog and listener, for when a later dialog has replaced them.
        mTvCancel.setTag(new Object[]{mDialog, onDialogOnClickListener});
        mTvSure.setTag(mTvCancel.getTag());
        // Null or empty values keep the text already in the layout.
        if (!TextUtils.isEmpty(title)) {
            mTvTitle.setText(title);
            mTitleline.setVisibility(View.VISIBLE);
        } else {
            mTitleline.setVisibility(View.GONE);
        }
        if (!TextUtils.isEmpty(content)) {
            mTvContent.setText(content);
        }
        if (!TextUtils.isEmpty(cancel)) {
            mTvCancel.setText(cancel);
        }
        if (!TextUtils.isEmpty(sure)) {
            mTvSure.setText(sure);
        }
        // Unlike the TextUtils checks above, this throws on a null cancel, so callers pass ""
        // instead of null.
        if (cancel.isEmpty()) {
            mViewXian.setVisibility(View.GONE);
            mTvCancel.setVisibility(View.GONE);
        }

        PublicUtil.setDialog(mDialog, (Activity) context);

        //对话框的动画
        ObjectAnimator anim = ObjectAnimator.ofFloat(mPwView, "zhy", 0.0F, 1.0f).setDuration(ANIM_TIME);
        // The property name only gives the animator a target. The listener applies the value to
        // alpha and to both scales, from 0 to 1 over 500 ms.
        anim.start();
        anim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {
            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float cVal = (Float) animation.getAnimatedValue();
                mPwView.setAlpha(cVal);
                mPwView.setScaleX(cVal);
                mPwView.setScaleY(cVal);
            }
        });
    }

    /**
     * Stores the flag as given: false keeps the dialog open after a button click and true
     * dismisses it. The value is static, so it stays for later dialogs.
     */
    public static void notDismiss(boolean isDismiss) {
        mIsDismiss = isDismiss;
    }

    /**
     * Needs an earlier showDialog call, because these views are null until then.
     */
    public static void setSureVis(int vis) {
        mTvSure.setVisibility(vis);
        mContentLine.setVisibility(vis);
    }

    private static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            // The listener gets the button's displayed text, so callers compare it with the labels
            // they passed in. Dialog and listener are the ones the clicked button was shown with.
            Object[] shown = (Object[]) v.getTag();
            mOnDialogOnClickListener = (OnDialogOnClickListener) shown[1];
            if (v.getId() == R.id.m_tv_cancel) {
                setOnClick(((TextView) v).getText().toString());

            } else if (v.getId() == R.id.m_tv_sure) {
                setOnClick(((TextView) v).getText().toString());

            }
            // Runs after the callback, on the clicked dialog even if the callback opened another.
            if (mIsDismiss) {
                ((Dialog) shown[0]).dismiss();
            }


        }
    };

    private static void setOnClick(String content) {
        if (mOnDialogOnClickListener != null)
            mOnDialogOnClickListener.onClick(content);
    }
}
