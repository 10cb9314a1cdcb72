/*
 * Plain stand-in for the JPush SDK (cn.jpush), a push service that is not rebuilt here and that no
 * registry serves. It receives nothing and pushes nothing.
 */
package cn.jpush.android.api;

import android.content.Context;

public class JPushInterface {
    /**
     * Does nothing, unlike JPush, which registers the alias with its service.
     */
    public static void setAlias(Context context, int sequence, String alias) {
    }
}
