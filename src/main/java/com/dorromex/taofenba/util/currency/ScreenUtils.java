/*
 * Gives the screen width in pixels from the app-wide context, which Utils.init must have set
 * first.
 */
package com.dorromex.taofenba.util.currency;

public class ScreenUtils {

    /** 屏幕宽度（px） */
    public static int getScreenWidth() {
        return Utils.getContext().getResources().getDisplayMetrics().widthPixels;
    }
}
