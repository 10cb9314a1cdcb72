package com.dorromex.taofenba.util;

import android.content.Context;
import android.content.SharedPreferences;

public class PreferencesUtils {
    private static final String NAME = "taofenba";

    private static SharedPreferences prefs(Context context) {
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        return getString(context, key, null);
    }

    public static String getString(Context context, String key, String defaultValue) {
        return prefs(context).getString(key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }

    public static void putBoolean(Context context, String key, boolean value) {
        prefs(context).edit().putBoolean(key, value).apply();
    }

    /** 退出登录：清除登录时保存的账号信息 */
    public static void logout(Context context) {
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : new String[]{"token", "id", "type", "nickname", "username", "email", "phone",
                "photo_path", "sex", "birthday", "member_code", "invitation_org"}) {
            editor.remove(key);
        }
        editor.putBoolean("login_sucess", false).apply();
    }
}
