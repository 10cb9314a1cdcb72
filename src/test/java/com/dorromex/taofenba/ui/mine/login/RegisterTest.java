/*
 * Drives the register, code request, agreement link and password reset screens through their real
 * views, then checks the result in three places: the last toast, the saved preferences and the
 * next activity started, all read through AppTest helpers. Each code is read back from the stub
 * server's store with smsCode, keyed by phone and by the kind the flow sends, so no test has to
 * guess a code. askCode and register are public and static so that other tests can reach the same
 * registered, logged-in state. The 139 numbers are assumed unregistered and the 138 numbers
 * already registered.
 */
package com.dorromex.taofenba.ui.mine.login;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.net.UrlUtils;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.main.MainActivity;
import com.dorromex.taofenba.ui.mine.login.findpass.FindPassActivity;
import com.dorromex.taofenba.ui.mine.login.register2.Register2Activity;

import android.content.Intent;

import org.junit.Test;

import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class RegisterTest extends AppTest {

    /**
     * Sets the field's text directly instead of typing key by key, so no input method is involved.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /**
     * Leaves the screen open with the countdown running, so that register can finish on the same
     * activity once the caller has read the code from the store.
     */
    public static Register2Activity askCode(String phone) {
        Register2Activity activity = start(Register2Activity.class);
        type(activity, R.id.edt_phone, phone);
        click(activity.findViewById(R.id.tv_getcode));
        return activity;
    }

    public static void register(Register2Activity activity, String code) {
        type(activity, R.id.edt_code, code);
        type(activity, R.id.edt_pass, "pass99");
        ((CheckBox) activity.findViewById(R.id.iv_issel)).setChecked(true);
        click(activity.findViewById(R.id.but_login));
    }

    @Test
    public void registersWithTheTextedCodeAndIsLoggedIn() {
        Register2Activity activity = askCode("13900000011");
        assertEquals("验证码已发送", toast());
        // When the code button's text turns into a seconds countdown, the resend timer has
        // started.
        assertTrue(((TextView) activity.findViewById(R.id.tv_getcode)).getText().toString().contains("秒"));
        String code = Server.store().smsCode("13900000011", "1");
        assertNotNull(code);
        register(activity, code);
        // The token saved on the device must match the one the store gave the new member row,
        // which shows that both registration and login happened.
        assertEquals(Server.store().find("members", "phone", "13900000011").getString("token"), pref("token"));
        assertEquals("13900000011", pref("phone"));
        assertEquals(MainActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void wrongCodeIsRefused() {
        Register2Activity activity = askCode("13900000012");
        String code = Server.store().smsCode("13900000012", "1");
        // Picks six digits that differ from the real code: if the store sent 000000 the test types
        // 111111, and otherwise it types 000000.
        register(activity, code.equals("000000") ? "111111" : "000000");
        assertEquals("验证码错误", toast());
        assertNull(pref("token"));
        // A refused code must leave no member row behind.
        assertNull(Server.store().find("members", "phone", "13900000012"));
    }

    @Test
    public void registeredPhoneGetsNoCodeAndAgreementIsRequired() {
        askCode("13800000001");
        assertEquals("该手机号已注册", toast());
        // A fresh screen with a phone and a password but no code and the box unticked, so the
        // agreement check is expected to answer first.
        Register2Activity activity = start(Register2Activity.class);
        type(activity, R.id.edt_phone, "13900000013");
        type(activity, R.id.edt_pass, "pass99");
        click(activity.findViewById(R.id.but_login));
        assertEquals("请阅读并同意用户协议和隐私协议", toast());
    }

    @Test
    public void agreementLinkOpensTheAgreementPage() {
        Register2Activity activity = start(Register2Activity.class);
        click(activity.findViewById(R.id.tv_xieyi));
        Intent next = nextStarted();
        assertEquals(WebView2Activity.class.getName(), next.getComponent().getClassName());
        assertEquals(UrlUtils.agreement, next.getStringExtra("url"));
    }

    @Test
    public void resetsForgottenPasswordAndLogsInWithTheNewOne() {
        FindPassActivity activity = start(FindPassActivity.class);
        type(activity, R.id.edt_phone, "13800000003");
        click(activity.findViewById(R.id.tv_get_code));
        // The reset flow's code is stored under the second argument "2", while registration uses
        // "1".
        type(activity, R.id.edt_code, Server.store().smsCode("13800000003", "2"));
        type(activity, R.id.edt_pass, "newpass");
        click(activity.findViewById(R.id.but_login));
        assertEquals("重置成功", toast());
        // After a successful reset the screen closes itself.
        assertTrue(activity.isFinishing());

        // Logging in with the new password on a fresh login screen shows that the store kept it.
        LoginActivity login = start(LoginActivity.class);
        type(login, R.id.edt_phone, "13800000003");
        type(login, R.id.edt_pass, "newpass");
        click(login.findViewById(R.id.but_login));
        assertEquals(Server.store().find("members", "phone", "13800000003").getString("token"), pref("token"));
    }
}
