package com.selbedex.sport;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.TransitionDrawable;
import android.os.Looper;
import android.widget.ImageView;

import com.bumptech.glide.load.resource.bitmap.GlideBitmapDrawable;

import com.selbedex.server.PedometerServer;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/**
 * The tests' share of the host: one stand-in server for the run, with the HTTP setting pointing at it,
 * a wait that runs the main looper until the app has had its answer, the check that an image has
 * loaded, and the start of the activity the app asked for.
 */
public class TestSupport {
    private static PedometerServer server;

    public static synchronized PedometerServer server() {
        if (server == null) {
            server = PedometerServer.start();
        }
        System.setProperty("okhttp.stub.base", server.baseUrl());
        return server;
    }

    /** Runs the main looper until done holds (server answers arrive on it), at most ten seconds. */
    public static void await(Callable<Boolean> done) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (!done.call()) {
            if (System.currentTimeMillis() > end) {
                throw new AssertionError("timed out");
            }
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }

    /** Whether Glide has put its loaded image in the view, as it is or at the end of a cross-fade. */
    public static boolean loaded(ImageView view) {
        Drawable shown = view.getDrawable();
        if (shown instanceof TransitionDrawable) {
            shown = ((TransitionDrawable) shown).getDrawable(1);
        }
        return shown instanceof GlideBitmapDrawable;
    }

    /** Waits for the activity the app starts next, checks its class and starts it from that intent. */
    public static <T extends Activity> T startNext(Class<T> type) throws Exception {
        final Intent[] next = new Intent[1];
        await(() -> (next[0] = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null);
        assertEquals(type.getName(), next[0].getComponent().getClassName());
        return Robolectric.buildActivity(type, next[0]).setup().get();
    }
}
