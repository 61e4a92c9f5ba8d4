/*
 * Horizontal ruler that holds its value as an integer tick index over integer tenths, so the value
 * is (mMinTenths + mIndex*mSpan)/10. initViewParam sets the range and starting tick. A drag moves
 * the index relative to where the touch went down, and the listener hears each change. onDraw
 * draws only the ticks that fit around the fixed centre pointer.
 */
package com.selbedex.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

/**
 * 功能描述：刻度尺，每一格一条线，每10格一条长线并在下面写数值，中间固定指针指向当前值。
 * 横向拖动改变数值：向左拖数值变大，每拖 LINE_SPACE 像素走一格。
 */

public class DecimalScaleRulerView extends View {

    /**
     * 相邻两条刻度线的间距(px)
     */
    private static final int LINE_SPACE = 20;

    /**
     * 以十分之一为单位：最小值、每格的跨度
     */
    private int mMinTenths;
    /**
     * Defaults to 10, which is one unit per tick.
     */
    private int mSpan = 10;
    /**
     * 总格数和当前所在的格
     */
    private int mTotalCount;
    /**
     * mIndex stays between 0 and mTotalCount during drags.
     */
    private int mIndex;

    private float mDownX;
    private int mDownIndex;

    private Paint mLinePaint;
    private Paint mTextPaint;
    private Paint mIndicatorPaint;

    private OnValueChangeListener mListener;

    public interface OnValueChangeListener {
        void onValueChange(float value);
    }

    public DecimalScaleRulerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mLinePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mLinePaint.setColor(Color.GRAY);
        mLinePaint.setStrokeWidth(2);
        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(Color.GRAY);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mIndicatorPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mIndicatorPaint.setColor(0xff4caf50);
        mIndicatorPaint.setStrokeWidth(4);
    }

    /**
     * @param value 当前值
     * @param min   最小值
     * @param max   最大值
     * @param span  每格的跨度，单位0.1：10为每格1，1为每格0.1
     */
    public void initViewParam(float value, float min, float max, int span) {
        // With value 60.5, min 30, max 150 and span 1: mMinTenths is 300, mTotalCount is 1200 and
        // mIndex is 305. Integer division drops any leftover, so min 0, max 2.5 and span 10 gives
        // 2 ticks and the top reachable value is 2.0.
        mSpan = span;
        mMinTenths = Math.round(min * 10);
        mTotalCount = (Math.round(max * 10) - mMinTenths) / span;
        mIndex = Math.round((value * 10 - mMinTenths) / span);
        invalidate();
    }

    public void setValueChangeListener(OnValueChangeListener listener) {
        mListener = listener;
    }

    /**
     * 第 index 格的值(十分之一)
     */
    private int getTenths(int index) {
        return mMinTenths + index * mSpan;
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // The down position and index are recorded so that each move is measured from the
                // start of the drag rather than added up step by step.
                mDownX = event.getX();
                mDownIndex = mIndex;
                return true;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // Dragging 45 px to the left gives 45/20 = 2.25, which rounds to 2, so the index
                // rises by 2 and is then clamped to the range 0..mTotalCount.
                int index = mDownIndex + Math.round((mDownX - event.getX()) / LINE_SPACE);
                index = Math.max(0, Math.min(mTotalCount, index));
                // Redraws and notifies only when the tick really changes, and reports the value in
                // whole units.
                if (index != mIndex) {
                    mIndex = index;
                    invalidate();
                    if (mListener != null) {
                        mListener.onValueChange(getTenths(mIndex) / 10f);
                    }
                }
                return true;
            default:
                // Other actions, such as cancel, go to the default handling.
                return super.onTouchEvent(event);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int height = getHeight();
        float centerX = getWidth() / 2f;
        mTextPaint.setTextSize(height / 5f);
        // 只画屏幕内能看到的刻度
        int half = (int) (centerX / LINE_SPACE) + 1;
        int start = Math.max(0, mIndex - half);
        int end = Math.min(mTotalCount, mIndex + half);
        for (int i = start; i <= end; i++) {
            float x = centerX + (i - mIndex) * LINE_SPACE;
            // Long ticks fall every 10 indexes counted from the minimum, not from round values.
            if (i % 10 == 0) {
                canvas.drawLine(x, 0, x, height / 2f, mLinePaint);
                int tenths = getTenths(i);
                // Whole units print without a decimal, so 60 tenths shows as "6" and 605 tenths as
                // "60.5".
                String text = tenths % 10 == 0 ? String.valueOf(tenths / 10) : String.valueOf(tenths / 10f);
                canvas.drawText(text, x, height * 0.8f, mTextPaint);
            } else {
                canvas.drawLine(x, 0, x, height / 4f, mLinePaint);
            }
        }
        // The pointer stays fixed at the centre while the ticks move under it.
        canvas.drawLine(centerX, 0, centerX, height * 0.6f, mIndicatorPaint);
    }
}
