/*
 * Decides whether a user is logged in only by whether a token is saved, and opens the login
 * screen.
 */
package com.dorromex.taofenba.util;

import android.app.Activity;
import android.content.Intent;
import android.text.TextUtils;

import com.dorromex.taofenba.ui.mine.login.LoginActivity;

public class UIHelper {

    /** 已登录：保存了 token */
    public static boolean isLogin(Activity activity) {
        // A missing token and an empty one both count as logged out, so writing an empty token is
        // enough to make this false.
        return !TextUtils.isEmpty(PreferencesUtils.getString(activity, "token"));
    }

    public static void showLoginActivity(Activity activity) {
        activity.startActivity(new Intent(activity, LoginActivity.class));
    }
}
