// Stand-in for the chart library's BarChart: plain bars under the formatted x labels.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

public class BarChart extends Chart {

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void drawValues(Canvas canvas, float[] xs, float[] ys, float slot, float bottom) {
        for (int i = 0; i < xs.length; i++) {
            canvas.drawRect(xs[i] - slot * 0.3f, ys[i], xs[i] + slot * 0.3f, bottom, mPaint);
        }
    }
}
