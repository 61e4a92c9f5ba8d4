/*
 * Shows a dialog with one or two wheel pickers over string lists and reports the chosen strings
 * through a callback. Each public show method sets mMode and then calls init, which stores the
 * lists and listener in static fields, builds and shows a new dialog, fills the wheels that mode
 * uses, measures the view and slides it up into place. All state is static, so each new show call
 * replaces the lists, views and listener of the one before. Cancel slides the view down and closes
 * the dialog when the slide ends. Confirm closes it at once and passes the selected items, with an
 * empty second value in the single-column modes. The class also builds ready-made lists of number
 * strings.
 */
package com.selbedex.sport.util;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;
import com.bigkoo.pickerview.lib.WheelView;
import com.selbedex.sport.R;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：wheel 自定义数据选择器
 */

public class SelectDialog {
    /**
     * Layout modes: the show methods set one and init compares mMode with them.
     */
    private static final int ONE_LIE_NO_LABEL = 1;//1：第一种情况：单列标签不显示
    private static final int ONE_LIE_LABEL = 2;//2：第二种情况：单列标签显示
    private static final int TWO_LIE_LABEL = 3;//3：第三种情况：两列标签显示

    /**
     * Holds the animator most recently started by anim, whether it slides the view up or down.
     */
    private static ObjectAnimator anim;
    private static Activity mContext;
    /**
     * Slide distance for translationY, in pixels. It starts at 500, and each init call replaces it
     * with the measured height plus 200, so cancel uses the height of the last dialog shown.
     */
    private static int ANIM_HEIGHT = 500;
    /**
     * Stays 0 until a show method runs, and 0 matches none of the modes that init checks.
     */
    private static int mMode = 0;
    private static List<String> mListOne, mListTwo;
    private static Dialog mDialog;
    private static View mPwView;
    private static TextView mTvCancel, mTvSure, mTvOneLabel, mTvTwoLabel, mTvTitle;
    private static WheelView mWvOne, mWvTwo, mWvSingleRow;
    private static OnSelectListener mOnSelectListener;

    /**
     * 声明两列回调
     */
    public interface OnSelectListener {
        /**
         * contentTwo is always the empty string in the two single-column modes.
         */
        void onSelectContent(String contentOne, String contentTwo);
    }

    /**
     * 单列弹框
     *
     * @param context          上下文
     * @param listOne          列表数据
     * @param onSelectListener 回调监听
     */
    public static void showDialogOne(Context context, List<String> listOne, OnSelectListener onSelectListener) {
        // The empty labels have no effect, because init hides both label views in this mode.
        mMode = ONE_LIE_NO_LABEL;
        init(context, listOne, null, "", "", onSelectListener);
    }

    /**
     * 单列但带标签弹框
     *
     * @param context          上下文
     * @param listOne          列表数据
     * @param oneLabel         标签
     * @param title            标题
     * @param onSelectListener 回调监听
     */
    public static void showDialogOneLabel(Context context, List<String> listOne, String oneLabel, String title, OnSelectListener onSelectListener) {
        // The title is passed in the twoLabel slot, and init shows it in mTvTitle in this mode.
        mMode = ONE_LIE_LABEL;
        init(context, listOne, null, oneLabel, title, onSelectListener);
    }

    /**
     * 两列带标签弹出框
     *
     * @param context          上下文
     * @param listOne          数据1
     * @param listTwo          数据2
     * @param oneLabel         标签1
     * @param twoLabel         标签2
     * @param onSelectListener 监听
     */
    public static void showDialogTwo(Context context, List<String> listOne,
                                     List<String> listTwo,
                                     String oneLabel, String twoLabel,
                                     OnSelectListener onSelectListener) {
        // Both wheels are filled, and each label goes to the view above its column.
        mMode = TWO_LIE_LABEL;
        init(context, listOne, listTwo, oneLabel, twoLabel, onSelectListener);
    }

    /**
     * Shared by the cancel and confirm buttons of whichever dialog init built last.
     */
    static View.OnClickListener clickListener = new View.OnClickListener() {
        @Override
        public void onClick(View v) {
            switch (v.getId()) {
                case R.id.tv_cancel:
                    // Slides from 0 down to ANIM_HEIGHT. Because the start is 0, the end listener
                    // in anim closes the dialog.
                    anim(0, ANIM_HEIGHT);
                    break;
                case R.id.tv_sure:
                    // The dialog is closed before the callback runs, so the listener sees it
                    // already gone.
                    mDialog.dismiss();
                    if (mOnSelectListener != null) {
                        // mListTwo is null in the single-column modes, so the second column is
                        // read only in mode TWO_LIE_LABEL. An empty list makes get throw.
                        if (mMode == TWO_LIE_LABEL) {
                            mOnSelectListener.onSelectContent(mListOne.get(mWvOne.getCurrentItem())
                                    , mListTwo.get(mWvTwo.getCurrentItem()));
                        } else {
                            // mWvSingleRow is the only wheel made visible in both single-column
                            // modes.
                            mOnSelectListener.onSelectContent(mListOne.get(mWvSingleRow.getCurrentItem()), "");
                        }
                    }
                    break;
            }
        }

    };

