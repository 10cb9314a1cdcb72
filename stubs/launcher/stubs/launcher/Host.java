/*
 * The Android host's part (Robolectric is the host here): runs the main looper until the app's
 * requests to the server replacement are answered, and reads what the screen shows.
 */
package stubs.launcher;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.os.SystemClock;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.lzy.okgo.OkGo;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import okhttp3.Dispatcher;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSystemClock;

public class Host {

    /**
     * Runs the main looper until every request to the server is answered and nothing is due: tasks
     * due now run with the clock moving a frame (16 ms) each (so animations that repost themselves end), tasks
     * posted for later run when due within 600 ms of the last activity or request's end.
     */
    public static void settle() {
        ShadowLooper main = shadowOf(Looper.getMainLooper());
        Dispatcher network = OkGo.getInstance().getOkHttpClient().dispatcher();
        long window = SystemClock.uptimeMillis() + 600;
        long end = System.currentTimeMillis() + 20000;
        int quiet = 0;
        boolean wasBusy = false;
        while (quiet < 3 && System.currentTimeMillis() < end) {
            Duration next = main.getNextScheduledTaskTime();
            long now = SystemClock.uptimeMillis();
            // an answer is posted before its call ends: what it posts for later counts from the moment the calls end
            boolean busy = network.runningCallsCount() > 0 || network.queuedCallsCount() > 0;
            if (wasBusy && !busy) window = Math.max(window, now + 600);
            wasBusy = busy;
            if (!next.isZero() && next.toMillis() <= Math.max(window, now)) {
                if (next.toMillis() <= now) ShadowSystemClock.advanceBy(Duration.ofMillis(16));
                main.runOneTask();
                quiet = 0;
                continue;
            }
            if (busy) {
                window = now + 600;
                quiet = 0;
            } else {
                quiet++;
            }
            try {
                Thread.sleep(5);
            } catch (InterruptedException e) {
                return;
            }
        }
    }

    /** the texts of the visible text views, in screen order */
    public static List<String> texts(Activity activity) {
        List<String> texts = new ArrayList<>();
        collect(activity.getWindow().getDecorView(), texts);
        return texts;
    }

    private static void collect(View view, List<String> texts) {
        if (view.getVisibility() != View.VISIBLE) return;
        if (view instanceof TextView) {
            CharSequence text = ((TextView) view).getText();
            if (text.length() == 0 && view instanceof EditText) text = ((EditText) view).getHint();
            if (text != null && text.length() > 0) texts.add(text.toString());
        }
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) collect(group.getChildAt(i), texts);
        }
    }
}
