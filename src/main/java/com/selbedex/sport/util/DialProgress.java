/*
 * Custom view that draws a 270° dial: a grey track, and an orange arc filled in proportion to
 * value/max and capped at full. The value is printed as an integer in the middle with the unit
 * text below it. All sizes scale with the smaller side of the view, and each setter triggers a
 * redraw.
 */
package com.selbedex.sport.util;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.RectF;
import android.util.AttributeSet;
import android.view.View;

/**
 * 功能描述：表盘进度，圆弧轨道 + 按 value/max 填充的圆弧，中间是数值，下面是单位
 */

public class DialProgress extends View {

    /**
     * Angles run clockwise from three o'clock, so starting at 135° and sweeping 270° ends at 45°
     * and leaves a 90° gap at the bottom.
     */
    private static final float START_ANGLE = 135;
    private static final float SWEEP_ANGLE = 270;

    private float mMaxValue = 100;
    private float mValue;
    private String mUnit = "";

    private Paint mTrackPaint;
    private Paint mArcPaint;
    private Paint mValuePaint;
    private Paint mUnitPaint;
    private RectF mRectF = new RectF();

    public DialProgress(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTrackPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTrackPaint.setStyle(Paint.Style.STROKE);
        mTrackPaint.setStrokeCap(Paint.Cap.ROUND);
        mTrackPaint.setColor(Color.LTGRAY);

        // Copying the track paint keeps the same stroke style and round cap; only the colour
        // changes.
        mArcPaint = new Paint(mTrackPaint);
        mArcPaint.setColor(0xfff9be53);

        mValuePaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mValuePaint.setTextAlign(Paint.Align.CENTER);
        mValuePaint.setColor(Color.BLACK);

        mUnitPaint = new Paint(mValuePaint);
        mUnitPaint.setColor(Color.GRAY);
    }

    public void setMaxValue(float maxValue) {
        mMaxValue = maxValue;
        invalidate();
    }

    public void setUnit(String unit) {
        mUnit = unit;
        invalidate();
    }

    public void setValue(float value) {
        mValue = value;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // 尺寸都按表盘直径取比例
        float size = Math.min(getWidth(), getHeight());
        // In a 300 px view the stroke is 20 px, the value text 60 px and the unit text about 21
        // px.
        float stroke = size / 15;
        mTrackPaint.setStrokeWidth(stroke);
        mArcPaint.setStrokeWidth(stroke);
        mValuePaint.setTextSize(size / 5);
        mUnitPaint.setTextSize(size / 14);

        float cx = getWidth() / 2f;
        float cy = getHeight() / 2f;
        // Taking off the stroke keeps the centred stroke inside the view: (300-20)/2 = 140, so the
        // outer edge sits at 150.
        float radius = (size - stroke) / 2;
        mRectF.set(cx - radius, cy - radius, cx + radius, cy + radius);
        canvas.drawArc(mRectF, START_ANGLE, SWEEP_ANGLE, false, mTrackPaint);
        // 超过最大值时只画满整段圆弧
        float percent = Math.min(mValue / mMaxValue, 1f);
        canvas.drawArc(mRectF, START_ANGLE, SWEEP_ANGLE * percent, false, mArcPaint);

        // The cast drops the fraction, so 72.9 shows as 72; the text's baseline sits on the centre
        // line.
        canvas.drawText(String.valueOf((int) mValue), cx, cy, mValuePaint);
        // The unit's baseline sits two unit-text heights below the centre.
        canvas.drawText(mUnit, cx, cy + mUnitPaint.getTextSize() * 2, mUnitPaint);
    }
}
