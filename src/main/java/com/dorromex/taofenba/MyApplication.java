/*
 * Sets up process-wide state at app start: a static application Context, then initialization of
 * the Utils helpers and the xUtils library.
 */
package com.dorromex.taofenba;

import android.app.Application;
import android.content.Context;

import com.dorromex.taofenba.util.currency.Utils;

import org.xutils.x;

public class MyApplication extends Application {
    public static Context context;

    @Override
    public void onCreate() {
        super.onCreate();
        context = getApplicationContext();
        Utils.init(this);
        x.Ext.init(this);
    }
}
