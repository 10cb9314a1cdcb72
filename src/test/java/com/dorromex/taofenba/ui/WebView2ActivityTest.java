package com.dorromex.taofenba.ui;

import android.content.Intent;
import android.webkit.WebView;
import android.widget.LinearLayout;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.net.UrlUtils;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

public class WebView2ActivityTest extends AppTest {

    @Test
    public void opensTheGivenUrl() {
        WebView2Activity activity = start(WebView2Activity.class, new Intent().putExtra("url", UrlUtils.agreement));
        LinearLayout parent = activity.findViewById(R.id.activity_main);
        WebView web = null;
        for (int i = 0; i < parent.getChildCount(); i++) {
            if (parent.getChildAt(i) instanceof WebView) web = (WebView) parent.getChildAt(i);
        }
        assertEquals(UrlUtils.agreement, shadowOf(web).getLastLoadedUrl());
    }
}
