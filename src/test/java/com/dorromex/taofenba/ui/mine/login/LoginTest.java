/*
 * Tests of the login screen and of session handling. login is public and static so other tests can
 * reuse it: it fills phone and password and presses the button. A successful login saves token,
 * nickname and id into preferences and opens the main screen, while refusals show a toast and
 * store no token. A stale token makes a protected screen drop the session and open login.
 */
package com.dorromex.taofenba.ui.mine.login;

import android.widget.EditText;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.main.MainActivity;
import com.dorromex.taofenba.ui.me.collect.CollectActivity;
import com.dorromex.taofenba.ui.mine.login.findpass.FindPassActivity;
import com.dorromex.taofenba.ui.mine.login.register2.Register2Activity;
import com.dorromex.taofenba.util.PreferencesUtils;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class LoginTest extends AppTest {

    public static LoginActivity login(String phone, String password) {
        LoginActivity activity = start(LoginActivity.class);
        ((EditText) activity.findViewById(R.id.edt_phone)).setText(phone);
        ((EditText) activity.findViewById(R.id.edt_pass)).setText(password);
        click(activity.findViewById(R.id.but_login));
        return activity;
    }

    @Test
    public void logsInWithRegisteredPhoneAndPassword() {
        LoginActivity activity = login("13800000001", "123456");
        String token = Server.store().find("members", "phone", "13800000001").getString("token");
        // The saved token must be the one the server store holds for that phone.
        assertEquals(token, pref("token"));
        assertEquals("小明", pref("nickname"));
        assertEquals("1", pref("id"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void wrongPasswordShowsRefusalAndStoresNothing() {
        LoginActivity activity = login("13800000001", "wrong");
        assertEquals("手机号或密码错误", toast());
        assertNull(pref("token"));
        // The screen stays open so the user can try again.
        assertTrue(!activity.isFinishing());
    }

    @Test
    public void emptyFieldIsRefusedByTheScreen() {
        // Each empty field gets its own refusal toast, and neither attempt stores a token.
        login("", "123456");
        assertEquals("请输入手机号", toast());
        login("13800000001", "");
        assertEquals("请输入密码", toast());
        assertNull(pref("token"));
    }

    @Test
    public void linksOpenRegisterAndForgetPassword() {
        LoginActivity activity = start(LoginActivity.class);
        click(activity.findViewById(R.id.tv_register));
        assertEquals(Register2Activity.class.getName(), nextStarted().getComponent().getClassName());
        click(activity.findViewById(R.id.tv_forget));
        assertEquals(FindPassActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void unknownTokenLogsOutAndOpensLogin() {
        // The token is written straight into preferences and matches no member, so opening the
        // collect screen meets an unknown-token answer.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "stale-token");
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "nickname", "小明");
        start(CollectActivity.class);
        // Token and nickname are removed, so pref returns null for both, before login opens.
        assertNull(pref("token"));
        assertNull(pref("nickname"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }
}
