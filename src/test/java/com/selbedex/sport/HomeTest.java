/*
 * Drives the main window under Robolectric against the test server. Helpers register a user over
 * HTTP, seed the stored profile, add server-side step days, start MianPageActivity and feed
 * step-counter readings through the bound step service. The tests then read the visible fragment,
 * the dial's drawn text, the distance and kcal labels, the week bar chart, and the more screen's
 * line chart and list. Dates are computed relative to today through midnight, so labels and stored
 * keys line up with what the app derives from the clock. The last test checks the local step store
 * and the chart without any server call.
 */
package com.selbedex.sport;

import android.app.Application;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONArray;
import com.alibaba.fastjson.JSONObject;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.charts.LineChart;
import com.selbedex.sport.mpchart.LookMoreUtils;
import com.selbedex.sport.ui.LookMoreActivity;
import com.selbedex.sport.ui.fragment.CommentFragment;
import com.selbedex.sport.ui.fragment.MainPageFragment;
import com.selbedex.sport.ui.fragment.MyFragment;
import com.selbedex.sport.util.DialProgress;
import com.selbedex.sport.util.PublicUtil;
import com.today.step.lib.StepDbUtils;
import com.today.step.lib.TodayStepService;
import com.today.step.lib.VitalityStepData;
import com.welnelix.util.shard.InfoShare;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.Scanner;
import java.util.concurrent.Callable;
import java.util.stream.Collectors;

import static com.selbedex.sport.TestSupport.await;
import static com.selbedex.sport.TestSupport.server;
import static com.selbedex.sport.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

