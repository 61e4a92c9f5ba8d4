/*
 * Fills a seven-bar chart of daily steps, turns steps into distance and calories from InfoShare
 * profile values, rounds numeric strings, sizes dialogs and views, reads years and splits strings.
 * Both initChartData overloads rebuild the shared static xAxisValues and yAxisValues lists. When
 * there are fewer than seven entries, they pad with zero-step dates, each found through
 * DateUtils.getLastDay of the one before, then reverse both lists so they run oldest to newest,
 * and pass them to MPChartHelper.setBarChart. destroyChartData clears those lists, which stay null
 * until an initChartData call has run. getKcal builds on getDistance, and both round through
 * getDecimal.
 */
package com.selbedex.sport.util;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.view.WindowManager;

import com.github.mikephil.charting.charts.BarChart;
import com.today.step.lib.DateUtils;
import com.today.step.lib.Logger;
import com.today.step.lib.StepDbUtils;
import com.today.step.lib.VitalityStepData;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.StepBean;
import com.selbedex.sport.mpchart.util.MPChartHelper;
import com.welnelix.util.currency.YlLog;
import com.welnelix.util.shard.InfoShare;

import java.math.BigDecimal;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.List;

public class PublicUtil {
    public static boolean IS_OPEN_MAIN = false;

    /**
     * 统计图的数据源,日期数据源
     */
    private static List<String> xAxisValues;

    /**
     * 统计图的数据源 ,步数的数据源
     */
    private static List<Long> yAxisValues;

    /**
     * Set at the start of initChartData(BarChart) and moved back one day per padded date; when the
     * axis is still empty, it is the date used first.
     */
    public static Date lastDate;

    public static final String DEFAULT_PATTERN = "yyyy-MM-dd";

    /**
     * 初始化柱状图里面的数据,根据数据的个数来显示
     */
    public static void initChartData(BarChart barChart) {
        xAxisValues = new ArrayList<>();
        yAxisValues = new ArrayList<>();

        lastDate = DateUtils.getLastDay();

        // Records come back newest first, which the skip-today, take-seven and reverse steps below
        // rely on.
        List<VitalityStepData> listAll =
                StepDbUtils.getQueryAllDescByDate(VitalityStepData.class);
        YlLog.e("数据的个数=" + listAll.size());
        if (listAll == null || listAll.isEmpty() || listAll.size() == 0) {
            // 初始化统计图的x轴和数据，显示最近七天的，如果七天内没有则没有
            for (int i = 0; i < 7; i++) {
                if (i == 0) {
                    xAxisValues.add(DateUtils.dateToStrin(lastDate, DEFAULT_PATTERN));
                } else {
                    // The previous date is re-parsed from its axis string, so stepping back works
                    // on the formatted day.
                    lastDate = DateUtils.stringToDate(xAxisValues.get(i - 1), DEFAULT_PATTERN);
                    lastDate = DateUtils.getLastDay(lastDate);
                    xAxisValues.add(DateUtils.dateToStrin(lastDate, DEFAULT_PATTERN));
                }
                // 初始化一个数据，没有的话全部都是0
                yAxisValues.add(0L);

            }
            // 日期需要从早到晚排列,所以需要数据反转
            Collections.reverse(xAxisValues);

        } else {
            // Records dated today, by timeToStrin comparison with the current second, are skipped,
            // so only earlier days are charted.
            for (int i = 0; i < listAll.size(); i++) {
                YlLog.e("222222是否是当天的数据" + DateUtils.timeToStrin(String.valueOf(listAll.get(i).getDate())) + "===" + DateUtils.timeToStrin(String.valueOf(System.currentTimeMillis() / 1000)));
                YlLog.e("222222返回是true还是false=" + (DateUtils.timeToStrin(String.valueOf(listAll.get(i).getDate())).equals(DateUtils.timeToStrin(String.valueOf(System.currentTimeMillis() / 1000)))));
                // The size check runs before any add, so at most seven records reach the axis.
                if (xAxisValues.size() == 7) {
                    break;
                }

                // 是否是当天的数据
                if (!DateUtils.timeToStrin(String.valueOf(listAll.get(i).getDate())).equals(DateUtils.timeToStrin(String.valueOf(System.currentTimeMillis() / 1000)))) {
                    // Date and step are added together, which keeps the two lists index-aligned.
                    xAxisValues.add(DateUtils.timeToStrin(String.valueOf(listAll.get(i).getDate()), DEFAULT_PATTERN));

                    yAxisValues.add(Long.valueOf(listAll.get(i).getStep()));
                }
            }
            // 如果超过七天，则取前七天的数据，如果不到七天，则补齐七天，不足的全部为空
            // 先看看数据够不够7个，不够的话，就要加足7个
            int missing = 7 - xAxisValues.size();
            YlLog.e("柱状图数据还差=" + missing);
            if (missing > 0) {
                for (int i = 0; i < missing; i++) {
                    // If every record was today's, the axis is empty and padding starts from
                    // lastDate. Example: with three past records, missing = 4, and each padded
                    // date is getLastDay of the oldest date so far, with 0 steps.
                    if (xAxisValues.size() == 0) {
                        xAxisValues.add(DateUtils.dateToStrin(lastDate, DEFAULT_PATTERN));

                    } else {
                        lastDate = DateUtils.stringToDate(xAxisValues.get(xAxisValues.size() - 1), DEFAULT_PATTERN);
                        lastDate = DateUtils.getLastDay(lastDate);
                        xAxisValues.add(DateUtils.dateToStrin(lastDate, DEFAULT_PATTERN));
                    }

                    //补齐的数据为空，0步
                    yAxisValues.add(0L);
                }
            }
            // Both lists are reversed together, so the oldest day comes first and the pairs stay
            // aligned.
            Collections.reverse(xAxisValues);
            Collections.reverse(yAxisValues);
        }

        MPChartHelper.setBarChart(
                barChart,
                xAxisValues,
                yAxisValues,
                "最近一周运动步数",
                12f,
                R.color.colorAccent);
    }

