/*
 * Exercises the two profile pages and the person info screen by tapping views and dragging rulers
 * and birthday wheels with synthetic touch events. It then checks the labels and the values kept
 * in InfoShare. Profile one holds sex, height and weight and leads to profile two. Profile two
 * holds birthday and step length, starts the main window and sends the profile to the server. The
 * server's reply on a later login refills BMI, BFR and BMR. The person screen's replace button
 * reopens both pages, filled from the stored values.
 */
package com.selbedex.sport.ui;

import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.bigkoo.pickerview.lib.WheelView;
import com.selbedex.sport.MianPageActivity;
import com.selbedex.sport.R;
import com.selbedex.sport.util.PublicUtil;
import com.welnelix.util.shard.InfoShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.net.HttpURLConnection;
import java.net.URL;
import java.util.Calendar;

import static com.selbedex.sport.TestSupport.await;
import static com.selbedex.sport.TestSupport.server;
import static com.selbedex.sport.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The two profile pages and the person info screen. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * The year of the birthday wheel's first item, seventy years before now. In these tests, year
     * index i stands for firstYear + i.
     */
    private final int firstYear = Calendar.getInstance().get(Calendar.YEAR) - 70;

    @Before
    public void setUp() {
        server();
        PublicUtil.IS_OPEN_MAIN = false;
    }

    private static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    private static void tap(Activity activity, int id) {
        // Clicks, then runs the main looper so posted work and started activities are in place
        // before the next check.
        activity.findViewById(id).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static void drag(View view, float fromX, float fromY, float toX, float toY) {
        long t = SystemClock.uptimeMillis();
        // Sends one drag as a down, a single move halfway, and an up, spaced 50 ms apart.
        view.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, fromX, fromY, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 50, MotionEvent.ACTION_MOVE, (fromX + toX) / 2, (fromY + toY) / 2, 0));
        view.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, toX, toY, 0));
    }

    private static void ruler(Activity activity, int id, int steps) {
        // Drags leftward from x 2000 at 20 px per ruler step. For example, 20 steps drags to x
        // 1600.
        drag(activity.findViewById(id), 2000, 50, 2000 - steps * 20, 50);
    }

    private static void wheel(Activity activity, int id, int index) {
        WheelView wheel = activity.findViewById(id);
        // Drags by 60 px per item from the current item to index: upward for a higher index,
        // downward for a lower one. For example, going from item 6 to item 1 drags down 300 px.
        drag(wheel, 50, 9000, 50, 9000 - (index - wheel.getCurrentItem()) * 60);
    }

    private void save(String key, String value) {
        InfoShare.saveDataStr(app, key, value);
    }

    private String read(String key) {
        return InfoShare.readDataStr(app, key);
    }

    private void logIn(String name) {
        // Logs in with the pw password that the registration in this class uses.
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, new Intent()).setup().get();
        ((EditText) login.findViewById(R.id.user_name)).setText(name);
        ((EditText) login.findViewById(R.id.user_pwd)).setText("pw");
        tap(login, R.id.login_layout);
    }

    @Test
    public void profileOneTogglesSexDragsRulersAndSavesThenOpensProfileTwo() throws Exception {
        PerfectInfoOneActivity one = Robolectric.buildActivity(PerfectInfoOneActivity.class, new Intent()).setup().get();
        // Choosing a sex puts the long label on that side and returns the other side to its short
        // label.
        tap(one, R.id.m_ll_man);
        assertEquals("我是男生", text(one, R.id.m_tv_man));
        tap(one, R.id.m_ll_woman);
        assertEquals("我是女生", text(one, R.id.m_tv_woman));
        assertEquals("男", text(one, R.id.m_tv_man));

        ruler(one, R.id.m_line_height, 20);
        assertEquals("170cm", text(one, R.id.m_tv_height));
        ruler(one, R.id.m_line_weight, 15);
        assertEquals("51.5kg", text(one, R.id.m_tv_weight));

        // Saving stores all three values, starts profile two and finishes profile one.
        tap(one, R.id.m_title_right);
        startNext(PerfectInfoTwoActivity.class);
        assertTrue(one.isFinishing());
        assertEquals("女", read("user_sex"));
        assertEquals("170", read("user_height"));
        assertEquals("51.5", read("user_weight"));
    }

    @Test
    public void profileTwoSavesBirthdayStepAgeAndSendsTheProfileToTheServer() throws Exception {
        // Registers over HTTP so the login below finds the user. With no profile yet, that login
        // leads to profile one.
        HttpURLConnection register = (HttpURLConnection) new URL(server().baseUrl() + "/pedometer/login/register").openConnection();
        register.setDoOutput(true);
        register.getOutputStream().write("name=zhao_liu&password=pw&phone=13600000000".getBytes("UTF-8"));
        assertEquals(200, register.getResponseCode());
        logIn("zhao_liu");
        startNext(PerfectInfoOneActivity.class);
        // Profile one's values are stored directly instead of being set through its rulers.
        save("user_sex", "男");
        save("user_height", "170");
        save("user_weight", "65.3");

        PerfectInfoTwoActivity two = Robolectric.buildActivity(PerfectInfoTwoActivity.class, new Intent()).setup().get();
        // Year index 40, month index 1 (February) and day index 27 (the 28th).
        wheel(two, R.id.m_wv_year, 40);
        wheel(two, R.id.m_wv_month, 1);
        wheel(two, R.id.m_wv_day, 27);
        assertEquals((firstYear + 40) + "-02-28", text(two, R.id.m_tv_date));
        ruler(two, R.id.m_line_step, 12);
        assertEquals("62cm", text(two, R.id.m_tv_step));

        // Saving starts the main window and stores birthday, step and an age of 70 − 40 = 30
        // years, counted from the current year.
        tap(two, R.id.m_title_right);
        assertEquals(MianPageActivity.class.getName(),
                shadowOf(app).getNextStartedActivity().getComponent().getClassName());
        assertEquals((firstYear + 40) + "-02-28", read("user_birthday"));
        assertEquals("62", read("user_step"));
        assertEquals("30", read("user_age"));

        logIn("zhao_liu");
        // Logging in again reads back the profile sent on save. A non-empty BMR shows the reply
        // has been applied.
        await(() -> !read("user_BMR").isEmpty());
        assertEquals("65.3", read("user_weight"));
        // 22.60 agrees with 65.3 / (1.70 × 1.70) ≈ 22.595, and 1606.61 agrees with 66 + 13.7 ×
        // 65.3 + 5 × 170 − 6.8 × 30.
        assertEquals(22.60f, Float.parseFloat(read("user_BMI")), 0.01f);
        assertEquals(17.81f, Float.parseFloat(read("user_BFR")), 0.01f);
        assertEquals(1606.61f, Float.parseFloat(read("user_BMR")), 0.01f);
    }

    @Test
    public void birthdayWheelsFollowMonthLengthsAndLeapYears() {
        PerfectInfoTwoActivity two = Robolectric.buildActivity(PerfectInfoTwoActivity.class, new Intent()).setup().get();
        // Index 99 is past the last day, so the day wheel stops at the month's end. The label
        // shows the starting year index 36 and July.
        wheel(two, R.id.m_wv_day, 99);
        assertEquals((firstYear + 36) + "-07-31", text(two, R.id.m_tv_date));
        // Needs firstYear ≤ 2000 so the index is not negative. Moving to February of 2000 pulls
        // the 31st down to the 29th, a leap day.
        wheel(two, R.id.m_wv_year, 2000 - firstYear);
        wheel(two, R.id.m_wv_month, 1);
        assertEquals("2000-02-29", text(two, R.id.m_tv_date));
        wheel(two, R.id.m_wv_year, 2001 - firstYear);
        // In 2001, which is not a leap year, the day drops to 28.
        assertEquals("2001-02-28", text(two, R.id.m_tv_date));
        wheel(two, R.id.m_wv_year, 2004 - firstYear);
        wheel(two, R.id.m_wv_day, 99);
        // In 2004, pushing the day wheel to its end reaches 29.
        assertEquals("2004-02-29", text(two, R.id.m_tv_date));
        wheel(two, R.id.m_wv_month, 3);
        wheel(two, R.id.m_wv_day, 99);
        // April ends on the 30th and December on the 31st.
        assertEquals("2004-04-30", text(two, R.id.m_tv_date));
        wheel(two, R.id.m_wv_month, 11);
        wheel(two, R.id.m_wv_day, 99);
        assertEquals("2004-12-31", text(two, R.id.m_tv_date));
    }

    @Test
    public void personInfoShowsTheProfileAndReplaceRefillsBothProfilePages() throws Exception {
        // Set true for this test only, since setUp puts it back to false before the next one.
        PublicUtil.IS_OPEN_MAIN = true;
        save("user_sex", "女");
        save("user_height", "165");
        save("user_weight", "52.5");
        // The birthday is stored with an unpadded day, and the screens show it exactly as stored.
        save("user_birthday", "1990-03-5");
        save("user_step", "62");
        PersonInfoActivity person = Robolectric.buildActivity(PersonInfoActivity.class, new Intent()).setup().get();
        assertEquals("女", text(person, R.id.m_tv_sex));
        assertEquals("165cm", text(person, R.id.m_tv_height));
        assertEquals("52.5kg", text(person, R.id.m_tv_weight));
        assertEquals("1990-03-5", text(person, R.id.m_tv_birthday));
        assertEquals("62cm", text(person, R.id.m_tv_step));

        // Replace opens profile one filled from the stored values. Saving there opens profile two,
        // filled the same way.
        tap(person, R.id.m_tv_replace);
        PerfectInfoOneActivity one = startNext(PerfectInfoOneActivity.class);
        assertEquals("165cm", text(one, R.id.m_tv_height));
        assertEquals("52.5kg", text(one, R.id.m_tv_weight));
        assertEquals("我是女生", text(one, R.id.m_tv_woman));

        tap(one, R.id.m_title_right);
        PerfectInfoTwoActivity two = startNext(PerfectInfoTwoActivity.class);
        assertEquals("1990-03-5", text(two, R.id.m_tv_date));
        assertEquals("62cm", text(two, R.id.m_tv_step));
        // Day index 5 is the 6th, and the label keeps the unpadded day form.
        wheel(two, R.id.m_wv_day, 5);
        assertEquals("1990-03-6", text(two, R.id.m_tv_date));
    }
}