/** The main window, its home tab and the local step store. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {
    /**
     * The same context that the tests hand to InfoShare and to the shadows.
     */
    private final Application app = RuntimeEnvironment.getApplication();

    /**
     * Posts body with the given content type and returns the whole response body. The \A delimiter
     * matches only at the start of input, so next() reads everything. A 4xx or 5xx status makes
     * getInputStream throw, which fails the test.
     */
    private static String post(String path, String type, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(server().baseUrl() + path).openConnection();
        c.setDoOutput(true);
        c.setRequestProperty("Content-Type", type);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes("UTF-8"));
        }
        return new Scanner(c.getInputStream(), "UTF-8").useDelimiter("\\A").next();
    }

    /** Registers the user on the server and stores what login and the profile pages leave behind. */
    private String logIn(String name) throws Exception {
        // Reads user.id from the register reply. Each test passes its own name so registrations do
        // not collide on the one shared server.
        String id = JSON.parseObject(post("/pedometer/login/register", "application/x-www-form-urlencoded",
                "name=" + name + "&password=pw&phone=13600000000")).getJSONObject("user").getString("id");
        // These are profile values as login and both profile pages would store them. Step 60 and
        // weight 70 feed the distance and kcal expected in the live-steps test.
        String[][] values = {{"yl_user_id", id}, {"user_step", "60"}, {"user_weight", "70"},
                {"user_height", "170"}, {"user_age", "30"}, {"user_sex", "男"}};
        for (String[] value : values) {
            InfoShare.saveDataStr(app, value[0], value[1]);
        }
        return id;
    }

    /**
     * Adds one day's count on the server as JSON, dated yyyy-MM-dd daysAgo days before today. For
     * example, addStep(id, 1, 1200) stores 1200 steps for yesterday.
     */
    private static void addStep(String id, int daysAgo, int step) throws Exception {
        post("/pedometer/step/add", "application/json; charset=utf-8",
                "{\"userId\":\"" + id + "\",\"date\":\"" + day(daysAgo, "yyyy-MM-dd") + "\",\"step\":\"" + step + "\"}");
    }

    /**
     * Returns the start of the day daysAgo days back, in local time. Adding to DAY_OF_MONTH rolls
     * back into the previous month or year. Zeroing every time field makes two results for the
     * same day equal, so dividing by 1000 gives the seconds key the local store reports.
     */
    private static Calendar midnight(int daysAgo) {
        Calendar c = Calendar.getInstance();
        c.add(Calendar.DAY_OF_MONTH, -daysAgo);
        c.set(Calendar.HOUR_OF_DAY, 0);
        c.set(Calendar.MINUTE, 0);
        c.set(Calendar.SECOND, 0);
        c.set(Calendar.MILLISECOND, 0);
        return c;
    }

    private static String day(int daysAgo, String pattern) {
        return new SimpleDateFormat(pattern).format(midnight(daysAgo).getTime());
    }

    /**
     * Gives the seven day labels from seven days ago up to yesterday, oldest first, in the MM-dd
     * form the week chart's axis is compared with. Today is never included.
     */
    private static List<String> lastWeekLabels() {
        List<String> labels = new ArrayList<>();
        for (int i = 7; i >= 1; i--) {
            labels.add(day(i, "MM-dd"));
        }
        return labels;
    }

    private MianPageActivity startMain() {
        // setup() takes the activity through create, start and resume, with an explicit intent for
        // MianPageActivity.
        return Robolectric.buildActivity(MianPageActivity.class, new Intent(app, MianPageActivity.class)).setup().get();
    }

    private SensorManager sensors() {
        return (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
    }

    /** The host's part: a step counter, the step service created and handed to the bind. */
    private void stepService() {
        // The step counter must exist before the service is created. The binder registered below
        // is what a later bindService for the service's component receives, so call this before
        // walk or startMain.
        shadowOf(sensors()).addSensor(ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER));
        TodayStepService service = Robolectric.buildService(TodayStepService.class).create().get();
        shadowOf(app).setComponentNameAndServiceForBindService(
                new ComponentName(app, TodayStepService.class), service.onBind(new Intent(app, TodayStepService.class)));
    }

    private void walk(float... counts) {
        // Sends each reading in turn to every registered step-counter listener. Readings are
        // cumulative counter totals: after walk(100, 1100) the tests expect 1000 steps.
        for (float count : counts) {
            shadowOf(sensors()).sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                    .setSensor(sensors().getDefaultSensor(Sensor.TYPE_STEP_COUNTER)).setValues(new float[]{count}).build());
        }
    }

    private static List<Class<?>> shown(MianPageActivity main) {
        // Runs pending main-looper work first, so fragment transactions from a tab click are
        // committed before visibility is read.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        List<Class<?>> shown = new ArrayList<>();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment.isVisible()) {
                shown.add(fragment.getClass());
            }
        }
        return shown;
    }

    private static View home(MianPageActivity main, int id) {
        // Takes the first fragment in the manager as the home tab. This holds while
        // MainPageFragment is the one added first.
        return main.getSupportFragmentManager().getFragments().get(0).getView().findViewById(id);
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    @Test
    public void tabsSwitchBetweenTheThreeFragments() throws Exception {
        logIn("home_tabs");
        MianPageActivity main = startMain();
        // Each tab click should leave exactly one visible fragment. Returning to the first tab
        // shows the home fragment again.
        assertEquals(Arrays.asList(MainPageFragment.class), shown(main));
        main.findViewById(R.id.m_tv_tab_comment).performClick();
        assertEquals(Arrays.asList(CommentFragment.class), shown(main));
        main.findViewById(R.id.m_tv_tab_my).performClick();
        assertEquals(Arrays.asList(MyFragment.class), shown(main));
        main.findViewById(R.id.m_tv_tab_main).performClick();
        assertEquals(Arrays.asList(MainPageFragment.class), shown(main));
    }

    @Test
    public void sensorStepsReachTheDialDistanceAndKcalAtTheNextRefresh() throws Exception {
        logIn("home_live");
        stepService();
        MianPageActivity main = startMain();
        // The first reading sets the baseline, and 1100 minus 100 gives the 1000 the dial should
        // show.
        walk(100, 1100);
        // Half a second of main-looper time lets the home tab's next refresh pick up the new
        // count.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
        List<String> drawn = new ArrayList<>();
        // This canvas only records drawText calls. The dial's first drawn text is its step count.
        home(main, R.id.dial_progress_bar).draw(new Canvas() {
            @Override
            public void drawText(String text, float x, float y, Paint paint) {
                drawn.add(text);
            }
        });
        assertEquals("1000", drawn.get(0));
        // 60 cm per step times 1000 steps is 60000 cm, which is 0.60 km to two decimals.
        assertEquals("0.60", text(main.getWindow().getDecorView(), R.id.m_tv_distance));
        // 34.5 is the kcal figure the app derives from the same 1000 steps and the stored profile.
        assertEquals("34.5", text(main.getWindow().getDecorView(), R.id.m_tv_kcal));
    }

    @Test
    public void weekChartShowsSevenDaysEndingYesterdayWithTheServersSteps() throws Exception {
        String id = logIn("home_week");
        // Today's 999 is stored on the server but must not appear, because only days one to seven
        // back are charted.
        addStep(id, 0, 999);
        addStep(id, 1, 1200);
        addStep(id, 2, 800);
        BarChart chart = (BarChart) home(startMain(), R.id.barChart1);
        // The values stay null until the server's answer has been applied on the main looper.
        await(() -> chart.getValues() != null);
        assertEquals(lastWeekLabels(), chart.getXLabels());
        // Bars run oldest first: index 5 is two days ago (800), index 6 is yesterday (1200), and
        // days with no record are 0.
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 800L, 1200L), chart.getValues());
    }

    @Test // the phone's stored days reach the server when the main window connects to the step service
    public void storedDaysArePostedOnConnectAndShowInTheNextWeekChart() throws Exception {
        String id = logIn("home_post");
        stepService();
        // After the baseline of 100, today's count is 2468, the first entry expected on the
        // server.
        walk(100, 2568);
        // Days are keyed by midnight in seconds, matching how the local store records counted
        // days.
        StepDbUtils.save(new VitalityStepData(midnight(1).getTimeInMillis() / 1000, 3579));
        StepDbUtils.save(new VitalityStepData(midnight(2).getTimeInMillis() / 1000, 1357));
        // Starting the main window connects to the step service, which should post today and both
        // stored days.
        startMain();
        // Queries the server for the three days from two days ago through today.
        String select = "userId=" + id + "&startDate=" + day(2, "yyyy-MM-dd") + "&endDate=" + day(0, "yyyy-MM-dd");
        Callable<List<String>> held = () -> {
            JSONArray data = JSON.parseObject(post("/pedometer/step/select", "application/x-www-form-urlencoded", select)).getJSONArray("data");
            // Null data means nothing is held yet, so the wait keeps polling. Otherwise each row
            // becomes "date step".
            return data == null ? null : data.stream().map(d -> ((JSONObject) d).getString("date") + " " + ((JSONObject) d).getString("step")).collect(Collectors.toList());
        };
        // Newest first: today 2468, yesterday 3579, two days ago 1357.
        List<String> expected = Arrays.asList(day(0, "yyyy-MM-dd") + " 2468", day(1, "yyyy-MM-dd") + " 3579", day(2, "yyyy-MM-dd") + " 1357");
        await(() -> expected.equals(held.call()));
        // A second main window reads the week from the server, so the posted days now fill the
        // last two bars.
        BarChart chart = (BarChart) home(startMain(), R.id.barChart1);
        await(() -> chart.getValues() != null);
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 1357L, 3579L), chart.getValues());
    }

    @Test
    public void moreOpensTheMonthsStepsAsListAndLineChart() throws Exception {
        String id = logIn("home_more");
        addStep(id, 1, 1200);
        // Days 1, 10 and 20 back fall within the month the more screen shows, while 40 days back
        // does not.
        addStep(id, 10, 3400);
        addStep(id, 20, 560);
        addStep(id, 40, 7000);
        home(startMain(), R.id.m_tv_more).performClick();
        LookMoreActivity more = startNext(LookMoreActivity.class);
        LineChart line = (LineChart) more.findViewById(R.id.more_line_view);
        await(() -> line.getValues() != null);
        // Most recent first, with the 40-day record left out.
        assertEquals(Arrays.asList(1200f, 3400f, 560f), line.getValues());
        RecyclerView list = (RecyclerView) more.findViewById(R.id.id_recyclerview);
        // Gives the RecyclerView time to lay out its rows before the children are counted.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(3, list.getChildCount());
        // Row 1 is the second newest record, 10 days back. It is dated in the yyyy年MM月dd日 form,
        // with 步 after the count.
        assertEquals(day(10, "yyyy年MM月dd日"), text(list.getChildAt(1), R.id.step_date));
        assertEquals("3400步", text(list.getChildAt(1), R.id.step_num));
    }

    @Test
    public void shareToWeChatFriendSendsToWeChatOnlyWhenInstalled() throws Exception {
        logIn("home_share");
        MianPageActivity main = startMain();
        // Opens the share popup from the title bar's right view, then clicks its share-to-friend
        // button.
        home(main, R.id.m_title_right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        // With the target package not installed, the result is a failure toast and no started
        // activity.
        assertEquals("分享失败", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(app).getNextStartedActivity());

        PackageInfo weChat = new PackageInfo();
        weChat.packageName = "com.tencent.mm";
        // Installing a package with this name in the shadow package manager lets the second
        // attempt go through.
        shadowOf(app.getPackageManager()).installPackage(weChat);
        home(main, R.id.m_title_right).performClick();
        shadowOf(app).getLatestPopupWindow().getContentView().findViewById(R.id.weixinghaoyou).performClick();
        // Now an ACTION_SEND intent addressed to that package is started, followed by the success
        // toast.
        Intent sent = shadowOf(app).getNextStartedActivity();
        assertEquals(Intent.ACTION_SEND, sent.getAction());
        assertEquals("com.tencent.mm", sent.getPackage());
        assertEquals("分享成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void localStoreHoldsCountedStepsAndChartLeavesTodayOut() {
        // No login or server here: only the service and the local store are used.
        stepService();
        walk(100, 1100);
        StepDbUtils.save(new VitalityStepData(midnight(1).getTimeInMillis() / 1000, 300));
        List<VitalityStepData> all = LookMoreUtils.getInstance().getAllData();
        // Two days are stored: today, counted from the sensor readings, and yesterday, saved
        // directly. Today comes first.
        assertEquals(2, all.size());
        assertEquals(midnight(0).getTimeInMillis() / 1000, all.get(0).getDate());
        assertEquals(1000, all.get(0).getStep());
        BarChart chart = new BarChart(app, null);
        // The chart fills from the local store. Yesterday's 300 lands in the last bar and today's
        // 1000 is left out.
        PublicUtil.initChartData(chart);
        assertEquals(lastWeekLabels(), chart.getXLabels());
        assertEquals(Arrays.asList(0L, 0L, 0L, 0L, 0L, 0L, 300L), chart.getValues());
    }
}
