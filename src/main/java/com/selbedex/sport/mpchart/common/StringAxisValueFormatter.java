/*
 * Turns an x-axis value into a label: the value is truncated to an index into the list and the
 * first five characters are dropped, so "2019-03-05" becomes "03-05". An index past the end gives
 * an empty label.
 */
package com.selbedex.sport.mpchart.common;

import com.github.mikephil.charting.components.AxisBase;
import com.github.mikephil.charting.formatter.IAxisValueFormatter;

import java.util.ArrayList;
import java.util.List;

/**
 * 底部坐标X轴Value转换
 */

public class StringAxisValueFormatter implements IAxisValueFormatter {

    private List<String> mStrs=new ArrayList<>();

    public StringAxisValueFormatter(List<String> strs){
        mStrs= strs;
    }

    @Override
    public String getFormattedValue(float v, AxisBase axisBase) {
        return (int)v >= mStrs.size() ?"": mStrs.get((int) v).substring(5);
    }
}
