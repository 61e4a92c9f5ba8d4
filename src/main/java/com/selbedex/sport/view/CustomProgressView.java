/*
 * Custom view that draws a horizontal bar: a grey track across the middle half of its height and a
 * green fill up to firstValue/max. A full-height tick is drawn at each scale value. Every position
 * is the width times value/max, and each setter triggers a redraw.
 */
package com.selbedex.sport.view;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述：横向进度条，底色轨道 + 到 firstValue/max 的填充，每个刻度值处一条短竖线
 */

public class CustomProgressView extends View {

    /**
     * The divisor for both the fill and the tick positions; it defaults to 100.
     */
    private float mMaxValue = 100;
    private float mFirstValue;
    /**
     * Tick positions on the same scale as the max; setmScaleList replaces the list with the
     * caller's own.
     */
    private List<Float> mScaleList = new ArrayList<>();

    private Paint mBackgroundPaint;
    private Paint mScalePaint;
    private Paint mAbovePaint;

    public CustomProgressView(Context context, AttributeSet attrs) {
        super(context, attrs);
        mBackgroundPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mBackgroundPaint.setColor(Color.LTGRAY);
        mScalePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mScalePaint.setColor(0xff4caf50);
        mScalePaint.setStrokeWidth(2);
        mAbovePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mAbovePaint.setColor(0xff4caf50);
    }

    public void setmMaxValue(float mMaxValue) {
        this.mMaxValue = mMaxValue;
        invalidate();
    }

    public void setmFirstValue(float mFirstValue) {
        this.mFirstValue = mFirstValue;
        invalidate();
    }

    public void setmScaleList(List<Float> mScaleList) {
        this.mScaleList = mScaleList;
        invalidate();
    }

    /**
     * The paints are exposed so callers can restyle them; changes show on the next draw.
     */
    public Paint getmBackgroundPaint() {
        return mBackgroundPaint;
    }

    public Paint getmScalePaint() {
        return mScalePaint;
    }

    public Paint getmAbovePaint() {
        return mAbovePaint;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        int width = getWidth();
        int height = getHeight();
        // 进度条占中间一半高度，刻度线占满整个高度
        float top = height / 4f;
        float bottom = height * 3 / 4f;
        canvas.drawRect(0, top, width, bottom, mBackgroundPaint);
        // The fill's right edge is width*first/max, so with 400 px, first 30 and max 100 it
        // reaches 120 px.
        canvas.drawRect(0, top, width * mFirstValue / mMaxValue, bottom, mAbovePaint);
        for (Float scale : mScaleList) {
            // A tick at 50 with a max of 100 on a 400 px view lands at x = 200.
            float x = width * scale / mMaxValue;
            canvas.drawLine(x, 0, x, height, mScalePaint);
        }
    }
}