    /**
     * Expects listAll ordered newest first, since the last item is treated as the oldest date and
     * padding continues before it. Step strings go through Long.parseLong, which throws on
     * non-numeric text.
     */
    public static void initChartData(BarChart barChart, List<StepBean.Step> listAll) {
        Logger.d("---initChartData-----");
        if (listAll.size() > 0) {
            xAxisValues = new ArrayList<>();
            yAxisValues = new ArrayList<>();
            // With seven or more items, only the first seven are charted.
            if (listAll.size() >= 7) {
                Logger.d("---initChartData--size=7-");

                for (int i = 0; i < 7; i++) {
                    xAxisValues.add(listAll.get(i).getDate());
                    yAxisValues.add(Long.parseLong(listAll.get(i).getStep()));
                }
                Collections.reverse(xAxisValues);
                Collections.reverse(yAxisValues);
            } else if (xAxisValues.size() < 7) {
                for (int i = 0; i < listAll.size(); i++) {
                    xAxisValues.add(listAll.get(i).getDate());
                    yAxisValues.add(Long.parseLong(listAll.get(i).getStep()));
                }
                lastDate = DateUtils.stringToDate(listAll.get(listAll.size() - 1).getDate());
                Logger.d("---initChartData--lastDate1111111-" + DateUtils.dateToStrin(lastDate));

                // Example: 4 items lead to 3 padded dates, each one getLastDay of the previous,
                // with 0 steps.
                for (int j = 1; j <= 7 - listAll.size(); j++) {
                    lastDate = DateUtils.getLastDay(lastDate);
                    xAxisValues.add(DateUtils.dateToStrin(lastDate, DEFAULT_PATTERN));
                    yAxisValues.add(0L);
                    Logger.d("---initChartData--other-" + DateUtils.dateToStrin(lastDate, DEFAULT_PATTERN));
                }
                Collections.reverse(xAxisValues);
                Collections.reverse(yAxisValues);
            }
            MPChartHelper.setBarChart(
                    barChart,
                    xAxisValues,
                    yAxisValues,
                    "最近一周运动步数",
                    12f,
                    R.color.colorAccent);
        } else {
            // With an empty list, yAxisValues gets 0, 100, … 600 for the log only, and setBarChart
            // receives null for both lists.
            xAxisValues = new ArrayList<>();
            yAxisValues = new ArrayList<>();
            for (int k = 0; k < 7; k++) {
                yAxisValues.add((long) k * 100);
            }
            Logger.d("---initChartData--" + xAxisValues.toString() + yAxisValues.toString());
            MPChartHelper.setBarChart(
                    barChart,
                    null,
                    null,
                    "最近一周运动步数",
                    12f,
                    R.color.colorAccent);
        }
    }

