/*
 * Shows toasts through the application context held by Utils, so Utils.init must run first. The
 * plain methods call Toast directly and belong on the main thread. The Safe ones check the current
 * looper; off the main thread, they post the same call to a Handler bound to the main looper.
 */
package com.dorromex.taofenba.util.currency;

import android.os.Handler;
import android.os.Looper;
import android.widget.Toast;

/**
 * 吐司；Safe 版本可在任意线程调用
 */
public class ToastUtils {
    /**
     * Bound to the main looper when the class loads, so anything posted here runs on the UI
     * thread, whichever thread first loaded the class.
     */
    private static final Handler handler = new Handler(Looper.getMainLooper());

    public static void showShortToast(CharSequence text) {
        show(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToast(CharSequence text) {
        show(text, Toast.LENGTH_LONG);
    }

    public static void showShortToastSafe(final CharSequence text) {
        showSafe(text, Toast.LENGTH_SHORT);
    }

    public static void showLongToastSafe(final CharSequence text) {
        showSafe(text, Toast.LENGTH_LONG);
    }

    private static void showSafe(final CharSequence text, final int duration) {
        // Already on the main thread, the toast shows at once instead of waiting behind queued UI
        // work.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            show(text, duration);
        } else {
            handler.post(new Runnable() {
                @Override
                public void run() {
                    show(text, duration);
                }
            });
        }
    }

    private static void show(CharSequence text, int duration) {
        Toast.makeText(Utils.getContext(), text, duration).show();
    }
}
