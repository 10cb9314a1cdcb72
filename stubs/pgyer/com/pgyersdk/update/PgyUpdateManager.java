/*
 * Plain stand-in for the Pgyer SDK (com.pgyersdk), an update service that is not rebuilt here:
 * the check reports no update, unless a test's own call to setAvailableUpdate gave one.
 */
package com.pgyersdk.update;

import android.app.Activity;

public class PgyUpdateManager {
    private static String availableUpdate;

    /** for tests only: the update info the next checks report, or null for none */
    public static void setAvailableUpdate(String result) {
        availableUpdate = result;
    }

    public static void register(Activity activity, UpdateManagerListener listener) {
        // The listener is called at once, inside register, unlike the Pgyer SDK, which asks its
        // server first and answers later.
        if (availableUpdate != null) {
            listener.onUpdateAvailable(availableUpdate);
        } else {
            listener.onNoUpdateAvailable();
        }
    }
}