    /**
     * 释放资源
     */
    public static void destroyChartData() {
        xAxisValues.clear();
        yAxisValues.clear();
    }

    /**
     * 根据步数和步长(厘米，默认50)计算距离(公里)
     */
    public static String getDistance(Context context, int steps) {
        String d;
        // Stride in centimetres is read from user_step with "50" as the fallback; Integer.parseInt
        // throws on non-integer text.
        double oneStep = Integer.parseInt(InfoShare.readDataStr(context, "user_step", "50"));
        // Centimetres go to kilometres through /100 then /1000. For example, 10000 steps at 50 cm
        // is 5.0, returned as "5.00".
        d = String.valueOf(steps * oneStep * 1.0 / 100 / 1000);
        return getDecimal(d);
    }

    /**
     * @param steps   步数
     */
    public static String getKcal(Context context, int steps) {
        String kcal;
        // Falls back to 50 kg when the stored weight string is empty.
        float weight =
                !(InfoShare.readDataStr(context, "user_weight").isEmpty()) &&
                        InfoShare.readDataStr(context, "user_weight") != null ?
                        Float.parseFloat(InfoShare.readDataStr(context, "user_weight"))
                        : 50;

        // The distance is already rounded to two decimals before it enters the calorie formula.
        float a = Float.parseFloat(getDistance(context, steps));
        // Calories are weight × distance in km × 0.8214; 60 kg over 5.00 km gives 246.42, returned
        // as "246.4".
        float k = (float) (weight * a * .8214);

        kcal = getDecimal(String.valueOf(k), 1);
        return kcal;
    }

    public static String getDecimal(String source) {
        return getDecimal(source, 2);
    }

    public static String getDecimal(String source, int num) {
        if (source == null) {
            return "0.00";
        } else {

            // Null or empty input returns "0.00" whatever num is.
            if (source.isEmpty()) {
                return "0.00";
            }
            // BigDecimal(double) keeps the exact binary value before the half-up rounding, so
            // "1.005" rounds to 1.00 at two places. Non-numeric text throws NumberFormatException.
            return new BigDecimal(Double.parseDouble(source)).setScale(num, BigDecimal.ROUND_HALF_UP)
                    .toString();
        }

    }

    /**
     * 对话框宽度与屏幕宽度一样
     */
    public static void setDialog(Dialog dialog, Activity activity) {
        // The background is made transparent, and only the width attribute is changed to the
        // display width; the height is left as it was.
        dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);
        WindowManager wm = activity.getWindowManager();
        int screenWidth = wm.getDefaultDisplay().getWidth();
        WindowManager.LayoutParams lay = dialog.getWindow().getAttributes();
        lay.width = screenWidth;
        dialog.getWindow().setAttributes(lay);
    }

    /**
     * 测量View的高度
     */
    public static View getViewHeight(View view) {
        // Measuring with UNSPECIFIED specs lets the view take its natural size; callers then read
        // getMeasuredHeight from the returned view.
        int w = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        int h = View.MeasureSpec.makeMeasureSpec(0,
                View.MeasureSpec.UNSPECIFIED);
        view.measure(w, h);
        return view;
    }


    public static int getYear() {
        // The "yyyy" pattern formats the current date in the default time zone, and the result is
        // parsed back into an int.
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        java.util.Date currentTime = new java.util.Date();
        //new java.util.Date()为获取当前系统时间
        String time = simpleDateFormat.format(currentTime);
        return Integer.parseInt(time);
    }

    /**
     * 获取日期的年份
     */
    public static int getYear(java.util.Date currentTime) {
        SimpleDateFormat simpleDateFormat = new SimpleDateFormat("yyyy");
        String time = simpleDateFormat.format(currentTime);
        return Integer.parseInt(time);
    }

    /**
     * 按逗号拆分字符串为列表
     */
    public static List<String> getStrList(String temp) {
        return getStrList(temp,",");
    }

    public static List<String> getStrList(String temp,String biaodian) {
        List<String> temps;
        // An empty input gives an empty list instead of the single "" element that split would
        // return.
        if (temp.isEmpty()) {
            temps = new ArrayList<>();
        } else {
            temps = new ArrayList<>();
            // split treats the separator as a regex and drops trailing empty items, so "1,1,"
            // gives two elements; a null input throws.
            String[] t = temp.split(biaodian);  // 1,1,1
            for (int i = 0; i < t.length; i++) {
                temps.add(t[i]);
            }
        }
        return temps;
    }
}
