/*
 * Shows two kinds of modal dialog and reports clicks to a caller's listener: a cancelable login
 * prompt with cancel and confirm controls, and a non-cancelable notice with one OK control. Both
 * show methods store the dialog, its views and the listener in static fields, replacing whatever
 * the previous call stored, and attach one shared click handler. That handler closes the stored
 * dialog and then forwards either the clicked view or, for the m_tv_sure id, the confirm label to
 * the stored listener.
 */
package com.welnelix.util.currency;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbedex.sport.util.PublicUtil;
import com.welnelix.util.R;

public class LoginDialog {

    private static final int ANIM_TIME = 500;
    private Activity mContext;
    /**
     * Static, so only one dialog is tracked at a time; each show call overwrites it together with
     * the view fields below.
     */
    private static Dialog mDialog;
    private static LinearLayout mTvCancel;
    private static TextView mTvSure;
    private static View mViewXian;
    private static OnDialogOnClickListener mOnDialogOnClickListener;
    private static View mPwView;
    private static TextView mTitle;
    private static TextView mTvContent;
    private static LinearLayout mOkBtn;


    /**
     * The String form receives a button label and the View form receives the clicked view; the
     * clicked view's id decides which one runs.
     */
    public interface OnDialogOnClickListener {

        void onClick(String type);

        void onClick(View v);
    }

    /**
     * 直接调用登录界面
     *
     * @param context
     * @param onDialogOnClickListener
     */
    public static void showLoginDialog(Context context, OnDialogOnClickListener onDialogOnClickListener) {
        // Passing empty strings keeps the layout's own title and button label and shows the
        // default content string.
        LoginDialog.showLoginDialog(context, "", "", "", onDialogOnClickListener);
    }

    /**
     * The context must be an Activity, since it is cast to one at the end, and title, content and
     * sure must not be null, since equals is called on each.
     */
    public static void showLoginDialog(Context context, String title, String content, String sure, OnDialogOnClickListener onDialogOnClickListener) {
        mOnDialogOnClickListener = onDialogOnClickListener;
        mDialog = new Dialog(context, R.style.all_dialog);
        mPwView = LayoutInflater.from(context)
                .inflate(R.layout.not_login_layout, null);
        mDialog.show();
        mDialog.setContentView(mPwView);
        mDialog.setCancelable(true);
        mTvCancel = (LinearLayout) mPwView.findViewById(R.id.bind_card_cancel);
        mTvSure = (TextView) mPwView.findViewById(R.id.bind_card_btn);
        mTitle = (TextView) mPwView.findViewById(R.id.dialog_title);
        mTvContent = (TextView) mPwView.findViewById(R.id.m_tv_content);

        // An empty label leaves the text the layout already defines.
        if (!sure.equals("")) {
            mTvSure.setText(sure);
        }
        if (!title.equals("")) {
            mTitle.setText(title);
        }
        // Empty content falls back to the donot_login_content resource string, so the body gets
        // text either way.
        if (content.equals("")) {
            mTvContent.setText(context.getResources().getString(R.string.donot_login_content));
        } else {
            mTvContent.setText(content);
        }
        mTvCancel.setOnClickListener(clickListener);
        mTvSure.setOnClickListener(clickListener);
        PublicUtil.setDialog(mDialog, (Activity) context);
    }


    /**
     * Back presses cannot cancel this dialog, so only the OK layout closes it, through the shared
     * click handler; a null title is shown as empty text, while content and sure are set as given.
     */
    public static void showWorkOutDialog(Context context, String title, String content, String sure, OnDialogOnClickListener onDialogOnClickListener) {
        mOnDialogOnClickListener = onDialogOnClickListener;
        mDialog = new Dialog(context, R.style.all_dialog);
        mPwView = LayoutInflater.from(context).inflate(R.layout.dialog_work_out_layout, null);
        mDialog.show();
        mDialog.setContentView(mPwView);
        mDialog.setCancelable(false);


        mTitle = (TextView) mPwView.findViewById(R.id.dialog_title);
        mTvSure = (TextView) mPwView.findViewById(R.id.dialog_ok_txt);
        mOkBtn = (LinearLayout) mPwView.findViewById(R.id.dialog_ok_layout);
        mTvContent = (TextView) mPwView.findViewById(R.id.dialog_content);

        if (title != null) {
            mTitle.setText(title);
        } else {
            mTitle.setText("");
        }
        mOkBtn.setOnClickListener(clickListener);
        mTvContent.setText(content);
        mTvSure.setText(sure);

    }


    /**
     * Closes the stored dialog first, then chooses the callback form by view id; an id with no
     * branch only closes the dialog.
     */
    private static View.OnClickListener clickListener = new View.OnClickListener() {

        @Override
        public void onClick(View v) {
            mDialog.dismiss();
            YlLog.d("dialog");
            if (v.getId() == R.id.m_tv_cancel) {
                setOnClick(v);

            } else if (v.getId() == R.id.m_tv_sure) {
                // Sends the text currently on the confirm view, so a custom sure label reaches the
                // listener instead of the view itself.
                setOnClick(mTvSure.getText().toString());

            } else if (v.getId() == R.id.bind_card_cancel) {
                setOnClick(v);

            } else if (v.getId() == R.id.bind_card_btn) {
                setOnClick(v);

            } else if (v.getId() == R.id.dialog_ok_layout) {
                setOnClick(v);
            }
        }
    };

    /**
     * The listener may be null, and then a click only closes the dialog; the View overload below
     * follows the same rule.
     */
    private static void setOnClick(String content) {
        if (mOnDialogOnClickListener != null)
            mOnDialogOnClickListener.onClick(content);
    }


    private static void setOnClick(View v) {
        if (mOnDialogOnClickListener != null)
            mOnDialogOnClickListener.onClick(v);

    }


}