    /**
     * context must be an Activity, or the cast throws. mMode must be set before this call, since
     * it picks which wheels and labels are filled.
     */
    public static void init(Context context, List<String> listOne, List<String> listTwo,
                            String oneLabel, String twoLabel, OnSelectListener onSelectListener) {
        mListOne = listOne;
        mListTwo = listTwo;
        mOnSelectListener = onSelectListener;
        mContext = (Activity) context;
        // Each call builds a new dialog and a new view tree. Any earlier dialog is not reused.
        mDialog = new Dialog(context, R.style.all_dialog);
        mPwView = LayoutInflater.from(context).inflate(R.layout.dialog_select_custom_layout, null);
        mDialog.show();
        mDialog.setContentView(mPwView);
        mDialog.setCancelable(false);//点击外部不可消失
        PublicUtil.setDialog(mDialog, mContext);
        /*    底部栏      */
        mTvCancel = (TextView) mPwView.findViewById(R.id.tv_cancel);
        mTvSure = (TextView) mPwView.findViewById(R.id.tv_sure);
        mTvTitle = (TextView) mPwView.findViewById(R.id.m_tv_title);
        mTvCancel.setOnClickListener(clickListener);
        mTvSure.setOnClickListener(clickListener);
        /*    标签      */
        mTvOneLabel = (TextView) mPwView.findViewById(R.id.tv_one_label);
        mTvTwoLabel = (TextView) mPwView.findViewById(R.id.tv_two_label);
        /*    数据选择      */
        mWvSingleRow = (WheelView) mPwView.findViewById(R.id.optionsOne);
        mWvOne = (WheelView) mPwView.findViewById(R.id.options1);
        mWvTwo = (WheelView) mPwView.findViewById(R.id.options2);
        if (mMode == TWO_LIE_LABEL) {
            setWheelView(mWvOne, listOne);
            setWheelView(mWvTwo, listTwo);
            mTvOneLabel.setText(oneLabel);
            mTvTwoLabel.setText(twoLabel);
        }
        // Both single-column modes hide the two-column wheels and both labels, then show and fill
        // the single wheel.
        if (mMode == ONE_LIE_NO_LABEL) {
            mTvOneLabel.setVisibility(View.GONE);
            mTvTwoLabel.setVisibility(View.GONE);
            mWvTwo.setVisibility(View.GONE);
            mWvOne.setVisibility(View.GONE);
            mWvSingleRow.setVisibility(View.VISIBLE);
            setWheelView(mWvSingleRow, listOne);
        }
        if (mMode == ONE_LIE_LABEL) {
            mTvOneLabel.setVisibility(View.GONE);
            mTvTwoLabel.setVisibility(View.GONE);
            mWvTwo.setVisibility(View.GONE);
            mWvOne.setVisibility(View.GONE);
            mWvSingleRow.setVisibility(View.VISIBLE);
            setWheelView(mWvSingleRow, listOne);
            // The first label is hidden a few lines above and shown again here, so only the second
            // label stays hidden in this mode.
            mTvOneLabel.setVisibility(View.VISIBLE);
            mTvOneLabel.setText(oneLabel);
            mTvTitle.setVisibility(View.VISIBLE);
            mTvTitle.setText(twoLabel);
        }
        // For example, a view measured at 600 pixels gives 800. The view then starts 800 pixels
        // below its resting place and slides up to 0.
        ANIM_HEIGHT = PublicUtil.getViewHeight(mPwView).getMeasuredHeight() + 200;
        anim(ANIM_HEIGHT, 0);
    }

    /**
     * The wheel does not wrap and starts on item 0. If the user confirms without scrolling, the
     * callback gets the first element of the list.
     */
    private static void setWheelView(WheelView wheelView, List<String> list) {
        wheelView.setAdapter(new ArrayWheelAdapter<>(list));
        wheelView.setCyclic(false);
        wheelView.setCurrentItem(0);
        wheelView.setTextColorCenter(mContext.getResources().getColor(R.color.colorPrimary));
    }

    /**
     * Both buttons stop taking clicks for the 500 ms slide and take them again in onAnimationEnd.
     */
    private static void anim(float start, float end) {
        mTvSure.setClickable(false);
        mTvCancel.setClickable(false);
        anim = ObjectAnimator.ofFloat(mPwView, "translationY", start, end);
        anim.setDuration(500);
        anim.addListener(new AnimatorListenerAdapter() {
            @Override
            public void onAnimationEnd(Animator animation) {
                // Only the cancel slide starts at 0. The opening slide starts at ANIM_HEIGHT,
                // which is at least 200.
                if (start == 0)
                    mDialog.dismiss();
                mTvSure.setClickable(true);
                mTvCancel.setClickable(true);

            }
        });
        anim.start();
    }


    /**
     * 身高选择数据
     *
     * @return 数据
     */
    public static List<String> showHeight() {
        // Builds "150" through "199", which is 50 entries.
        List<String> list = new ArrayList<>();
        for (int i = 150; i < 200; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Builds "45" through "199", which is 155 entries.
     */
    public static List<String> showWeight() {
        List<String> list = new ArrayList<>();
        for (int i = 45; i < 200; i++) {
            list.add(i + "");
        }
        return list;
    }

    /**
     * Builds "30" through "149", which is 120 entries.
     */
    public static List<String> showStep() {
        List<String> list = new ArrayList<>();
        for (int i = 30; i < 150; i++) {
            list.add(i + "");
        }
        return list;
    }
}
