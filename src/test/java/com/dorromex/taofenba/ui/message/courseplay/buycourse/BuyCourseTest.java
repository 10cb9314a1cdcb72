/*
 * Tests of the payment screen, started with an offering id and a price. pay selects a method
 * (balance, Alipay or WeChat) and presses next; the tests then check the toast, whether the screen
 * finished and the rows the server stub stored: the member balance, the order and the account log.
 * Alipay answers from a pay thread, so those tests poll with awaitToast, and PayTask's test switch
 * decides whether that payment reports success.
 */
package com.dorromex.taofenba.ui.message.courseplay.buycourse;

import android.content.Intent;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.alipay.sdk.app.PayTask;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;

import org.junit.Test;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

public class BuyCourseTest extends AppTest {

    private static BuyCourseActivity pay(String offer, double money, int method) {
        BuyCourseActivity activity = start(BuyCourseActivity.class,
                new Intent().putExtra("id", offer).putExtra("money", money));
        click(activity.findViewById(method));
        click(activity.findViewById(R.id.btn_next));
        return activity;
    }

    /** the member's orders of the offer */
    private static List<JSONObject> orders(String member, String offer) {
        // Rows are removed from the end toward the start, which keeps the indexes of rows not yet
        // checked unchanged.
        List<JSONObject> orders = Server.store().where("orders", "member_id", member);
        for (int i = orders.size() - 1; i >= 0; i--) {
            if (!orders.get(i).getString("course_id").equals(offer)) orders.remove(i);
        }
        return orders;
    }

    /** runs the main looper until the pay thread's answer was shown */
    private static void awaitToast() throws InterruptedException {
        // Checks up to 200 times, 10 ms apart, about two seconds in all, settling the main looper
        // each time so a toast posted from the pay thread is shown; it stops at the first toast.
        for (int i = 0; i < 200 && toast() == null; i++) {
            Thread.sleep(10);
            Host.settle();
        }
    }

    @Test
    public void balancePaysTheOrderAndRecordsIt() {
        signIn("13800000302");
        BuyCourseActivity activity = pay("104", 39.0, R.id.layout_ye);
        // The amount shows the double as given, 39.0.
        assertEquals("39.0", ((TextView) activity.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("50", ((TextView) activity.findViewById(R.id.tv_total_num)).getText().toString());
        assertEquals("购买成功", toast());
        assertTrue(activity.isFinishing());
        JSONObject member = Server.store().find("members", "id", "302");
        // Member 302 pays 39.00 from a balance of 300.00, leaving 261.00; the order is marked paid
        // with status 1 and the log records the change as -39.00.
        assertEquals("261.00", member.getString("money"));
        JSONObject order = orders("302", "104").get(0);
        assertEquals("1", order.getString("status"));
        assertEquals("3", order.getString("pay_code"));
        JSONObject log = Server.store().find("account_log", "member_id", "302");
        assertEquals("-39.00", log.getString("change_num"));
        assertEquals("1", log.getString("type"));
    }

    @Test
    public void notEnoughBalanceIsRefusedAndNothingIsPaid() {
        signIn("13800000301");
        BuyCourseActivity activity = pay("105", 1000.0, R.id.layout_ye);
        assertEquals("余额不足", toast());
        assertFalse(activity.isFinishing());
        // A refused balance payment leaves the 300.00 balance untouched, and any order made for
        // course 105 stays unpaid with status 0.
        assertEquals("300.00", Server.store().find("members", "id", "301").getString("money"));
        for (JSONObject order : orders("301", "105")) assertEquals("0", order.getString("status"));
    }

    @Test
    public void alipayAnswersUnpaidAndTheOrderWaits() throws InterruptedException {
        signIn("13800000301");
        pay("102", 199.0, R.id.layout_zfb);
        awaitToast();
        assertEquals("购买失败", toast());
        List<JSONObject> orders = orders("301", "102");
        // The unpaid Alipay answer still leaves one order with status 0; after the successful
        // second payment there is still only one order.
        assertEquals(1, orders.size());
        assertEquals("0", orders.get(0).getString("status"));
        PayTask.setPaidForTests(true);
        try {
            // The failure toast is cleared first so awaitToast waits for the new answer instead of
            // returning at once.
            ShadowToast.reset();
            pay("102", 199.0, R.id.layout_zfb);
            awaitToast();
            assertEquals("购买成功", toast());
            assertEquals(1, orders("301", "102").size());
        } finally {
            // The switch is set through a static call, so it is reset in finally to keep later
            // tests on the unpaid answer.
            PayTask.setPaidForTests(false);
        }
    }

    @Test
    public void wechatIsNotInstalledSoNoOrderIsMade() {
        signIn("13800000301");
        pay("103", 59.0, R.id.layout_wx);
        // Without the WeChat client the screen stops before any order is created.
        assertEquals("您还未安装微信客户端", toast());
        assertTrue(orders("301", "103").isEmpty());
    }
}
