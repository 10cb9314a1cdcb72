/*
 * Checks the order screen's tabs, each a fragment in the activity's fragment manager, with index 0
 * for orders waiting for payment and 1 for bought ones. It also checks the collection,
 * bought-course and recently viewed lists, all of which open CoursePlayActivity with a course id.
 * One test pays member 704's only waiting order from the balance through BuyCourseActivity and
 * checks the store's order status and money. It then refreshes the waiting tab to its empty state.
 * opened consumes the next started intent, so each click is followed by exactly one opened call.
 */
package com.dorromex.taofenba.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.Fragment;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.me.collect.CollectActivity;
import com.dorromex.taofenba.ui.me.course.CourseActivity;
import com.dorromex.taofenba.ui.me.order.OrderActivity;
import com.dorromex.taofenba.ui.me.recentlook.RecentLookActivity;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;
import com.dorromex.taofenba.ui.message.courseplay.buycourse.BuyCourseActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import org.junit.Test;

import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** Orders, collections, bought courses and recently viewed ones: the course offers of members 701 and 704. */
public class OrdersTest extends AppTest {

    /** the first row of the order tab */
    private static android.view.View firstOrder(OrderActivity activity, int tab) {
        // Takes getFragments() order as tab order, which requires both tab fragments to exist by
        // the time start returns.
        Fragment fragment = activity.getSupportFragmentManager().getFragments().get(tab);
        return ((RecyclerView) fragment.getView().findViewById(R.id.rv)).getChildAt(0);
    }

    private static String opened() {
        Intent play = nextStarted();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        return play.getStringExtra("id");
    }

    @Test
    public void listsWaitingAndBoughtOrdersAndOpensTheirCourses() {
        signIn("13807000001");
        OrderActivity activity = start(OrderActivity.class);
        android.view.View waiting = firstOrder(activity, 0);
        assertEquals("20240305100000701102", ((TextView) waiting.findViewById(R.id.tv_order_id)).getText().toString());
        assertEquals("¥199.0", ((TextView) waiting.findViewById(R.id.tv_money)).getText().toString());
        assertEquals("立即支付", ((TextView) waiting.findViewById(R.id.tv_topay)).getText().toString());
        // Clicking the whole waiting row opens its course, 102.
        click(waiting);
        assertEquals("102", opened());

        android.view.View bought = firstOrder(activity, 1);
        assertEquals("Java 入门", ((TextView) bought.findViewById(R.id.tv_title)).getText().toString());
        assertEquals("已购买", ((TextView) bought.findViewById(R.id.tv_topay)).getText().toString());
        // In the bought tab, the pay-button slot shows the bought label and still opens the
        // course, 101.
        click(bought.findViewById(R.id.tv_topay));
        assertEquals("101", opened());
    }

    @Test
    public void paysTheLastWaitingOrderByBalanceAndARefreshEmptiesTheList() {
        signIn("13807000004");
        OrderActivity activity = start(OrderActivity.class);
        click(firstOrder(activity, 0).findViewById(R.id.tv_topay));
        Intent pay = nextStarted();
        assertEquals(BuyCourseActivity.class.getName(), pay.getComponent().getClassName());
        // The order price travels as a double extra; a delta of 0 demands exactly 39.0.
        assertEquals(39.0, pay.getDoubleExtra("money", 0), 0);

        BuyCourseActivity buy = start(BuyCourseActivity.class, pay);
        click(buy.findViewById(R.id.layout_ye));
        // Choosing the balance option (layout_ye) and then next pays the order without leaving the
        // test.
        click(buy.findViewById(R.id.btn_next));
        JSONObject order = Server.store().find("orders", "order_sn", "20240306100000704104");
        assertEquals("1", order.getString("status"));
        // The balance drops by 39 to 61.00, so member 704 started with 100.00, stored as a
        // two-decimal string.
        assertEquals("61.00", Server.store().find("members", "id", "704").getString("money"));

        Fragment waiting = activity.getSupportFragmentManager().getFragments().get(0);
        ((PtrLayout) waiting.getView().findViewById(R.id.ptr)).autoRefresh(true);
        Host.settle();
        RecyclerView rows = waiting.getView().findViewById(R.id.rv);
        assertEquals(0, ((BaseQuickAdapter) rows.getAdapter()).getData().size());
        assertEquals("暂无数据", ((TextView) ((ViewGroup) rows.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    private static void listsAndOpens(Class<? extends Activity> screen, String title, String first, String id) {
        signIn("13807000001");
        Activity activity = start(screen);
        List<String> texts = Host.texts(activity);
        // texts.get(0) is the screen title and get(1) the first row's course title; clicking that
        // row must open the course with the given id.
        assertEquals(title, texts.get(0));
        assertEquals(first, texts.get(1));
        RecyclerView rv = activity.findViewById(R.id.rv);
        click(rv.getChildAt(0));
        assertEquals(id, opened());
    }

    @Test
    public void collectionsListAndOpen() {
        listsAndOpens(CollectActivity.class, "我的收藏", "Java 并发编程", "106");
    }

    @Test
    public void boughtCoursesListAndOpen() {
        listsAndOpens(CourseActivity.class, "我的课程", "Java 入门", "101");
    }

    @Test
    public void recentlyViewedListAndOpen() {
        listsAndOpens(RecentLookActivity.class, "最近浏览", "Java 入门", "101");
    }
}
