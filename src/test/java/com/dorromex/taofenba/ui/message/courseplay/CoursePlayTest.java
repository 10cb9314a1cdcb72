/*
 * Tests of the play screen for one teacher's offering of a course, opened by the offering id. It
 * shows the course, price, buyer count, teacher, chapter list and guess-you-like, links to the
 * teacher and payment screens, and toggles a collect row in the server store. Playback depends on
 * purchase: without an order only the free first chapter plays, while a paid order in the orders
 * table lets other chapters play and hides the buy bar.
 */
package com.dorromex.taofenba.ui.message.courseplay;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.message.courseplay.buycourse.BuyCourseActivity;
import com.dorromex.taofenba.ui.message.teacher.TeacherIntroductionActivity;

import org.junit.Test;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CoursePlayTest extends AppTest {

    private static CoursePlayActivity open(String id) {
        return start(CoursePlayActivity.class, new Intent().putExtra("id", id));
    }

    /**
     * Reads the play-state label of a chapter row, taken by its position among the list's visible
     * children.
     */
    private static TextView chapterLabel(CoursePlayActivity activity, int row) {
        RecyclerView list = activity.findViewById(R.id.rv_lcmu);
        return list.getChildAt(row).findViewById(R.id.tv_isplay);
    }

    @Test
    public void showsTheCourseItsTeacherChaptersAndGuessLike() {
        CoursePlayActivity activity = open("101");
        String texts = Host.texts(activity).toString();
        for (String shown : new String[]{"Java 入门", "¥99.00", "12人已购买", "王老师带你写出第一个 Java 程序",
                "1. 认识 Java", "3. 流程控制", "Java 面向对象", "立即购买"}) {
            assertTrue(shown + " in " + texts, texts.contains(shown));
        }
        click(activity.findViewById(R.id.layout_teacher));
        Intent teacher = nextStarted();
        assertEquals(TeacherIntroductionActivity.class.getName(), teacher.getComponent().getClassName());
        // teacher_id carries the teacher's own id, 1, not the offering id 101.
        assertEquals("1", teacher.getStringExtra("teacher_id"));
    }

    @Test
    public void collectsAndUncollects() {
        signIn("13800000301");
        CoursePlayActivity activity = open("104");
        click(activity.findViewById(R.id.iv_collect));
        assertEquals("收藏成功", toast());
        assertEquals(1, collects("104"));
        click(activity.findViewById(R.id.iv_collect));
        assertEquals("取消收藏成功", toast());
        assertEquals(0, collects("104"));
    }

    private static int collects(String offer) {
        int found = 0;
        for (JSONObject row : Server.store().where("collects", "member_id", "301")) {
            // Collect rows refer to the offering through course_teacher_id; counting matches of
            // 104 shows whether the toggle added or removed its row.
            if (row.getString("course_teacher_id").equals(offer)) found++;
        }
        return found;
    }

    @Test
    public void buyOpensThePaymentWithIdAndPrice() {
        CoursePlayActivity activity = open("103");
        click(activity.findViewById(R.id.tv_buycourse));
        Intent buy = nextStarted();
        assertEquals(BuyCourseActivity.class.getName(), buy.getComponent().getClassName());
        assertEquals("103", buy.getStringExtra("id"));
        // The price goes over as a double extra, so it is compared with a small delta.
        assertEquals(59.0, buy.getDoubleExtra("money", 0), 0.001);
    }

    @Test
    public void tryPlaysTheFreeChapterAndLocksTheOthersUntilBought() {
        CoursePlayActivity activity = open("101");
        // Trying plays chapter 0 and removes the cover; tapping chapter 1 without a purchase shows
        // the lock toast and leaves its label unchanged.
        click(activity.findViewById(R.id.tv_trysee));
        assertEquals("正在播放", chapterLabel(activity, 0).getText().toString());
        assertEquals(View.GONE, activity.findViewById(R.id.layout_occlusion).getVisibility());
        click(chapterLabel(activity, 1));
        assertEquals("购买后才能观看本章节", toast());
        assertEquals("播放", chapterLabel(activity, 1).getText().toString());
    }

    @Test
    public void aBoughtCoursePlaysAnyChapterAndOffersNoPurchase() {
        signIn("13800000302");
        // A paid order (status 1) for member 302 and course 105 is inserted before opening, so the
        // screen sees the course as bought when it loads.
        JSONObject order = new JSONObject();
        order.put("order_sn", "T302105");
        order.put("member_id", "302");
        order.put("course_id", "105");
        order.put("price", 1000);
        order.put("status", "1");
        Server.store().insert("orders", order);
        CoursePlayActivity activity = open("105");
        assertEquals(View.GONE, activity.findViewById(R.id.layout_bottom).getVisibility());
        click(chapterLabel(activity, 1));
        assertEquals("正在播放", chapterLabel(activity, 1).getText().toString());
        // Playing a bought chapter shows no toast at all.
        assertNull(toast());
    }
}
