/*
 * Keeps the application context in a static field for helpers that have no context of their own,
 * and holds one TabLayout tweak.
 */
package com.dorromex.taofenba.util.currency;

import android.content.Context;
import android.support.design.widget.TabLayout;

public class Utils {
    private static Context context;

    public static void init(Context context) {
        // Stores the application context, not the one passed in, so an Activity handed in here is
        // not kept alive.
        Utils.context = context.getApplicationContext();
    }

    public static Context getContext() {
        if (context != null) return context;
        // Any getContext call before init fails here, including ToastUtils and ScreenUtils.
        throw new NullPointerException("u should init first");
    }

    /** 指示器的宽度与标签文字一致 */
    public static void showTabTextAdapteIndicator(TabLayout tabLayout) {
        tabLayout.setTabIndicatorFullWidth(false);
    }
}
