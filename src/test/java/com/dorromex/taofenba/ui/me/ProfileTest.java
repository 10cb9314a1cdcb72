/*
 * Tests of the member screens: the member data page and its nickname edit, the password change,
 * logout and feedback. Each test signs in a phone number first; signIn returns the member's server
 * row as a JSONObject, which the tests read after an action to see what the server stored, while
 * pref reads the app's saved preferences. Screens hand off through intents: a test clicks, takes
 * the intent with nextStarted and, for the edit screen, starts the next activity with that same
 * intent.
 */
package com.dorromex.taofenba.ui.me;

import android.content.Intent;
import android.widget.EditText;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.me.changepwd.ChangePwdActivity;
import com.dorromex.taofenba.ui.mine.feedback.FeedBackActivity;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.ui.mine.studentdata.StudentDataActivity;

import org.junit.Test;

import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The member's data, its edit, the password change, logout and feedback. */
public class ProfileTest extends AppTest {

    /**
     * Fills a field through setText, so the input arrives as one text change rather than as
     * keystrokes.
     */
    private static void type(android.app.Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    @Test
    public void editsTheNicknameFromTheMemberData() {
        JSONObject member = signIn("13807000002");
        StudentDataActivity data = start(StudentDataActivity.class);
        List<String> texts = Host.texts(data);
        assertTrue(texts.contains("资料学员"));
        assertTrue(texts.contains("13807000002"));
        assertTrue(texts.contains("M0702"));
        click(data.findViewById(R.id.layout_nickname));
        Intent edit = nextStarted();
        // The edit screen receives flag 1 and the current nickname; started with this intent it
        // shows the nickname heading, so the flag selects the field being edited.
        assertEquals(1, edit.getIntExtra("flag", 0));
        assertEquals("资料学员", edit.getStringExtra("info"));

        EditInfoActivity editInfo = start(EditInfoActivity.class, edit);
        assertEquals("昵称", Host.texts(editInfo).get(0));
        // An empty entry is refused with a toast and the screen stays open; the nickname saved
        // next must reach both the server row and the stored preference, and the screen then
        // finishes.
        type(editInfo, R.id.edt_content, "");
        click(editInfo.findViewById(R.id.btnEdit));
        assertEquals("请输入内容再保存", toast());
        type(editInfo, R.id.edt_content, "新昵称");
        click(editInfo.findViewById(R.id.btnEdit));
        assertEquals("新昵称", member.getString("nickname"));
        assertEquals("新昵称", pref("nickname"));
        assertTrue(editInfo.isFinishing());
    }

    @Test
    public void changesThePasswordThenLogsInAgain() {
        JSONObject member = signIn("13807000003");
        ChangePwdActivity activity = start(ChangePwdActivity.class);
        type(activity, R.id.edt_old, "123456");
        type(activity, R.id.edt_new, "abc123");
        // Two refusals come first: mismatching new passwords, then a wrong old password, after
        // which the stored password must still be 123456.
        type(activity, R.id.edt_new2, "abc124");
        click(activity.findViewById(R.id.btn_change));
        assertEquals("新密码不一致", toast());
        type(activity, R.id.edt_old, "000000");
        type(activity, R.id.edt_new2, "abc123");
        click(activity.findViewById(R.id.btn_change));
        assertEquals("原密码错误", toast());
        assertEquals("123456", member.getString("password"));

        type(activity, R.id.edt_old, "123456");
        click(activity.findViewById(R.id.btn_change));
        assertEquals("abc123", member.getString("password"));
        // After a successful change the token and nickname read as empty strings rather than null,
        // unlike logout below, and login is started with FLAG_ACTIVITY_CLEAR_TASK so the back
        // stack is dropped.
        assertEquals("", pref("token"));
        assertEquals("", pref("nickname"));
        Intent login = nextStarted();
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertTrue((login.getFlags() & Intent.FLAG_ACTIVITY_CLEAR_TASK) != 0);
    }

    @Test
    public void logsOut() {
        signIn("13807000001");
        StudentDataActivity data = start(StudentDataActivity.class);
        click(data.findViewById(R.id.layout_change_pwd));
        assertEquals(ChangePwdActivity.class.getName(), nextStarted().getComponent().getClassName());
        click(data.findViewById(R.id.btn_logout));
        // Logout leaves no token preference at all, so pref returns null here.
        assertNull(pref("token"));
        assertEquals(LoginActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void sendsFeedbackButNotAnEmptyOne() {
        signIn("13807000001");
        FeedBackActivity activity = start(FeedBackActivity.class);
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("请输入反馈内容", toast());
        assertFalse(activity.isFinishing());
        type(activity, R.id.edt_content, "希望多一些数学课程");
        click(activity.findViewById(R.id.btn_submit));
        assertEquals("提交成功，感谢您的反馈", toast());
        JSONObject row = Server.store().find("feedback", "content", "希望多一些数学课程");
        // The row is found by its content and must carry the signed-in member's id, 701 in the
        // stub data.
        assertEquals("701", row.getString("member_id"));
        assertTrue(activity.isFinishing());
    }
}
