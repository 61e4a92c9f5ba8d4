/*
 * Text view that paints a filled speech-bubble background: a rounded rectangle over the upper part
 * and a downward triangle centred below it, with the normal text drawn on top. Radius, arrow size
 * and colour come from the ArrowTextView styled attributes or from the setters, and each setter
 * invalidates to trigger a redraw. Zero values are replaced with defaults during drawing, and
 * because onDraw writes those defaults back into the fields, they stick from then on.
 */
package com.selbedex.sport.mpchart.common;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;
import android.support.v7.widget.AppCompatTextView;
import android.util.AttributeSet;
import android.util.TypedValue;

import com.selbedex.sport.R;

/**
 * TextView带箭头的
 */

public class ArrowTextView extends AppCompatTextView {

    private float radius;
    private float arrowWidth;
    private float arrowHeight;
    private int color;

    public ArrowTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init(context,attrs);
    }


    private void init(Context context, AttributeSet attrs) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.ArrowTextView);
        // Attributes are read by index 0 to 3, in the order the styleable array declares them. A
        // missing size yields 0, which onDraw later turns into its default; a missing colour
        // yields opaque red.
        radius =typedArray.getDimension(0,0);
        arrowWidth =typedArray.getDimension(1,0);
        arrowHeight =typedArray.getDimension(2,0);
        color =typedArray.getColor(3,0xffff0000);
        typedArray.recycle();

    }


    public ArrowTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init(context,attrs);
    }

    /**
     * This constructor skips init, so all four fields start at 0 and onDraw falls back to red and
     * its default sizes.
     */
    public ArrowTextView(Context context) {
        super(context);
    }

    public void setArrowWidth(float arrowWidth) {
        this.arrowWidth = arrowWidth;
        invalidate();
    }

    public void setArrowHeight(float arrowHeight) {
        this.arrowHeight = arrowHeight;
        invalidate();
    }

    public void setRadius(float radius) {
        this.radius = radius;
        invalidate();
    }

    public void setBgColor(int color) {
        this.color = color;
        invalidate();
    }

    @Override
    protected void onDraw(Canvas canvas) {

        Paint paint = new Paint();
        paint.setColor(color==0?0xffff0000:color);
        paint.setAntiAlias(true);
        if (radius==0)
            radius = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 5, getResources().getDisplayMetrics());
        if (arrowWidth==0)
            arrowWidth = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 20, getResources().getDisplayMetrics());
        if (arrowHeight==0)
            arrowHeight = TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_PX, 15, getResources().getDisplayMetrics());

        int width = getWidth();

        /** 大矩形框 */
        float roundBottom = getHeight() - arrowHeight;
        // The rounded body stops arrowHeight above the bottom of the view: with a height of 100
        // and an arrowHeight of 15, the rectangle spans 0 to 85 and the arrow fills 85 to 100.
        RectF rect = new RectF(0, 0, getWidth(), roundBottom);
        canvas.drawRoundRect(rect, radius, radius, paint);

        /** 箭头路径 */
        Path path = new Path();
        path.setFillType(Path.FillType.EVEN_ODD);

        // width / 2 is integer division, so a width of 101 centres at 50. With a width of 100 and
        // an arrowWidth of 20, left is 40 and right is 60.
        float left = width / 2 - arrowWidth / 2;
        float right = width / 2 + arrowWidth / 2;
        float bottom = roundBottom + arrowHeight;

        path.moveTo(width / 2, bottom);
        // The base corners sit one pixel above the rectangle's bottom edge, so the triangle
        // overlaps the rectangle and no gap shows between the two shapes.
        path.lineTo(left, roundBottom - 1);
        path.lineTo(right, roundBottom - 1);
        path.lineTo(width / 2, bottom);
        path.close();

        canvas.drawPath(path, paint);


        // Called last so the text is painted over the bubble rather than hidden beneath it.
        super.onDraw(canvas);
    }

}
