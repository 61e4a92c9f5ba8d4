// Stand-in for the chart library's LineChart: a plain polyline over the formatted x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class LineChart extends Chart {

    public LineChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mPaint.setStrokeWidth(3f);
    }

    @Override
    protected void drawValues(Canvas canvas, float[] xs, float[] ys, float slot, float bottom) {
        for (int i = 1; i < xs.length; i++) {
            canvas.drawLine(xs[i - 1], ys[i - 1], xs[i], ys[i], mPaint);
        }
    }
}
