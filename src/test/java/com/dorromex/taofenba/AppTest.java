package com.dorromex.taofenba;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.util.PreferencesUtils;

import org.junit.After;
import org.junit.BeforeClass;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.Collections;
import java.util.UUID;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

/** Starts the server replacement once per JVM; screens run against it as in the app. */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    /**
     * Runs before each test class, but startOnce keeps a single server, so data changed by one
     * test stays for the next.
     */
    @BeforeClass
    public static void startServer() {
        Server.startOnce();
    }

    /** no job sends a token or a password over plain http */
    @After
    public void noTokenOrPasswordInCleartext() {
        // Runs after every test: any token or password the server saw over plain http fails that
        // test.
        assertEquals(Collections.emptySet(), Server.cleartext());
    }

    protected static <T extends Activity> T start(Class<T> clazz) {
        return start(clazz, new Intent());
    }

    protected static <T extends Activity> T start(Class<T> clazz, Intent intent) {
        intent.setClass(RuntimeEnvironment.getApplication(), clazz);
        // setup() takes the activity through create, start and resume; settle then lets its first
        // requests finish.
        T activity = Robolectric.buildActivity(clazz, intent).setup().get();
        Host.settle();
        return activity;
    }

    /** clicks the view and waits for the server's answer */
    protected static void click(View view) {
        view.performClick();
        Host.settle();
    }

    /**
     * the colour at the centre of the view as drawn once it shows something other than {@code from}
     * (images load on Glide's threads and fade in): waits up to 5 s, then gives what it shows
     */
    protected static int centreOnceChanged(View view, int from) throws InterruptedException {
        // The view must already be laid out; a zero width or height makes createBitmap throw.
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        int centre = from;
        // 50 tries at 100 ms each, so up to 5 s.
        for (int i = 0; i < 50 && centre == from; i++) {
            Thread.sleep(100);
            Host.settle();
            // The first draw starts the load. After the clock moves 500 ms, the second draw
            // catches the end of the fade-in.
            view.draw(new Canvas(bitmap));
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            view.draw(new Canvas(bitmap));
            // The pixel at half width and half height.
            centre = bitmap.getPixel(bitmap.getWidth() / 2, bitmap.getHeight() / 2);
        }
        return centre;
    }

    protected static String toast() {
        return ShadowToast.getTextOfLatestToast();
    }

    protected static String pref(String key) {
        return PreferencesUtils.getString(RuntimeEnvironment.getApplication(), key);
    }

    /** the next activity the app started, or null */
    protected static Intent nextStarted() {
        // Each call takes one entry off the queue, so a second call gives the next start or null.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    /** logs the member with this phone in, as a login would: a fresh token on the server and in the app */
    protected static JSONObject signIn(String phone) {
        // The phone must belong to a stored member, or the put below throws.
        JSONObject member = Server.store().find("members", "phone", phone);
        // A random UUID without dashes: 32 hex characters.
        String token = UUID.randomUUID().toString().replace("-", "");
        member.put("token", token);
        // Only token, id and nickname are written. The login_sucess flag is left alone, but the
        // token is enough for UIHelper.isLogin.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", token);
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "id", member.getString("id"));
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "nickname", member.getString("nickname"));
        return member;
    }
}
