/*
 * Checks the app's rules and small helpers directly, without driving any screen flow: body
 * measures and their bands, daily step targets, distance and calorie text, decimal formatting,
 * list splitting, the week chart, JSON parsing, reading a raw resource, ArrowTextView drawing,
 * login status and intent building. Many assertions sit exactly on a band edge, which pins down
 * which side each boundary falls on. Preferences written through InfoShare inside a test change
 * the results of later calls in that same test, so the order of steps within a test matters.
 */
package com.selbedex.sport.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Path;
import android.graphics.RectF;

import com.github.mikephil.charting.charts.BarChart;
import com.selbedex.sport.R;
import com.selbedex.sport.bean.QuestionEntitiy;
import com.selbedex.sport.bean.ResultEntity;
import com.selbedex.sport.bean.StepBean;
import com.selbedex.sport.mpchart.common.ArrowTextView;
import com.selbedex.sport.ui.PersonInfoActivity;
import com.welnelix.util.currency.YlIntent;
import com.welnelix.util.shard.InfoShare;
import com.welnelix.util.shard.SPUserInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Robolectric supplies the Android classes that the charts, resources, preferences and views need;
 * the only activity built is the one for the intent check.
 */
@RunWith(RobolectricTestRunner.class)
public class RulesTest {
    /**
     * The application context whose preferences the stored-value rules read.
     */
    private final Context context = RuntimeEnvironment.getApplication();

    /**
     * Builds one step record per day number, with a March date ending in that number and day × 100
     * steps, so day 16 has 1600 steps. The list keeps the given order, so tests can pass days
     * newest first. Days below 10 would not be zero-padded, so the tests use two-digit days.
     */
    private static List<StepBean.Step> steps(int... days) {
        List<StepBean.Step> list = new ArrayList<>();
        for (int day : days) {
            StepBean.Step step = new StepBean.Step();
            step.setDate("2024-03-" + day);
            step.setStep(String.valueOf(day * 100));
            list.add(step);
        }
        return list;
    }

    /** BMI, body fat, BMR and their categories. */
    @Test
    public void bodyMeasuresAndTheirCategories() {
        assertEquals(22.86f, HealthDataUtils.getBMI(70, 175), 0.01f);
        // BMI bands: below 18.5 is light, 18.5 through 24 inclusive is healthy, above 24 is
        // overweight, and 28 is obese.
        assertEquals("偏轻", HealthDataUtils.getBMIResult(18.49));
        assertEquals("健康", HealthDataUtils.getBMIResult(18.5));
        assertEquals("健康", HealthDataUtils.getBMIResult(24));
        assertEquals("超重", HealthDataUtils.getBMIResult(24.01));
        assertEquals("肥胖", HealthDataUtils.getBMIResult(28));

        // Body fat also depends on sex; the woman's 60 kg at 160 cm has a BMI of 23.44 and gives
        // 29.63.
        assertEquals(18.13f, HealthDataUtils.getBodyFatRate(70, 175, 30, "男"), 0.01f);
        assertEquals(29.63f, HealthDataUtils.getBodyFatRate(60, 160, 30, "女"), 0.01f);
        String[] names = {"瘦", "偏瘦", "标准", "微胖", "肥胖"};
        // Read together with manNames: 10.9 is in the lowest band, 11 and 15.9 both fall in the
        // second band, and 16, 21 and 26 each start the next band.
        float[] man = {10.9f, 11, 15.9f, 16, 21, 26};
        String[] manNames = {"瘦", "偏瘦", "偏瘦", "标准", "微胖", "肥胖"};
        for (int i = 0; i < man.length; i++) {
            assertEquals(manNames[i], HealthDataUtils.getManBodyFat(man[i]));
        }
        // The women's band edges are 21, 26, 31 and 36, and each value starts its band.
        float[] woman = {20.9f, 21, 26, 31, 36};
        for (int i = 0; i < woman.length; i++) {
            assertEquals(names[i], HealthDataUtils.getWomanBodyFat(woman[i]));
        }

        assertEquals(1696f, HealthDataUtils.getBaseMetabolicRate(70, 175, 30, "男"), 0.01f);
        assertEquals(1378f, HealthDataUtils.getBaseMetabolicRate(60, 160, 30, "女"), 0.01f);
        assertEquals(1, HealthDataUtils.getSex("男"));
        assertEquals(2, HealthDataUtils.getSex("女"));
        // The string "1" also maps to 2, not to 1.
        assertEquals(2, HealthDataUtils.getSex("1"));
        assertEquals("男", HealthDataUtils.getSexString(1));
        assertEquals("女", HealthDataUtils.getSexString(2));
        // Rounds to one decimal, and a value below 1 loses its leading zero, so 0.5 becomes ".5".
        assertEquals("22.9", HealthDataUtils.getFloatFormat(22.857f));
        assertEquals(".5", HealthDataUtils.getFloatFormat(0.5f));
    }

