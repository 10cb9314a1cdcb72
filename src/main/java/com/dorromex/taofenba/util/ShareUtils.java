/*
 * Opens the system share chooser with a plain-text message: the title goes in the subject, and the
 * text is followed by a space and the url.
 */
package com.dorromex.taofenba.util;

import android.content.Context;
import android.content.Intent;

/**
 * 分享：系统分享面板
 */
public class ShareUtils {

    public static void showShare(Context context, String title, String text, String url, String imageUrl) {
        Intent intent = new Intent(Intent.ACTION_SEND);
        intent.setType("text/plain");
        intent.putExtra(Intent.EXTRA_SUBJECT, title);
        intent.putExtra(Intent.EXTRA_TEXT, text + " " + url);
        Intent chooser = Intent.createChooser(intent, title);
        // NEW_TASK lets a context that is not an Activity, such as the application, start the
        // chooser.
        chooser.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        context.startActivity(chooser);
    }
}
