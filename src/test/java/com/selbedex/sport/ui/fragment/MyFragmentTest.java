/*
 * Drives the main window's mine tab under Robolectric and checks both what it shows and what it
 * does. openMineTab seeds a profile through InfoShare, starts MianPageActivity, switches to the
 * tab and returns the MyFragment view, which the assertions read through text and assertShown. The
 * stored helper reads back the saved user_BMI, user_BFR and user_BMR values, so the tests check
 * the screen and the preferences together. The exit-login test uses the confirmation dialog twice,
 * cancel before sure, because sure finishes the activities that the cancel checks rely on.
 */
package com.selbedex.sport.ui.fragment;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.TextView;

import com.selbedex.sport.MianPageActivity;
import com.selbedex.sport.R;
import com.selbedex.sport.ui.PerfectInfoOneActivity;
import com.selbedex.sport.ui.PersonInfoActivity;
import com.selbedex.sport.util.PublicUtil;
import com.welnelix.util.shard.InfoShare;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import static com.selbedex.sport.TestSupport.server;
import static com.selbedex.sport.TestSupport.startNext;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The mine tab of the main window and its exit login. */
@RunWith(RobolectricTestRunner.class)
public class MyFragmentTest {
    /**
     * The application context whose preferences and cache directory are used by both the tab code
     * and the assertions.
     */
    private final Context app = RuntimeEnvironment.getApplication();
    /**
     * Kept from openMineTab so the exit-login test can check that the main activity is finishing.
     */
    private MianPageActivity main;

    @Before
    public void setUp() {
        server();
    }