    /** Daily step targets from BMI and body fat, and the stored default. */
    @Test
    public void stepTargetsTakeTheHigherOfBmiAndBodyFat() {
        // BMI targets: under 18.5 gives 5000, 18.5 to 24 gives 7000, and above 24 gives 12000.
        assertEquals(5000, HealthDataUtils.getHealthStepByBMI(18.4f));
        assertEquals(7000, HealthDataUtils.getHealthStepByBMI(18.5f));
        assertEquals(7000, HealthDataUtils.getHealthStepByBMI(24f));
        assertEquals(12000, HealthDataUtils.getHealthStepByBMI(24.1f));
        // The men's body-fat targets switch at 12 and 15; the women's switch at 23 and 25.
        assertEquals(5000, HealthDataUtils.getHealthStepByBFR(11.9f, "男"));
        assertEquals(7000, HealthDataUtils.getHealthStepByBFR(12f, "男"));
        assertEquals(7000, HealthDataUtils.getHealthStepByBFR(14.9f, "男"));
        assertEquals(12000, HealthDataUtils.getHealthStepByBFR(15f, "男"));
        assertEquals(5000, HealthDataUtils.getHealthStepByBFR(22.9f, "女"));
        assertEquals(7000, HealthDataUtils.getHealthStepByBFR(23f, "女"));
        assertEquals(12000, HealthDataUtils.getHealthStepByBFR(25f, "女"));
        // The combined target is the larger of the two. For 22 and 18, BMI gives 7000 but body fat
        // gives 12000, so the result is 12000. For 20 and 10, 7000 beats 5000. For the woman, 17
        // and 24 give 5000 and 7000, so the result is 7000.
        assertEquals(12000, HealthDataUtils.getHealthStepByBMIandBFR(22, 18, "男"));
        assertEquals(7000, HealthDataUtils.getHealthStepByBMIandBFR(20, 10, "男"));
        assertEquals(7000, HealthDataUtils.getHealthStepByBMIandBFR(17, 24, "女"));

        InfoShare.saveDataStr(context, "user_BMI", "20");
        InfoShare.saveDataStr(context, "user_BFR", "10");
        InfoShare.saveDataStr(context, "user_BMR", "30");
        InfoShare.saveDataStr(context, "user_sex", "男");
        // Computed from the stored BMI, body fat and sex and returned as a string; for a man, BMI
        // 20 gives 7000 and body fat 10 gives 5000, so the result is 7000.
        assertEquals("7000", HealthDataUtils.getDefaultStepByBMIandBFR(context));
    }

    /** Distance, kcal, decimals and list splitting. */
    @Test
    public void distanceKcalAndNumberText() {
        // These calls run before any step length or weight is stored, so they show the defaults.
        assertEquals("0.62", PublicUtil.getDistance(context, 1234));
        assertEquals("246.4", PublicUtil.getKcal(context, 12000));
        InfoShare.saveDataStr(context, "user_step", "60");
        InfoShare.saveDataStr(context, "user_weight", "60");
        // With 60 stored as the step length, 10000 steps show as 6.00.
        assertEquals("6.00", PublicUtil.getDistance(context, 10000));
        assertEquals("295.7", PublicUtil.getKcal(context, 10000));

        // Null input gives two decimals, and so does an empty string, even when one decimal is
        // asked for.
        assertEquals("0.00", PublicUtil.getDecimal(null));
        assertEquals("0.00", PublicUtil.getDecimal("", 1));
        // An exact half rounds up: 2.125 becomes 2.13 and 2.5 becomes 3.
        assertEquals("2.13", PublicUtil.getDecimal("2.125"));
        assertEquals("3", PublicUtil.getDecimal("2.5", 0));
        assertEquals("3.0", PublicUtil.getDecimal("3", 1));

        // An empty string yields an empty list, not a list holding one empty item; the comma is
        // the default separator.
        assertTrue(PublicUtil.getStrList("").isEmpty());
        assertEquals(Arrays.asList("a", "b", "c"), PublicUtil.getStrList("a,b,c"));
        assertEquals(Arrays.asList("1", "2"), PublicUtil.getStrList("1;2", ";"));
    }

