/*
 * Reads and writes string and boolean values in one private SharedPreferences file that the whole
 * app shares. login copies each field of a LoginBean into its own key and sets the login_sucess
 * flag. logout removes those keys, plus member_code and invitation_org, and sets the flag to
 * false. Writes use apply, so they show in memory at once and reach disk in the background.
 */
package com.dorromex.taofenba.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.dorromex.taofenba.ui.mine.login.LoginBean;

public class PreferencesUtils {
    private static final String NAME = "taofenba";

    private static SharedPreferences prefs(Context context) {
        // Going through the application context means every caller opens the same file, whichever
        // Activity it is.
        return context.getApplicationContext().getSharedPreferences(NAME, Context.MODE_PRIVATE);
    }

    public static String getString(Context context, String key) {
        // Gives null when the key was never written or was removed by logout.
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

    /** 登录、注册成功：保存账号信息 */
    public static void login(Context context, LoginBean loginBean) {
        // Each value gets its own editor and apply, so a reader running at the same time may see
        // some fields saved and others not yet.
        putString(context, "token", loginBean.getToken());
        putString(context, "id", loginBean.getId());
        putBoolean(context, "login_sucess", true);
        putString(context, "type", loginBean.getType());
        putString(context, "nickname", loginBean.getNickname());
        putString(context, "username", loginBean.getUsername());
        putString(context, "email", loginBean.getEmail());
        putString(context, "phone", loginBean.getPhone());
        putString(context, "photo_path", loginBean.getPhoto_path());
        putString(context, "sex", loginBean.getSex());
        putString(context, "birthday", loginBean.getBirthday());
    }

    /** 退出登录：清除登录时保存的账号信息 */
    public static void logout(Context context) {
        // All removals and the false flag go into one editor, so a single apply writes them
        // together.
        SharedPreferences.Editor editor = prefs(context).edit();
        for (String key : new String[]{"token", "id", "type", "nickname", "username", "email", "phone",
                "photo_path", "sex", "birthday", "member_code", "invitation_org"}) {
            editor.remove(key);
        }
        editor.putBoolean("login_sucess", false).apply();
    }
}
