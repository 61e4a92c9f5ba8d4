// Stand-in for the picker library's WheelView (only what the app calls).
package com.bigkoo.pickerview.lib;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import com.bigkoo.pickerview.adapter.WheelAdapter;
import com.bigkoo.pickerview.listener.OnItemSelectedListener;

/**
 * 滚轮:画出当前项(带标签)和上下各两项,竖直拖动每 ITEM_HEIGHT 像素换一项,抬手时回调选中项
 */
public class WheelView extends View {
    /**
     * Item height is fixed at 60 px in this stub; the picker library works it out from the text
     * size and line spacing instead.
     */
    private static final int ITEM_HEIGHT = 60;//每项高度,单位px
    private static final int VISIBLE_ITEMS = 5;

    private WheelAdapter<?> adapter;
    private String label;
    private boolean isCyclic;
    private OnItemSelectedListener onItemSelectedListener;
    private int currentItem;

    private int startItem;
    private float downY;

    private Paint paintOuterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintCenterText = new Paint(Paint.ANTI_ALIAS_FLAG);
    private Paint paintDivider = new Paint();

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        paintOuterText.setColor(Color.GRAY);
        paintOuterText.setTextSize(ITEM_HEIGHT / 2);
        paintOuterText.setTextAlign(Paint.Align.CENTER);
        paintCenterText.setColor(Color.BLACK);
        paintCenterText.setTextSize(ITEM_HEIGHT / 2);
        paintCenterText.setTextAlign(Paint.Align.CENTER);
        paintDivider.setColor(Color.LTGRAY);
    }

    public void setAdapter(WheelAdapter<?> adapter) {
        this.adapter = adapter;
        // 新数据从中间项开始,即页面初始显示的那一项
        currentItem = (adapter.getItemsCount() + 1) / 2;
        invalidate();
    }

    public WheelAdapter<?> getAdapter() {
        return adapter;
    }

    public void setLabel(String label) {
        this.label = label;
    }

    public void setCyclic(boolean cyclic) {
        isCyclic = cyclic;
    }

    public void setOnItemSelectedListener(OnItemSelectedListener onItemSelectedListener) {
        this.onItemSelectedListener = onItemSelectedListener;
    }

    public void setDividerColor(int dividerColor) {
        paintDivider.setColor(dividerColor);
    }

    public void setTextColorCenter(int textColorCenter) {
        paintCenterText.setColor(textColorCenter);
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int currentItem) {
        this.currentItem = currentItem;
        invalidate();
    }

    public int getItemsCount() {
        return adapter.getItemsCount();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        setMeasuredDimension(getDefaultSize(getSuggestedMinimumWidth(), widthMeasureSpec),
                resolveSize(ITEM_HEIGHT * VISIBLE_ITEMS, heightMeasureSpec));
    }

    /**
     * Here a drag moves by whole items, with no fling or smooth scroll, and the listener hears the
     * choice at once on ACTION_UP; the picker library scrolls with inertia and reports the item
     * only after the scroll has settled.
     */
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                downY = event.getY();
                startItem = currentItem;
                break;
            case MotionEvent.ACTION_MOVE:
            case MotionEvent.ACTION_UP:
                // 手指上移显示后面的项
                int index = startItem + (int) ((downY - event.getY()) / ITEM_HEIGHT);
                int count = adapter.getItemsCount();
                if (isCyclic) {
                    index = ((index % count) + count) % count;
                } else {
                    index = Math.max(0, Math.min(count - 1, index));
                }
                setCurrentItem(index);
                if (event.getAction() == MotionEvent.ACTION_UP && onItemSelectedListener != null) {
                    onItemSelectedListener.onItemSelected(currentItem);
                }
                break;
        }
        return true;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        if (adapter == null) {
            return;
        }
        float centerX = getWidth() / 2f;
        float centerY = getHeight() / 2f;
        canvas.drawLine(0, centerY - ITEM_HEIGHT / 2f, getWidth(), centerY - ITEM_HEIGHT / 2f, paintDivider);
        canvas.drawLine(0, centerY + ITEM_HEIGHT / 2f, getWidth(), centerY + ITEM_HEIGHT / 2f, paintDivider);
        int count = adapter.getItemsCount();
        for (int offset = -VISIBLE_ITEMS / 2; offset <= VISIBLE_ITEMS / 2; offset++) {
            int index = currentItem + offset;
            if (isCyclic) {
                index = ((index % count) + count) % count;
            } else if (index < 0 || index >= count) {
                continue;
            }
            float baseline = centerY + offset * ITEM_HEIGHT + paintCenterText.getTextSize() / 3;
            if (offset == 0) {
                canvas.drawText(adapter.getItem(index) + (label == null ? "" : label), centerX, baseline, paintCenterText);
            } else {
                canvas.drawText(String.valueOf(adapter.getItem(index)), centerX, baseline, paintOuterText);
            }
        }
    }
}
