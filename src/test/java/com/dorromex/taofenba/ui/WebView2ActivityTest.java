/*
 * Robolectric tests for the web page screen. The screen loads the url it is given. A tapped link,
 * fed straight to its WebViewClient, does one of three things: it downloads a package and hands it
 * to the installer, it reports a failed download, or, for a pay link whose app is missing, it
 * leaves the page open.
 */
package com.dorromex.taofenba.ui;

import android.app.Dialog;
import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.net.UrlUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;

import stubs.launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class WebView2ActivityTest extends AppTest {

    /**
     * Returns the last WebView among the direct children of the activity_main layout, or null when
     * there is none.
     */
    private static WebView web(WebView2Activity activity) {
        LinearLayout parent = activity.findViewById(R.id.activity_main);
        WebView web = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof WebView) web = (WebView) parent.getChildAt(i);
        }
        return web;
    }

    /** the page shows the agreement and the user taps a link to this address */
    private static WebView2Activity tapLink(String url) {
        WebView2Activity activity = start(WebView2Activity.class, new Intent().putExtra("url", UrlUtils.agreement));
        WebView web = web(activity);
        // Calls the client the way the WebView would when the user taps a link to this url.
        shadowOf(web).getWebViewClient().shouldOverrideUrlLoading(web, url);
        return activity;
    }

    /** lets the download thread and the main looper run until the condition holds, at most 10 s */
    private static void waitFor(java.util.function.BooleanSupplier done) throws InterruptedException {
        // 200 rounds of 50 ms give the 10 s limit. Host.settle lets main-looper work posted by the
        // download thread run between checks.
        for (int i = 0; i < 200 && !done.getAsBoolean(); i++) {
            Thread.sleep(50);
            Host.settle();
        }
    }

    @Test
    public void opensTheGivenUrl() {
        WebView2Activity activity = start(WebView2Activity.class, new Intent().putExtra("url", UrlUtils.agreement));
        assertEquals(UrlUtils.agreement, shadowOf(web(activity)).getLastLoadedUrl());
    }

    @Test
    public void inAppPackageIsDownloadedAndOnlyInstalled() throws InterruptedException {
        WebView2Activity activity = tapLink("https://downloads.example/app.apk");
        // A one-slot array lets the lambda keep the intent, since a captured local must be
        // effectively final.
        Intent[] next = new Intent[1];
        waitFor(() -> (next[0] = nextStarted()) != null);
        assertEquals(Intent.ACTION_VIEW, next[0].getAction());
        assertEquals("application/vnd.android.package-archive", next[0].getType());
        // The saved file is the same size as the file the server serves, so the whole package was
        // written.
        assertEquals(new File("stubs/server/files/app.apk").length(), new File(next[0].getData().getPath()).length());
        // The installer intent is the only activity started, and the page then closes itself.
        assertNull(nextStarted());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void failedDownloadClosesTheProgressAndSaysSo() throws InterruptedException {
        // the server has no package at this address
        tapLink("https://files.example/app/appzy.apk");
        // Taken right after the tap, this is the progress dialog the download opened.
        Dialog progress = ShadowDialog.getLatestDialog();
        waitFor(() -> !progress.isShowing());
        assertFalse(progress.isShowing());
        assertEquals("下载失败", toast());
    }

    @Test
    public void payLinkWithoutItsAppKeepsThePageOpen() {
        // With activity checks on, Robolectric throws when no activity handles an intent, as on a
        // device without the pay app installed.
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        WebView2Activity activity = tapLink("alipays://platformapi/startapp?appId=20000067");
        assertFalse(activity.isFinishing());
        assertNull(nextStarted());
    }
}
