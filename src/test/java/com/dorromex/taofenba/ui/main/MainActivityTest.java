/*
 * Launches the main screen through the package's launcher intent and checks that exactly one of
 * four tab fragments is visible and that it matches the selected button. This holds across tab
 * clicks, the login gate on the me tab, and a second main screen built and destroyed after
 * registering. Further tests cover the two-press back exit and the update dialog. FRAGMENTS and
 * TABS are parallel arrays, and shownTab returns the index that pairs a visible fragment with its
 * button.
 */
package com.dorromex.taofenba.ui.main;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.support.v4.app.Fragment;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.ui.mine.login.RegisterTest;
import com.pgyersdk.update.PgyUpdateManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class MainActivityTest extends AppTest {
    /**
     * Index 0 is home and 3 is me; TABS must list the buttons in the same order for shownTab's
     * check to hold.
     */
    private static final int[] FRAGMENTS = {R.id.fm_home, R.id.fm_message, R.id.fm_found, R.id.fm_mine};
    private static final int[] TABS = {R.id.tab_home, R.id.tab_message, R.id.tab_found, R.id.tab_mine};

    private static MainActivity launch() {
        // Going through getLaunchIntentForPackage also proves that the manifest's launcher entry
        // is MainActivity.
        Intent launcher = RuntimeEnvironment.getApplication().getPackageManager()
                .getLaunchIntentForPackage(RuntimeEnvironment.getApplication().getPackageName());
        assertEquals(MainActivity.class.getName(), launcher.getComponent().getClassName());
        return start(MainActivity.class, launcher);
    }

    /** the one tab shown, checked against the selected button */
    private static int shownTab(MainActivity activity) {
        int shown = -1;
        for (int i = 0; i < 4; i++) {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentById(FRAGMENTS[i]);
            // A hidden fragment must have an unselected button and the visible one a selected
            // button; asserting shown is still -1 fails if a second visible fragment turns up.
            assertEquals(!fragment.isHidden(), activity.findViewById(TABS[i]).isSelected());
            if (!fragment.isHidden()) {
                assertEquals(-1, shown);
                shown = i;
            }
        }
        return shown;
    }

    @Test
    public void startsOnHomeAndEachTabButtonShowsItsTab() {
        MainActivity activity = launch();
        assertEquals(0, shownTab(activity));
        click(activity.findViewById(R.id.tab_message));
        assertEquals(1, shownTab(activity));
        click(activity.findViewById(R.id.tab_found));
        assertEquals(2, shownTab(activity));
        // The sign-in comes before the me tab click; without it the click opens login and the tab
        // stays where it was, as the test below shows.
        signIn("13800000001");
        click(activity.findViewById(R.id.tab_mine));
        assertEquals(3, shownTab(activity));
        click(activity.findViewById(R.id.tab_home));
        assertEquals(0, shownTab(activity));
    }

    @Test
    public void tabsSwitchOnTheFirstScreenAfterRegisteringOpenedAndLeftASecond() {
        MainActivity first = launch();
        // Registering starts another MainActivity, which is set up and then destroyed so the test
        // can show that the first instance's buttons still switch tabs.
        RegisterTest.register(RegisterTest.askCode("13900000021"), Server.store().smsCode("13900000021", "1"));
        ActivityController<MainActivity> second = Robolectric.buildActivity(MainActivity.class, nextStarted()).setup();
        Host.settle();
        second.pause().stop().destroy();
        click(first.findViewById(R.id.tab_found));
        assertEquals(2, shownTab(first));
    }

    @Test
    public void meTabWithoutLoginOpensLoginAndKeepsTheTab() {
        MainActivity activity = launch();
        click(activity.findViewById(R.id.tab_found));
        // The found tab click starts an activity of its own here; consuming it lets the next
        // nextStarted return the login screen.
        nextStarted();
        click(activity.findViewById(R.id.tab_mine));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertEquals(2, shownTab(activity));
    }

    @Test
    public void backOnceWarnsTwiceLeaves() {
        MainActivity activity = launch();
        activity.onBackPressed();
        assertEquals("再按一次退出", toast());
        assertFalse(activity.isFinishing());
        activity.onBackPressed();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void reportedUpdateIsOffered() {
        // The update is set only around this launch and cleared in finally, so later tests see no
        // update even if launch throws.
        PgyUpdateManager.setAvailableUpdate("{\"data\":{\"downloadURL\":\"https://downloads.example/app.apk\"}}");
        try {
            launch();
        } finally {
            PgyUpdateManager.setAvailableUpdate(null);
        }
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertEquals("更新", org.robolectric.Shadows.shadowOf(dialog).getTitle().toString());
        // Skips one earlier started intent so that the nextStarted below returns the one the
        // dialog button sends.
        nextStarted();
        // The negative button sends a view intent carrying the update's download address.
        click(dialog.getButton(DialogInterface.BUTTON_NEGATIVE));
        Intent download = nextStarted();
        assertEquals(Intent.ACTION_VIEW, download.getAction());
        assertEquals("https://downloads.example/app.apk", download.getDataString());
    }
}
