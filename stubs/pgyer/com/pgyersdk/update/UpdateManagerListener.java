/*
 * Plain stand-in for the Pgyer SDK (com.pgyersdk), an update service that is not rebuilt here:
 * what the app is told after an update check.
 */
package com.pgyersdk.update;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.pgyersdk.javabean.AppBean;

import org.json.JSONException;
import org.json.JSONObject;

public abstract class UpdateManagerListener {

    public abstract void onUpdateAvailable(String result);

    public abstract void onNoUpdateAvailable();

    /** result: {"data":{"downloadURL":"..."}} */
    public static AppBean getAppBeanFromString(String result) {
        try {
            return new AppBean(new JSONObject(result).getJSONObject("data").optString("downloadURL"));
        } catch (JSONException e) {
            return new AppBean("");
        }
    }

    /** hands the download to the system */
    public static void startDownloadTask(Activity activity, String downloadURL) {
        // Opens the link in another app, unlike the Pgyer SDK, which downloads the file itself.
        activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(downloadURL)));
    }
}
