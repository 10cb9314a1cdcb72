/*
 * Hosts MeFragment in a bare FragmentActivity and taps each entry by view id, checking which
 * screen the tab starts. Logged out, every entry leads to login; logged in, each leads to its own
 * screen. ENTRIES and TARGETS are parallel by index, and TARGETS is one shorter, so the logged-in
 * loop stops before the sign-in entry, which signsInFromTheTab checks instead. Other tests cover
 * the nickname, the member's photo replacing the placeholder, points awarded on sign-in, and the
 * share chooser.
 */
package com.dorromex.taofenba.ui.me;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.support.v4.app.FragmentActivity;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.home.SignActivity;
import com.dorromex.taofenba.ui.me.collect.CollectActivity;
import com.dorromex.taofenba.ui.me.course.CourseActivity;
import com.dorromex.taofenba.ui.me.mybooks.MyBooksActivity;
import com.dorromex.taofenba.ui.me.order.OrderActivity;
import com.dorromex.taofenba.ui.me.recentlook.RecentLookActivity;
import com.dorromex.taofenba.ui.mine.feedback.FeedBackActivity;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.ui.mine.login.LoginTest;
import com.dorromex.taofenba.ui.mine.mypoints.MyPointsActivity;
import com.dorromex.taofenba.ui.mine.studentdata.StudentDataActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;

/** The me tab, hosted as MainActivity hosts it: a fragment in an activity. */
public class MeFragmentTest extends AppTest {

    /**
     * The sign-in id must stay last for the shorter TARGETS array to skip it; a new entry needs
     * its target at the same index.
     */
    private static final int[] ENTRIES = {R.id.photo, R.id.layout_set, R.id.layout_order, R.id.layout_point,
            R.id.layout_wallet, R.id.layout_collect, R.id.layout_books, R.id.layout_kecheng, R.id.layout_look,
            R.id.layout_about, R.id.layout_qq, R.id.layout_feedback, R.id.layout_sign};
    /** of each entry but the sign-in, which has its own test */
    private static final Class<?>[] TARGETS = {StudentDataActivity.class, StudentDataActivity.class,
            OrderActivity.class, MyPointsActivity.class, WalletActivity.class, CollectActivity.class,
            MyBooksActivity.class, CourseActivity.class, RecentLookActivity.class, AboutActivity.class,
            KeFuActivity.class, FeedBackActivity.class};

    private static FragmentActivity meTab() {
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new MeFragment()).commitNow();
        Host.settle();
        return host;
    }

    private static String started() {
        return nextStarted().getComponent().getClassName();
    }

    @Test
    public void loggedOutShowsNicknameAndEveryEntryOpensLogin() {
        FragmentActivity tab = meTab();
        assertEquals("昵称", ((TextView) tab.findViewById(R.id.tv_nick)).getText().toString());
        // Loops over all 13 entries, sign-in included, each of which must start login.
        for (int id : ENTRIES) {
            click(tab.findViewById(id));
            assertEquals(LoginActivity.class.getName(), started());
        }
    }

    @Test
    public void loggedInShowsTheMemberAndOpensEachEntry() {
        signIn("13807000005");
        FragmentActivity tab = meTab();
        assertEquals("签到学员", ((TextView) tab.findViewById(R.id.tv_nick)).getText().toString());
        for (int i = 0; i < TARGETS.length; i++) {
            click(tab.findViewById(ENTRIES[i]));
            assertEquals(TARGETS[i].getName(), started());
        }
    }

    @Test
    public void loggedInDrawsTheMembersPhoto() throws InterruptedException {
        // Logs in through the login test's phone-and-password helper rather than signIn.
        LoginTest.login("13800000001", "123456");
        FragmentActivity tab = meTab();
        Bitmap placeholder = BitmapFactory.decodeResource(tab.getResources(), R.drawable.image_default);
        // The placeholder's centre pixel is the reference colour; the test passes only if the
        // photo view's centre differs from it, so the member's own image must have been drawn.
        int grey = placeholder.getPixel(placeholder.getWidth() / 2, placeholder.getHeight() / 2);
        assertNotEquals(grey, centreOnceChanged(tab.findViewById(R.id.photo), grey));
    }

    @Test
    public void signsInFromTheTab() {
        signIn("13807000005");
        click(meTab().findViewById(R.id.layout_sign));
        Intent sign = nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        // The sign screen receives the new points total as a string extra, which must be positive
        // and equal to what the store saved for member 705.
        int points = Integer.parseInt(sign.getStringExtra("data"));
        assertTrue(points > 0);
        assertEquals(String.valueOf(points), Server.store().find("members", "id", "705").getString("points"));
    }

    @Test
    public void sharesTheApp() {
        click(meTab().findViewById(R.id.iv_share));
        // The started intent is a chooser that wraps the share intent in EXTRA_INTENT; the share
        // text ends with the app's share page address.
        Intent share = nextStarted().getParcelableExtra(Intent.EXTRA_INTENT);
        assertTrue(share.getStringExtra(Intent.EXTRA_TEXT).endsWith("http://api.server.example//Api/Index/share"));
    }
}
