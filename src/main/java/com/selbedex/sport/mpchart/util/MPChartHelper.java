package com.selbedex.sport.mpchart.util;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.selbedex.sport.R;
import com.selbedex.sport.mpchart.common.StringAxisValueFormatter;

import java.util.List;

/**
 * 统计图的设置
 */
public class MPChartHelper {

    /**
     * 柱状图:x 轴文字经 StringAxisValueFormatter 显示为 MM-dd,null 的数据显示图表的 noDataText;
     * title 和 xAxisTextSize 不画出
     */
    public static void setBarChart(BarChart barChart, List<String> xAxisValue, List<Long> yAxisValue, String title, float xAxisTextSize, int barColorResId) {
        barChart.setData(yAxisValue, new StringAxisValueFormatter(xAxisValue), barChart.getResources().getColor(barColorResId));
    }

    /**
     * 折线图:x 轴文字经 StringAxisValueFormatter 显示为 MM-dd,null 的数据显示图表的 noDataText;
     * title 和 showSetValues 不画出
     */
    public static void setLineChart(LineChart lineChart, List<String> xAxisValue, List<Float> yAxisValue, String title, boolean showSetValues) {
        lineChart.setData(yAxisValue, new StringAxisValueFormatter(xAxisValue), lineChart.getResources().getColor(R.color.colorPrimary));
    }
}
