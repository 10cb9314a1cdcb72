/*
 * Holds one shared path: the app's own folder under the external storage root, ending with a
 * slash.
 */
package com.dorromex.taofenba.util;

import android.os.Environment;

public class Constants {
    /** 下载的图书保存在这里 */
    public static final String basesdcardpath = Environment.getExternalStorageDirectory().getAbsolutePath() + "/taofenba/";
}
