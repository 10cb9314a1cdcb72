/*
 * Robolectric tests that drive the about screen and the customer-service screen through the shared
 * AppTest helpers: sign in, start the activity, click a view, then read the intent it started. The
 * about test also fetches the page URL, so the server stub must answer that path with the
 * company-profile text. The customer-service test follows a tap on the phone number through a
 * confirmation dialog to the dial intent.
 */
package com.dorromex.taofenba.ui.me;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.lzy.okgo.OkGo;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import okhttp3.Request;
import okhttp3.Response;
import stubs.launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** About us and customer service. */
public class PagesTest extends AppTest {

    @Test
    public void aboutOpensEachPageAndGoesBack() throws Exception {
        signIn("13807000001");
        AboutActivity about = start(AboutActivity.class);
        click(about.findViewById(R.id.layout_one));
        Intent page = nextStarted();
        assertEquals(WebView2Activity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals("http://api.server.example/Api/Index/about", url);
        // The request uses the app's own OkGo client rather than a new one, so it takes the same
        // route as the app's requests; try-with-resources closes the response.
        try (Response response = OkGo.getInstance().getOkHttpClient().newCall(new Request.Builder().url(url).build()).execute()) {
            assertTrue(response.body().string().contains("公司简介"));
        }
        click(about.findViewById(R.id.layout_two));
        assertEquals("http://api.server.example/Api/Index/contactUs", nextStarted().getStringExtra("url"));
        click(about.findViewById(R.id.btnLeft));
        assertTrue(about.isFinishing());
    }

    @Test
    public void customerServiceShowsContactsAndDialsAfterConfirming() {
        signIn("13807000001");
        KeFuActivity kefu = start(KeFuActivity.class);
        TextView phone = kefu.findViewById(R.id.tv_phone);
        assertEquals("400-800-1234", phone.getText().toString());
        assertTrue(Host.texts(kefu).contains("800012345"));
        click(phone);
        // The dial intent is only started after the positive button, so the test first takes the
        // dialog Robolectric recorded last.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        click(dialog.getButton(DialogInterface.BUTTON_POSITIVE));
        Intent dial = nextStarted();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:400-800-1234", dial.getDataString());
    }
}
