// Stand-in for the chart library's chart base: keeps the values and x labels it is given and draws them plainly.
package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.View;

import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 保存数值和 x 轴文字;没有数值时画出 noDataText
 */
public abstract class Chart extends View {
    private static final float LABEL_AREA = 40f;//底部文字区高度,单位px

    /**
     * The text defaults to empty in this stub, whereas the chart library shows its own "No chart
     * data available." message until setNoDataText is called.
     */
    private String mNoDataText = "";
    private List<? extends Number> mValues;
    private List<String> mXLabels = new ArrayList<>();

    protected Paint mPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);

    public Chart(Context context, AttributeSet attrs) {
        super(context, attrs);
        mTextPaint.setTextSize(24f);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
    }

    public void setNoDataText(String text) {
        mNoDataText = text;
    }

    /**
     * values 为 null 或空时显示 noDataText;第 i 个值的 x 轴文字为 formatter.getFormattedValue(i, null)
     */
    public void setData(List<? extends Number> values, IAxisValueFormatter formatter, int color) {
        mValues = values;
        mXLabels = new ArrayList<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                mXLabels.add(formatter.getFormattedValue(i, null));
            }
        }
        mPaint.setColor(color);
        invalidate();
    }

    public List<? extends Number> getValues() {
        return mValues;
    }

    public List<String> getXLabels() {
        return mXLabels;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (mValues == null || mValues.isEmpty()) {
            canvas.drawText(mNoDataText, getWidth() / 2f, getHeight() / 2f, mTextPaint);
            return;
        }
        float max = 0;
        for (Number value : mValues) {
            max = Math.max(max, value.floatValue());
        }
        float slot = getWidth() / (float) mValues.size();
        float bottom = getHeight() - LABEL_AREA;
        float[] xs = new float[mValues.size()];
        float[] ys = new float[mValues.size()];
        for (int i = 0; i < mValues.size(); i++) {
            xs[i] = slot * i + slot / 2;
            ys[i] = max == 0 ? bottom : bottom - bottom * mValues.get(i).floatValue() / max;
            canvas.drawText(mXLabels.get(i), xs[i], getHeight() - LABEL_AREA / 3, mTextPaint);
        }
        drawValues(canvas, xs, ys, slot, bottom);
    }

    /**
     * 画出各点:xs、ys 为每个值的中心横坐标和顶端纵坐标,slot 为每个值占的宽度,bottom 为 0 所在的纵坐标
     */
    protected abstract void drawValues(Canvas canvas, float[] xs, float[] ys, float slot, float bottom);
}
