/*
 * Checks the wallet, bill and points screens of members whose balance and point changes sit in the
 * server store, reading screen text in Host.texts order and row counts from the adapter's data
 * list. Pages hold 10 rows: 12 bill changes show as 10 and then 12 after scrolling, and 11 point
 * changes show as 10 and then 11.
 */
package com.dorromex.taofenba.ui.me;

import android.app.Activity;
import android.graphics.Color;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.me.bill.BillActivity;
import com.dorromex.taofenba.ui.mine.mypoints.MyPointsActivity;

import com.alibaba.fastjson.JSONObject;

import org.junit.Test;

import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** The wallet, its bill and the points: member 701 has 12 balance changes and 3 point changes. */
public class AccountTest extends AppTest {

    /** scrolls the list to its last row, which asks for the next page */
    static void scrollToEnd(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        rv.scrollToPosition(rv.getAdapter().getItemCount() - 1);
        Host.settle();
    }

    static int rows(Activity activity) {
        RecyclerView rv = activity.findViewById(R.id.rv);
        // Counts getData() rather than getItemCount, so only loaded records are compared against
        // the page sizes.
        return ((BaseQuickAdapter) rv.getAdapter()).getData().size();
    }

    @Test
    public void walletShowsTheBalanceAndOpensTheBill() {
        signIn("13807000001");
        WalletActivity wallet = start(WalletActivity.class);
        assertTrue(Host.texts(wallet).contains("¥260.00"));
        click(wallet.findViewById(R.id.layout_bill));
        assertEquals(BillActivity.class.getName(), nextStarted().getComponent().getClassName());
    }

    @Test
    public void billListsTheNewestChangesAndPages() {
        signIn("13807000001");
        BillActivity bill = start(BillActivity.class);
        List<String> texts = Host.texts(bill);
        assertEquals("账单", texts.get(0));
        // Texts 2 and 3 are the first row's time and amount, because the newest change is listed
        // first.
        assertEquals("2024-03-12 10:00:00", texts.get(2));
        assertEquals("-10.00", texts.get(3));
        assertEquals("+20.00", texts.get(6));
        RecyclerView rv = bill.findViewById(R.id.rv);
        TextView amount = rv.getChildAt(0).findViewById(R.id.tv_points);
        // A negative amount is drawn in red.
        assertEquals(Color.parseColor("#ff0000"), amount.getCurrentTextColor());
        assertEquals(10, rows(bill));
        scrollToEnd(bill);
        assertEquals(12, rows(bill));
    }

    @Test
    public void pointsShowTheTotalAndEachChange() {
        signIn("13807000001");
        MyPointsActivity points = start(MyPointsActivity.class);
        List<String> texts = Host.texts(points);
        // 130 is the member's points total; the order check shows the minus change is listed
        // before the +40 one.
        assertTrue(texts.contains("130"));
        assertTrue(texts.indexOf("-10") < texts.indexOf("+40"));
        assertTrue(texts.contains("+100"));
        assertEquals(3, rows(points));
    }

    @Test
    public void pointsPage() {
        JSONObject member = new JSONObject();
        member.put("phone", "13807000099");
        member.put("points", "11");
        // Inserting gives the member an id, which the loop reads back with getString("id"), so
        // this insert must come before the changes.
        Server.store().insert("members", member);
        for (int i = 1; i <= 11; i++) {
            JSONObject change = new JSONObject();
            change.put("member_id", member.getString("id"));
            change.put("type", "3");
            change.put("change_num", "+1");
            change.put("desc", "签到");
            // %02d pads the day to two digits so each time has the same layout as the seeded rows;
            // 11 changes make one full page plus one row.
            change.put("time", String.format("2024-04-%02d 09:00:00", i));
            Server.store().insert("account_log", change);
        }
        signIn("13807000099");
        MyPointsActivity points = start(MyPointsActivity.class);
        assertEquals(10, rows(points));
        scrollToEnd(points);
        assertEquals(11, rows(points));
    }
}
