/*
 * The start of the app here (the Android host's part): starts the server replacement, launches the
 * manifest's launcher activity under Robolectric, or the activity named by -Dactivity with the string
 * extras of -Dextras=key=value,..., lets the main looper and the server answer, prints the texts on
 * screen and writes a PNG of it to target/start.png.
 */
package stubs.launcher;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import org.junit.Test;
import org.junit.runner.JUnitCore;
import org.junit.runner.Result;
import org.junit.runner.RunWith;
import org.junit.runner.notification.Failure;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowSystemClock;
import org.robolectric.shadows.ShadowToast;

import java.io.FileOutputStream;
import java.time.Duration;

import stubs.server.Server;

public class Start {

    public static void main(String[] args) {
        Result result = JUnitCore.runClasses(Run.class);
        for (Failure failure : result.getFailures()) {
            System.err.println(failure.getTrace());
        }
        System.exit(result.wasSuccessful() ? 0 : 1);
    }

    @RunWith(RobolectricTestRunner.class)
    @GraphicsMode(GraphicsMode.Mode.NATIVE)
    public static class Run {
        @Test
        public void start() throws Exception {
            Server.startOnce();
            Context context = RuntimeEnvironment.getApplication();
            String name = System.getProperty("activity", "");
            Intent intent;
            if (name.isEmpty()) {
                intent = context.getPackageManager().getLaunchIntentForPackage(context.getPackageName());
            } else {
                intent = new Intent().setComponent(new ComponentName(context, name));
            }
            for (String extra : System.getProperty("extras", "").split(",")) {
                int eq = extra.indexOf('=');
                if (eq > 0) intent.putExtra(extra.substring(0, eq), extra.substring(eq + 1));
            }
            @SuppressWarnings("unchecked")
            Class<? extends Activity> clazz = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
            Activity activity = Robolectric.buildActivity(clazz, intent).setup().get();
            Host.settle();
            // images load on their own threads: give them a moment
            Thread.sleep(1500);
            Host.settle();

            System.out.println("== " + clazz.getName());
            for (String text : Host.texts(activity)) {
                System.out.println(text);
            }
            if (ShadowToast.getTextOfLatestToast() != null) {
                System.out.println("(toast) " + ShadowToast.getTextOfLatestToast());
            }
            View root = activity.getWindow().getDecorView();
            Bitmap bitmap = Bitmap.createBitmap(root.getWidth(), root.getHeight(), Bitmap.Config.ARGB_8888);
            root.draw(new Canvas(bitmap));
            // a fade-in starts at its first frame: draw again once it has ended
            ShadowSystemClock.advanceBy(Duration.ofMillis(500));
            root.draw(new Canvas(bitmap));
            try (FileOutputStream out = new FileOutputStream("target/start.png")) {
                bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
            }
            System.out.println("== screen: target/start.png");
        }
    }
}
