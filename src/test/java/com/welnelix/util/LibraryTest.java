/*
 * Robolectric tests that drive the library's parts through a small host activity and the test
 * server: BaseActivity's state views, the head-image sheet and crop screen, the prompt, login and
 * wheel dialogs, the permission check, the APK download service, the looping banner and YlHttp's
 * callbacks. The helpers build a Screen, run the paused main looper so posted work takes effect,
 * and read the newest dialog. Each HTTP case turns YlHttp's four callbacks into tagged entries of
 * one list and waits for the first. The network cases need the server from TestSupport running,
 * and the step post made while offline is checked afterwards by a query that must find nothing for
 * its user.
 */
package com.welnelix.util;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Looper;
import android.os.SystemClock;
import android.provider.MediaStore;
import android.provider.Settings;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.selbedex.sport.bean.StepBean;
import com.selbedex.sport.bean.UserInfoBean;
import com.selbedex.sport.util.SelectDialog;
import com.welnelix.util.baseactivity.BaseActivity;
import com.welnelix.util.baseactivity.YlView;
import com.welnelix.util.clip_img.ClipActivity;
import com.welnelix.util.clip_img.UploadHeadDialog;
import com.welnelix.util.currency.LoginDialog;
import com.welnelix.util.currency.YlDialog;
import com.welnelix.util.currency.YlPermission;
import com.welnelix.util.download_apk.DownLoadApk;
import com.welnelix.util.download_apk.DownloadService;
import com.welnelix.util.http.CodeMsgBean;
import com.welnelix.util.http.CodeType;
import com.welnelix.util.http.IUpdateUI;
import com.welnelix.util.http.YlHttp;
import com.welnelix.util.http.operation.Z_RequestParams;
import com.welnelix.util.http.url.Z_Url;
import com.welnelix.util.pager_adapter.PageAdapter;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.TimeUnit;
import java.util.function.Consumer;

import static com.selbedex.sport.TestSupport.await;
import static com.selbedex.sport.TestSupport.loaded;
import static com.selbedex.sport.TestSupport.server;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** The library's screens, dialogs, permission check, download, banner and HTTP. */
@RunWith(RobolectricTestRunner.class)
public class LibraryTest {

    /**
     * Smallest BaseActivity the tests can host: its root view is the step_date view, which the
     * state-view test expects to vanish while a loading, error or empty view shows and to come
     * back as the same instance.
     */
    @YlView(R.layout.data_item_layout)
    public static class Screen extends BaseActivity {
        int errorClicks;

        public View getRootView() {
            return findViewById(R.id.step_date);
        }

        public void initView() {
        }

        /**
         * Counts taps so the test can check that tapping the error text reaches the activity.
         */
        public void onErrorClick() {
            errorClicks++;
        }
    }

    /**
     * setup() takes the activity through create, start and resume, so its views are laid out
     * before a test touches them.
     */
    private static Screen host() {
        return Robolectric.buildActivity(Screen.class).setup().get();
    }

    /**
     * Robolectric keeps the main looper paused; running one second of it executes posted runnables
     * and short delays such as dialog shows, dismissals and load callbacks.
     */
    private static void idle() {
        shadowOf(Looper.getMainLooper()).idleFor(1, TimeUnit.SECONDS);
    }

    /**
     * Idles first, because a dialog shown through a post would not yet be the latest one.
     */
    private static Dialog shown() {
        idle();
        return ShadowDialog.getLatestDialog();
    }

    /**
     * Idles after the click so a dismissal or callback posted by the handler has run before the
     * test checks it.
     */
    private static void click(Dialog dialog, int id) {
        dialog.findViewById(id).performClick();
        idle();
    }

    private static String text(Dialog dialog, int id) {
        return ((TextView) dialog.findViewById(id)).getText().toString();
    }

