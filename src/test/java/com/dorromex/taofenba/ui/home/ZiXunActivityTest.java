/*
 * Opens the article list and checks a known title, and that the list grows from ten rows to twelve
 * after scrolling to its end. It then taps the second data row, expects the web page activity with
 * that article's URL, and fetches the URL to confirm it serves the article.
 */
package com.dorromex.taofenba.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.home.zixun.ZiXunActivity;

import org.junit.Test;

import stubs.launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class ZiXunActivityTest extends AppTest {

    @Test
    public void listPagesAndTapOpensTheArticlePage() throws Exception {
        ZiXunActivity activity = start(ZiXunActivity.class);
        RecyclerView rv = activity.findViewById(R.id.rv);
        assertTrue(Host.texts(activity).contains("考研英语复习计划"));
        assertEquals(10, Lists.rows(rv));
        Lists.scrollToEnd(rv);
        assertEquals(12, Lists.rows(rv));

        Lists.tapRow(rv, 1);
        Intent next = nextStarted();
        assertEquals(WebView2Activity.class.getName(), next.getComponent().getClassName());
        String url = next.getStringExtra("url");
        assertEquals("http://api.service.example/Api/Index/article/id/2", url);
        assertTrue(Lists.get(url).contains("教师资格证备考指南"));
    }
}