    /** The week chart pads, orders and trims the server's days. */
    @Test
    public void weekChartShowsSevenDaysOldestLeft() {
        BarChart chart = new BarChart(context, null);
        // The days come newest first. The chart ends at the newest day, spans seven days and fills
        // the four missing earlier days with zero bars, with the oldest day on the left.
        PublicUtil.initChartData(chart, steps(16, 15, 14));
        assertEquals(Arrays.asList("03-10", "03-11", "03-12", "03-13", "03-14", "03-15", "03-16"),
                chart.getXLabels());
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 1400L, 1500L, 1600L), chart.getValues());

        // Eight days are given, so the oldest, day 13, is dropped to keep seven.
        PublicUtil.initChartData(chart, steps(20, 19, 18, 17, 16, 15, 14, 13));
        assertEquals(Arrays.asList("03-14", "03-15", "03-16", "03-17", "03-18", "03-19", "03-20"),
                chart.getXLabels());
        assertEquals(Arrays.asList(1400L, 1500L, 1600L, 1700L, 1800L, 1900L, 2000L), chart.getValues());

        BarChart empty = new BarChart(context, null);
        PublicUtil.initChartData(empty, Collections.<StepBean.Step>emptyList());
        // With no days at all, the values stay null and the labels are empty.
        assertNull(empty.getValues());
        assertTrue(empty.getXLabels().isEmpty());
    }

    /** JSON to beans, raw resource, ArrowTextView styleable, login status, intents. */
    @Test
    public void job26Utilities() throws Exception {
        // A question with an empty answers array is still returned, and scores stay strings.
        List<QuestionEntitiy> questions = QuestionDataManger.initData("[{\"questionId\":\"1\",\"question\":\"Q1\","
                + "\"answers\":[{\"optionNum\":\"A\",\"optionStr\":\"often\",\"score\":\"5\"},"
                + "{\"optionNum\":\"B\",\"optionStr\":\"never\",\"score\":\"1\"}]},"
                + "{\"questionId\":\"2\",\"question\":\"Q2\",\"answers\":[]}]");
        assertEquals(2, questions.size());
        assertEquals("Q1", questions.get(0).getQuestion());
        assertEquals(2, questions.get(0).getAnswers().size());
        assertEquals("never", questions.get(0).getAnswers().get(1).getOptionStr());
        assertEquals("1", questions.get(0).getAnswers().get(1).getScore());
        assertEquals("2", questions.get(1).getQuestionId());

        // The band bounds low and height come back as ints, while type and detail stay strings.
        List<ResultEntity> results = AnswerResultUtil.getResultEntityList("[{\"fileName\":\"sleep\",\"fileId\":\"3\","
                + "\"result\":[{\"low\":0,\"height\":20,\"type\":\"good\",\"detail\":\"d1\"},"
                + "{\"low\":20,\"height\":40,\"type\":\"bad\",\"detail\":\"d2\"}]}]");
        assertEquals(1, results.size());
        assertEquals("sleep", results.get(0).getFileName());
        ResultEntity.Result band = results.get(0).getResult().get(1);
        assertEquals(20, band.getLow());
        assertEquals(40, band.getHeight());
        assertEquals("bad", band.getType());
        assertEquals("d2", band.getDetail());

        // A PNG file begins with one byte followed by the letters PNG, so characters 1 to 3 of the
        // returned string show that it holds the drawable's raw file bytes.
        assertEquals("PNG", FileUtils.getFileOutputStream(context, R.drawable.img_default).substring(1, 4));

        // Sets a radius of 7, an arrow width of 30, an arrow height of 12 and a green background,
        // all in px so no density scaling applies.
        ArrowTextView arrow = new ArrowTextView(context, Robolectric.buildAttributeSet()
                .addAttribute(R.attr.radius, "7px").addAttribute(R.attr.arrowWidth, "30px")
                .addAttribute(R.attr.arrowHeight, "12px").addAttribute(R.attr.bg, "#ff00ff00").build());
        arrow.layout(0, 0, 100, 100);
        final float[] drawn = new float[4];
        final int[] color = new int[1];
        // The Canvas subclass records what draw passes to it: the rounded rectangle's corner
        // radius, bottom and paint colour, and the arrow path's width and bottom.
        arrow.draw(new Canvas() {
            @Override
            public void drawRoundRect(RectF rect, float rx, float ry, Paint paint) {
                drawn[0] = rx;
                drawn[1] = rect.bottom;
                color[0] = paint.getColor();
            }

            @Override
            public void drawPath(Path path, Paint paint) {
                RectF bounds = new RectF();
                path.computeBounds(bounds, true);
                drawn[2] = bounds.width();
                drawn[3] = bounds.bottom;
            }
        });
        assertEquals(7f, drawn[0], 0.01f);
        // On a view 100 pixels high, the rounded body ends at 100 − 12 = 88, leaving the arrow
        // height below it, and the arrow spans its 30-pixel width down to the bottom edge at 100.
        assertEquals(88f, drawn[1], 0.01f);
        assertEquals(30f, drawn[2], 0.01f);
        assertEquals(100f, drawn[3], 0.01f);
        assertEquals(0xff00ff00, color[0]);

        // With nothing stored the status is true; once a union id is stored it turns false.
        assertTrue(SPUserInfo.getLoginStatus(context));
        SPUserInfo.saveDataStr(context, SPUserInfo.USER_UNIONID, "union-1");
        assertFalse(SPUserInfo.getLoginStatus(context));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        // The extra is passed as a key and a value and arrives as a string extra on the started
        // intent.
        YlIntent.startIntent(activity, PersonInfoActivity.class, "from", "mine");
        Intent started = shadowOf(activity).getNextStartedActivity();
        assertEquals(PersonInfoActivity.class.getName(), started.getComponent().getClassName());
        assertEquals("mine", started.getStringExtra("from"));
    }
}