    /**
     * Sends only DOWN and UP, with no MOVE between them: the finger goes from y 400 up to 370 - 60
     * * items, a rise of 30 + 60 * items pixels. With the stub wheel's 60 px per item and integer
     * division this gives exactly items; for 2 the UP is at 250, 150 px / 60 = 2. The extra 30 px
     * keeps the result clear of a rounding edge.
     */
    private static void drag(View wheel, int items) {
        long t = SystemClock.uptimeMillis();
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 50, 400, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t + 100, MotionEvent.ACTION_UP, 50, 370 - 60 * items, 0));
    }

    /**
     * Each callback leaves a distinct entry: the parsed bean itself, or a string tagged "error ",
     * "fail " or "noData", so one list shows which branch the client took.
     */
    private <T> YlHttp<T> http(Class<T> clazz, List<Object> got) {
        return new YlHttp<>(RuntimeEnvironment.getApplication(), clazz, new IUpdateUI<T>() {
            public void success(T t) {
                got.add(t);
            }

            public void error(String message) {
                got.add("error " + message);
            }

            public void failCode(CodeMsgBean codeMsgBean) {
                got.add("fail " + codeMsgBean.getMsg());
            }

            public void noData() {
                got.add("noData");
            }
        });
    }

    /**
     * Blocks until some callback has fired and returns only the first outcome; anything recorded
     * later is ignored.
     */
    private <T> Object call(Class<T> clazz, Consumer<YlHttp<T>> request) throws Exception {
        List<Object> got = new ArrayList<>();
        request.accept(http(clazz, got));
        await(() -> !got.isEmpty());
        return got.get(0);
    }

    @Test
    public void baseActivitySwapsItsViewForLoadingErrorAndEmptyAndBack() {
        // The order matters: each show call replaces whatever state view came before, which the
        // null lookups below confirm one by one.
        Screen screen = host();
        View data = screen.findViewById(R.id.step_date);
        screen.showLoadingView();
        assertNull(screen.findViewById(R.id.step_date));
        screen.showErrorView("failed");
        TextView error = screen.findViewById(R.id.vary_error_txt);
        assertEquals("failed", error.getText());
        error.performClick();
        assertEquals(1, screen.errorClicks);
        screen.showEmptyView("empty");
        assertNull(screen.findViewById(R.id.vary_error_txt));
        assertEquals("empty", ((TextView) screen.findViewById(R.id.vary_empty_txt)).getText());
        screen.showDataView();
        assertNull(screen.findViewById(R.id.vary_empty_txt));
        // The data view is the same instance as before loading, not a fresh inflation.
        assertEquals(data, screen.findViewById(R.id.step_date));
    }

    @Test
    public void headImageSheetPicksFromAlbumAndClipCropsSquareAtMost512() throws Exception {
        Screen screen = host();
        UploadHeadDialog.showDialog(screen);
        Dialog sheet = shown();
        // Choosing the album must start a pick for a result with the images uri and the dialog's
        // request code, and close the sheet.
        click(sheet, R.id.m_tv_picture);
        ShadowActivity.IntentForResult pick = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(Intent.ACTION_PICK, MediaStore.Images.Media.EXTERNAL_CONTENT_URI, UploadHeadDialog.REQUEST_CODE_PICTURE),
                Arrays.asList(pick.intent.getAction(), pick.intent.getData(), pick.requestCode));
        assertFalse(sheet.isShowing());
        UploadHeadDialog.showDialog(screen);
        click(shown(), R.id.m_tv_camera);
        Intent camera = shadowOf(screen).getNextStartedActivityForResult().intent;
        Uri shot = camera.getParcelableExtra(MediaStore.EXTRA_OUTPUT);
        // The camera is given a content uri whose last segment is the file name of mCameraPath,
        // plus write permission on it, so the camera can store the shot there.
        assertEquals("content://com.selbedex.sport.fileprovider/dcim/" + new File(UploadHeadDialog.mCameraPath).getName(), shot.toString());
        assertTrue((camera.getFlags() & Intent.FLAG_GRANT_WRITE_URI_PERMISSION) != 0);

        // A 1000x600 source: a square centre crop of it is 600x600, and a 512 limit scales that by
        // 512/600 to the 512x512 asserted below.
        File source = new File(screen.getFilesDir(), "head.png");
        try (FileOutputStream out = new FileOutputStream(source)) {
            Bitmap.createBitmap(1000, 600, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        UploadHeadDialog.toClipActivity(screen, source.getAbsolutePath());
        ShadowActivity.IntentForResult clipStart = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(ClipActivity.class.getName(), clipStart.intent.getComponent().getClassName());
        // The crop screen is built from the very intent the app started, so all of its crop extras
        // reach it.
        ClipActivity clip = Robolectric.buildActivity(ClipActivity.class, clipStart.intent).setup().get();
        // The image-load callback is delivered through post(), so the looper must run before the
        // clip button has a loaded image to cut.
        idle();
        clip.findViewById(R.id.m_tv_clip).performClick();
        assertEquals(Activity.RESULT_OK, shadowOf(clip).getResultCode());
        // The cropped file is passed back as the "path" extra of the result intent.
        Bitmap crop = BitmapFactory.decodeFile(shadowOf(clip).getResultIntent().getStringExtra("path"));
        assertEquals("512x512", crop.getWidth() + "x" + crop.getHeight());

        // an image that did not load leaves nothing to crop: no result
        Intent missing = new Intent(clipStart.intent).putExtra("com.kevin.crop.InputUri", Uri.fromFile(new File(screen.getFilesDir(), "none.png")));
        // A copy of the crop intent in which only the input uri changes, pointing at a file that
        // was never written.
        ClipActivity none = Robolectric.buildActivity(ClipActivity.class, missing).setup().get();
        idle();
        none.findViewById(R.id.m_tv_clip).performClick();
        assertFalse(none.isFinishing());
    }

    @Test
    public void dialogsReportTheTappedButtonAndSelectDialogTheWheelsItems() {
        Screen screen = host();
        List<Object> got = new ArrayList<>();
        // The listener receives the tapped button's type string.
        YlDialog.showDialog(screen, "quit?", got::add);
        Dialog prompt = shown();
        assertEquals("quit?", text(prompt, R.id.m_tv_content));
        // A second prompt opens while the first is still up; tapping cancel on the first must
        // close only the first and leave this one showing.
        YlDialog.showDialog(screen, "later", type -> got.add("later " + type));
        Dialog later = shown();
        click(prompt, R.id.m_tv_cancel);
        assertFalse(prompt.isShowing());
        assertTrue(later.isShowing());
        click(later, R.id.m_tv_sure);
        assertEquals(Arrays.asList("取消", "later 确定"), got);
        assertFalse(later.isShowing());

        // Both login dialogs report their button through onClick(View); the asserted list shows
        // the ids of the tapped views and no type strings.
        LoginDialog.OnDialogOnClickListener login = new LoginDialog.OnDialogOnClickListener() {
            public void onClick(String type) {
                got.add(type);
            }

            public void onClick(View v) {
                got.add(v.getId());
            }
        };
        LoginDialog.showLoginDialog(screen, login);
        Dialog notLogged = shown();
        assertEquals(screen.getString(R.string.donot_login_content), text(notLogged, R.id.m_tv_content));
        click(notLogged, R.id.bind_card_btn);
        LoginDialog.showWorkOutDialog(screen, "note", "elsewhere", "ok", login);
        Dialog workOut = shown();
        assertEquals("elsewhere", text(workOut, R.id.dialog_content));
        click(workOut, R.id.dialog_ok_layout);
        assertEquals(Arrays.asList("取消", "later 确定", R.id.bind_card_btn, R.id.dialog_ok_layout), got);
        assertFalse(notLogged.isShowing() || workOut.isShowing());

        got.clear();
        List<String> cm = Arrays.asList("170", "171", "172", "173");
        // One-wheel dialogs leave the second value empty, hence "172|" with nothing after the bar.
        SelectDialog.OnSelectListener listener = (one, two) -> got.add(one + "|" + two);
        SelectDialog.showDialogOne(screen, cm, listener);
        Dialog dialog = shown();
        drag(dialog.findViewById(R.id.optionsOne), 2);
        click(dialog, R.id.tv_sure);

        SelectDialog.showDialogOneLabel(screen, cm, "cm", "height", listener);
        dialog = shown();
        assertEquals("height", text(dialog, R.id.m_tv_title));
        // Nine items down a four-item list goes past its end; the asserted "173" is the last
        // entry, so the wheel stops there rather than wrapping.
        drag(dialog.findViewById(R.id.optionsOne), 9);
        click(dialog, R.id.tv_sure);

        SelectDialog.showDialogTwo(screen, cm, Arrays.asList("50", "51", "52"), "cm", "kg", listener);
        dialog = shown();
        drag(dialog.findViewById(R.id.options1), 1);
        drag(dialog.findViewById(R.id.options2), 2);
        click(dialog, R.id.tv_sure);
        // One entry per confirm, in order: the single wheel, the labelled wheel, then the pair
        // "171" and "52".
        assertEquals(Arrays.asList("172|", "173|", "171|52"), got);
    }

    @Test
    public void permissionCallsBackWhenGrantedAndOffersSettingsWhenDenied() {
        Screen screen = host();
        List<String> got = new ArrayList<>();
        YlPermission.OnPermissionListener listener = new YlPermission.OnPermissionListener() {
            public void onPermissionAgree() {
                got.add("agree");
            }

            public void onPermissionRefuse(String... perssions) {
            }
        };
        ShadowApplication app = shadowOf(RuntimeEnvironment.getApplication());
        // Only one permission of the storage group is granted, so the check still lacks some and
        // shows the explanation dialog instead of agreeing.
        app.grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        YlPermission.getPermission().checkPermission(screen, YlPermission.PERMISSIONS_STORAGE, listener);
        Dialog dialog = shown();
        assertEquals("去打开", text(dialog, R.id.m_tv_sure));
        click(dialog, R.id.m_tv_sure);
        // The dialog's button opens this app's details page in Settings for a result under
        // PERMISSION_CODE.
        ShadowActivity.IntentForResult settings = shadowOf(screen).getNextStartedActivityForResult();
        assertEquals(Arrays.asList(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Uri.parse("package:com.selbedex.sport"), YlPermission.PERMISSION_CODE),
                Arrays.asList(settings.intent.getAction(), settings.intent.getData(), settings.requestCode));

        // With the whole group granted, the listener is called synchronously, without the looper
        // being run, and only this once: the first check did not call it.
        app.grantPermissions(YlPermission.PERMISSIONS_STORAGE);
        YlPermission.getPermission().checkPermission(screen, YlPermission.PERMISSIONS_STORAGE, listener);
        assertEquals(Arrays.asList("agree"), got);
    }

    @Test
    public void downloadServiceSavesTheApkAndAsksToInstallIt() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // loadUrl only starts DownloadService; the test then runs the service itself.
        DownLoadApk.getDownLoadApk().loadUrl(app, server().baseUrl() + "/pedometer/img/exam.png");
        Intent start = shadowOf(app).getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        Intent[] install = new Intent[1];
        // The download runs off the main thread, so the test polls until the install activity has
        // been started.
        await(() -> (install[0] = shadowOf(app).getNextStartedActivity()) != null);
        // The file is stored under filesDir with the last path segment of the URL as its name, and
        // must match the server's resource byte for byte.
        File apk = new File(app.getFilesDir(), "exam.png");
        assertEquals(Arrays.asList(Intent.ACTION_VIEW, Uri.fromFile(apk), "application/vnd.android.package-archive"),
                Arrays.asList(install[0].getAction(), install[0].getData(), install[0].getType()));
        assertArrayEquals(Files.readAllBytes(new File("stubs/server/resources/exam.png").toPath()), Files.readAllBytes(apk.toPath()));
    }

    @Test
    public void bannerLoopsShowsEachPagesImageAndItsDotFollows() throws Exception {
        Screen screen = host();
        ViewPager pager = new ViewPager(screen);
        LinearLayout dots = new LinearLayout(screen);
        String png = server().baseUrl() + "/pedometer/img/exam.png";
        // With more than one image the count is Integer.MAX_VALUE >> 3 so the pager can keep
        // going; with a single image it is just 1.
        PageAdapter banner = new PageAdapter(screen, Arrays.asList("", png, ""), pager, dots);
        assertEquals(Integer.MAX_VALUE >> 3, banner.getCount());
        assertEquals(1, new PageAdapter(screen, Arrays.asList(png), new ViewPager(screen), new LinearLayout(screen)).getCount());
        pager.setAdapter(banner);
        // Position 4 over three images lands on the second of them (4 mod 3 is 1), so only dot 1
        // takes the "true" drawable.
        pager.setCurrentItem(4);
        for (int i = 0; i < 3; i++) {
            assertEquals(i == 1 ? R.drawable.home_page_banner_yuan_dian_true : R.drawable.home_page_banner_yuan_dian_false,
                    shadowOf(dots.getChildAt(i).getBackground()).getCreatedFromResId());
        }
        // Page 4 is the PNG entry, so its ImageView must finish loading that image from the
        // server.
        ImageView page = (ImageView) banner.instantiateItem(new LinearLayout(screen), 4);
        await(() -> loaded(page));

        // no images: one page, and a tap on it reports no item
        PageAdapter none = new PageAdapter(screen, new ArrayList<>(), new ViewPager(screen), new LinearLayout(screen));
        // The listener fails the test if the click below reports any position.
        none.setOnPagerItemListener(position -> fail("item " + position));
        ((View) none.instantiateItem(new LinearLayout(screen), 0)).performClick();
    }

    @Test
    public void stepsPostedAsJsonComeBackAndOfflineSendsNothing() throws Exception {
        // postStep, get, code "2", no network
        server();
        ConnectivityManager cm = (ConnectivityManager) RuntimeEnvironment.getApplication().getSystemService(Context.CONNECTIVITY_SERVICE);
        // Kept so the real network can be restored once the offline case is done.
        NetworkInfo online = cm.getActiveNetworkInfo();
        String body = "{\"userId\":\"http_on\",\"date\":\"2024-03-02\",\"step\":\"1234\"}";
        shadowOf(cm).setActiveNetworkInfo(null);
        http(CodeMsgBean.class, new ArrayList<>()).postStep(Z_Url.ADD_STEP, body.replace("http_on", "http_off"), false);
        // Offline, the post is not sent and a toast shows the no-network code; the "noData" query
        // for http_off at the end shows that nothing reached the server.
        assertEquals(CodeType.CodeNONet.getCode(), ShadowToast.getTextOfLatestToast());
        shadowOf(cm).setActiveNetworkInfo(online);

        // codes given to one client stay its own: a later default client still takes "1" as success
        new YlHttp<>(RuntimeEnvironment.getApplication(), "200", "500", CodeMsgBean.class, null);
        assertEquals("1", ((CodeMsgBean) call(CodeMsgBean.class, h -> h.postStep(Z_Url.ADD_STEP, body, false))).getCode());
        // The date range spans the day before and after the posted date, so the one posted record
        // comes back.
        Object steps = call(StepBean.class, h -> h.get(Z_Url.FIND_STEP, Z_RequestParams.selectStep("http_on", "2024-03-01", "2024-03-03"), false));
        StepBean.Step step = ((StepBean) steps).getData().get(0);
        assertEquals("2024-03-02 1234", step.getDate() + " " + step.getStep());
        assertEquals("noData", call(StepBean.class, h -> h.get(Z_Url.FIND_STEP, Z_RequestParams.selectStep("http_off", "2024-03-01", "2024-03-03"), false)));
    }

    @Test
    public void formPostsReachTheServerAndFailuresTakeTheirBranch() throws Exception {
        // post, postWeb, code "0", 404, unparsable answer
        server();
        call(CodeMsgBean.class, h -> h.postWeb(Z_Url.UPDATE_USERINFO, Z_RequestParams.findInfo("http_web"), false));
        // Posting with the user id returns a bean that carries that same id.
        Object info = call(UserInfoBean.class, h -> h.post(Z_Url.FIND_USERINFO, Z_RequestParams.findInfo("http_web"), false));
        assertEquals("http_web", ((UserInfoBean) info).getData().getUserId());
        // An unknown user gets a non-success code, which goes to failCode with the server's
        // message.
        assertEquals("fail 用户名或密码错误", call(CodeMsgBean.class, h -> h.post(Z_Url.URL_LOGIN, Z_RequestParams.getLogin("http_nobody", "pw"), false)));
        // A missing path ends in error with the no-data code; this call is the only one here
        // passing true, and the latest dialog must be closed once the error has arrived.
        assertEquals("error " + CodeType.CodeNoData.getCode(), call(CodeMsgBean.class, h -> h.get("http://service.example/pedometer/no/such", true)));
        assertFalse(ShadowDialog.getLatestDialog().isShowing());

        // A PNG body cannot be parsed into the bean, so it too takes the error branch with the
        // no-data code.
        assertEquals("error " + CodeType.CodeNoData.getCode(), call(CodeMsgBean.class, h -> h.get("http://service.example/pedometer/img/exam.png", false)));
    }
}
