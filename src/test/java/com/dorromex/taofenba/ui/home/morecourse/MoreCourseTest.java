/*
 * Drives the recommended-course list through a signed-in member's session and the server store. It
 * covers the first page load, paging by scrolling, a row tap that starts the course detail screen,
 * and the per-row follow toggle written to the course_follows table. It also covers two loads that
 * end with no rows. Each test reads the activity's fields lists, ptr and adapter directly, so they
 * must stay reachable from this package.
 */
package com.dorromex.taofenba.ui.home.morecourse;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;

import org.junit.Test;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class MoreCourseTest extends AppTest {

    @Test
    public void pagesRecommendedCoursesAndOpensOne() {
        signIn("13800000001");
        MoreCourseActivity activity = start(MoreCourseActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv);
        // The first page holds 10 courses; scrolling to the adapter's last position asks for the
        // next page, which adds one, so the count becomes 11.
        assertEquals(10, activity.lists.size());
        list.scrollToPosition(list.getAdapter().getItemCount() - 1);
        Host.settle();
        assertEquals(11, activity.lists.size());
        assertEquals("商务英语口语", activity.lists.get(10).getTitle());
        // Scrolling back to the top and settling makes the first row laid out again, so
        // getChildAt(0) is the course with id "1".
        list.scrollToPosition(0);
        Host.settle();
        click(list.getChildAt(0));
        Intent detail = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("1", detail.getStringExtra("id"));
    }

    @Test
    public void followsAndUnfollowsFromARow() {
        signIn("13800000301");
        MoreCourseActivity activity = start(MoreCourseActivity.class);
        RecyclerView list = activity.findViewById(R.id.rv);
        TextView follow = list.getChildAt(2).findViewById(R.id.tv_is_love);
        assertEquals("关注", follow.getText().toString());
        click(list.getChildAt(2).findViewById(R.id.layout_follow));
        assertEquals("已关注", follow.getText().toString());
        // get(1) expects member 301 to hold one follow before the click, so the new follow of
        // course 4 is the second row; after the second click a size of 1 shows only that row went
        // away.
        assertEquals("4", Server.store().where("course_follows", "member_id", "301").get(1).getString("course_id"));
        click(list.getChildAt(2).findViewById(R.id.layout_follow));
        assertEquals("关注", follow.getText().toString());
        assertEquals(1, Server.store().where("course_follows", "member_id", "301").size());
    }

    @Test
    public void aFailedLoadEndsTheRefresh() {
        // Overwriting the stored token makes the server reject the session, so the load fails with
        // the expired-login toast.
        signIn("13800000001").put("token", "signed-in-on-another-phone");
        MoreCourseActivity activity = start(MoreCourseActivity.class);
        assertEquals("登录已失效，请重新登录", toast());
        assertFalse(activity.ptr.isRefreshing());
        // The adapter reports one item although no page loaded, the same count as the signed-out
        // case below.
        assertEquals(1, activity.adapter.getItemCount());
    }

    @Test
    public void signedOutTheListEndsItsRefresh() {
        MoreCourseActivity activity = start(MoreCourseActivity.class);
        assertFalse(activity.ptr.isRefreshing());
        assertEquals(1, activity.adapter.getItemCount());
    }
}