    /**
     * The preference writes must come before the activity is built, because the tab reads the
     * profile when it is shown. Idling the main looper runs the fragment transaction queued by the
     * tab click; without it, getFragments may not yet hold MyFragment and the method throws.
     */
    private View openMineTab(String sex, String age, String height, String weight) {
        InfoShare.saveDataStr(app, "user_sex", sex);
        InfoShare.saveDataStr(app, "user_age", age);
        InfoShare.saveDataStr(app, "user_height", height);
        InfoShare.saveDataStr(app, "user_weight", weight);
        InfoShare.saveDataStr(app, "user_step", "60");
        InfoShare.saveDataStr(app, "user_birthday", "1995-01-01");
        // setup() takes the activity through create, start and resume, so its views exist for
        // findViewById.
        main = Robolectric.buildActivity(MianPageActivity.class, new Intent(app, MianPageActivity.class)).setup().get();
        main.findViewById(R.id.m_tv_tab_my).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            if (fragment instanceof MyFragment) {
                return fragment.getView();
            }
        }
        throw new AssertionError("mine tab not shown");
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }

    /**
     * Parses a stored preference as a float; an empty or missing value makes parseFloat throw,
     * which fails the test.
     */
    private float stored(String key) {
        return Float.parseFloat(InfoShare.readDataStr(app, key));
    }

    private static void assertShown(View mine, String bmi, String bmiType, String fat, String fatType, String bmr) {
        assertEquals(bmi, text(mine, R.id.BMI_txt));
        assertEquals(bmiType, text(mine, R.id.m_tv_BMI_type));
        assertEquals(fat, text(mine, R.id.body_fat_txt));
        assertEquals(fatType, text(mine, R.id.m_tv_tizhi_type));
        assertEquals(bmr, text(mine, R.id.base_metabolic_rate_txt));
    }

    // A man's figures computed, shown, stored; the person row and "replace" open their pages.
    @Test
    public void manSeesComputedFiguresAndOpensHisPages() throws Exception {
        // For 70 kg and 175 cm the BMI is 70 / 1.75² = 22.857; it is shown rounded to one decimal
        // as 22.9 and stored unrounded.
        View mine = openMineTab("男", "30", "175", "70");
        assertEquals("男", text(mine, R.id.mine_sex));
        assertEquals("30", text(mine, R.id.mine_age));
        assertShown(mine, "22.9", "(健康)", "18.1", "%(标准)", "1696.0(Kcal)");
        assertEquals(View.VISIBLE, mine.findViewById(R.id.m_ll_tizhi_man).getVisibility());
        assertEquals(View.GONE, mine.findViewById(R.id.m_ll_tizhi_woman).getVisibility());
        assertEquals(22.857f, stored("user_BMI"), 0.01f);
        assertEquals(18.13f, stored("user_BFR"), 0.01f);
        assertEquals(1696f, stored("user_BMR"), 0.01f);

        // startNext is given the class each click is expected to start, so these lines check where
        // the person row and the replace link lead.
        mine.findViewById(R.id.person_title_layout).performClick();
        startNext(PersonInfoActivity.class);
        mine.findViewById(R.id.m_tv_replace).performClick();
        startNext(PerfectInfoOneActivity.class);
    }

    // A woman sees the women's body-fat row and category, the men's row hidden.
    @Test
    public void womanSeesTheWomensBodyFatRow() {
        View mine = openMineTab("女", "30", "160", "50");
        // 50 kg at 160 cm gives 50 / 1.6² = 19.53, shown as 19.5; the body fat of 24.9375 is shown
        // as 24.9 with the women's category.
        assertShown(mine, "19.5", "(健康)", "24.9", "%(偏瘦)", "1282.0(Kcal)");
        assertEquals(View.GONE, mine.findViewById(R.id.m_ll_tizhi_man).getVisibility());
        assertEquals(View.VISIBLE, mine.findViewById(R.id.m_ll_tizhi_woman).getVisibility());
        assertEquals(24.9375f, stored("user_BFR"), 0.01f);
    }

    // Stored BMI, body fat and BMR are shown as they are, not recomputed from the profile.
    @Test
    public void storedFiguresAreUsedInsteadOfRecomputed() {
        // Written before openMineTab builds the activity, so the tab finds these values already
        // present.
        InfoShare.saveDataStr(app, "user_BMI", "45.0");
        InfoShare.saveDataStr(app, "user_BFR", "12.5");
        InfoShare.saveDataStr(app, "user_BMR", "1500");
        View mine = openMineTab("男", "30", "175", "70");
        // 45.0 falls in the top BMI band and 12.5 in the second men's body-fat band, the same
        // bands RulesTest pins down; the exact checks that follow show nothing was overwritten.
        assertShown(mine, "45.0", "(肥胖)", "12.5", "%(偏瘦)", "1500.0(Kcal)");
        assertEquals(45f, stored("user_BMI"), 0f);
        assertEquals(12.5f, stored("user_BFR"), 0f);
        assertEquals(1500f, stored("user_BMR"), 0f);
    }

    // Exit login asks first; cancel keeps all, sure clears data and cache and finishes every activity.
    @Test
    public void exitLoginCancelKeepsAllSureClearsAndFinishesEverything() throws Exception {
        // A file in the cache directory that only the sure branch should delete.
        File cached = new File(app.getCacheDir(), "head.jpg");
        assertTrue(cached.createNewFile());
        View mine = openMineTab("男", "30", "175", "70");
        assertEquals("退出登录", text(mine, R.id.m_title_right));
        // Opens a second activity so the sure branch can be seen to finish activities other than
        // the main one.
        mine.findViewById(R.id.m_tv_replace).performClick();
        PerfectInfoOneActivity profile = startNext(PerfectInfoOneActivity.class);

        mine.findViewById(R.id.m_title_right).performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("取消", text(dialog.getWindow().getDecorView(), R.id.m_tv_cancel));
        // After cancel, the profile, the cache file and the main activity must all be untouched.
        dialog.findViewById(R.id.m_tv_cancel).performClick();
        assertFalse(dialog.isShowing());
        assertEquals("男", InfoShare.readDataStr(app, "user_sex"));
        assertTrue(cached.exists());
        assertFalse(main.isFinishing());

        // The dialog is fetched again because each click shows a fresh one.
        mine.findViewById(R.id.m_title_right).performClick();
        dialog = ShadowDialog.getLatestDialog();
        assertEquals("确定", text(dialog.getWindow().getDecorView(), R.id.m_tv_sure));
        dialog.findViewById(R.id.m_tv_sure).performClick();
        // Cleared preferences read back as an empty string, for the profile and the computed
        // figures alike.
        assertEquals("", InfoShare.readDataStr(app, "user_sex"));
        assertEquals("", InfoShare.readDataStr(app, "user_BMI"));
        assertFalse(cached.exists());
        assertTrue(main.isFinishing());
        assertTrue(profile.isFinishing());
        assertFalse(PublicUtil.IS_OPEN_MAIN);
    }
}
