/*
 * Walks a new user through the launcher's register and login screens against the shared test
 * server. It asserts which activity starts next, which screens finish, the toast text, and what
 * InfoShare holds afterwards. Login leads to profile page one until the server's profile has a
 * sex, and to the main window after that. sendProfile writes profile fields straight to the server
 * between logins to steer that choice.
 */
package com.selbedex.sport.ui;

import android.content.Intent;
import android.widget.EditText;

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
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

import static com.selbedex.sport.TestSupport.await;
import static com.selbedex.sport.TestSupport.server;
import static com.selbedex.sport.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** Register, then log in, from the launcher. */
@RunWith(RobolectricTestRunner.class)
public class AccountTest {

    @Before
    public void setUp() {
        // Starts the shared server on first use and points the HTTP setting at it.
        server();
        // Resets the static flag that another test class sets to true, so each test here starts
        // with it false.
        PublicUtil.IS_OPEN_MAIN = false;
    }

    private LoginActivity launch() {
        // Uses the package manager's launch intent, so the login screen is reached the way a
        // launcher reaches it.
        Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage("com.selbedex.sport");
        return Robolectric.buildActivity(LoginActivity.class, launch).setup().get();
    }

    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    private RegisterActivity register(String name, String password, String phone) throws Exception {
        LoginActivity login = launch();
        // The register entry starts RegisterActivity. startNext builds it from that intent before
        // the fields are filled.
        login.findViewById(R.id.rigster_layout).performClick();
        RegisterActivity register = startNext(RegisterActivity.class);
        type(register, R.id.user_name, name);
        type(register, R.id.user_pwd, password);
        type(register, R.id.user_phone, phone);
        register.findViewById(R.id.rigster_layout).performClick();
        return register;
    }

    private LoginActivity logIn(String name, String password) {
        LoginActivity login = launch();
        type(login, R.id.user_name, name);
        type(login, R.id.user_pwd, password);
        login.findViewById(R.id.login_layout).performClick();
        return login;
    }

    private static void sendProfile(String form) throws Exception {
        // Posts the form string straight to the server's profile update. Any status other than 200
        // fails the test.
        HttpURLConnection update = (HttpURLConnection) new URL(server().baseUrl() + "/pedometer/user-info/update").openConnection();
        update.setDoOutput(true);
        update.getOutputStream().write(form.getBytes("UTF-8"));
        assertEquals(200, update.getResponseCode());
    }

    @Test
    public void registerThenLogInOpensProfileThenMainWindowOnceTheServerHoldsTheSex() throws Exception {
        RegisterActivity register = register("li_lei", "pw1", "13800000000");
        // A successful registration returns to the login screen and finishes the register screen.
        startNext(LoginActivity.class);
        assertTrue(register.isFinishing());

        // a sex left on the phone by another user does not count for a user with no profile
        InfoShare.saveDataStr(register, "user_sex", "男");
        LoginActivity login = logIn("li_lei", "pw1");
        startNext(PerfectInfoOneActivity.class);
        assertTrue(login.isFinishing());
        // Login stores the entered name under yl_user_name.
        assertEquals("li_lei", InfoShare.readDataStr(login, "yl_user_name"));

        // a profile without sex and weight yet: stored as it is, profile 1/2 again
        String id = InfoShare.readDataStr(login, "yl_user_id");
        sendProfile("userId=" + id + "&sex=&weight=&bmi=20.1");
        logIn("li_lei", "pw1");
        startNext(PerfectInfoOneActivity.class);
        assertEquals("20.1", InfoShare.readDataStr(login, "user_BMI"));

        // the server's profile decides on a phone that holds none
        sendProfile("userId=" + id + "&sex=2&weight=52500");
        logIn("li_lei", "pw1");
        startNext(MianPageActivity.class);
        // The server's sex code 2 is stored as 女, replacing the 男 written earlier.
        assertEquals("女", InfoShare.readDataStr(login, "user_sex"));
    }

    @Test
    public void takenNameShowsTheServersMessageAndEmptyFieldSendsNothing() throws Exception {
        // The first registration takes the name, so the second with the same name must fail.
        register("han_mei", "pw", "13900000000");
        startNext(LoginActivity.class);

        RegisterActivity again = register("han_mei", "other", "13900000001");
        // The toast appears only after the server replies, so the test waits for it.
        await(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("该用户名已被注册", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());

        // An empty name should lead nowhere. After a short wait and an idle, no activity has
        // started.
        register("", "pw", "13900000002");
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
    }

    @Test
    public void wrongPasswordStaysOnTheLoginScreen() throws Exception {
        register("wang_wu", "right", "13700000000");
        startNext(LoginActivity.class);
        LoginActivity login = logIn("wang_wu", "wrong");
        // There is no event to wait for when nothing should happen, so the test sleeps through any
        // reply and then drains the main looper before checking.
        Thread.sleep(300);
        shadowOf(android.os.Looper.getMainLooper()).idle();
        assertNull(shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity());
        assertFalse(login.isFinishing());
    }
}
