/*
 * Tests the recommend screen, a ViewPager with a course tab and a teacher tab. The type extra
 * picks the starting tab; the course list pages and opens course detail. The follow controls on
 * course and teacher rows switch their label and add or remove a follow record in the Server
 * store. The helper counts a member's rows in a follow table, so each toggle can be checked
 * against stored state as well as on screen.
 */
package com.dorromex.taofenba.ui.home;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.home.recommend.RecommendActivity;
import com.dorromex.taofenba.ui.home.recommend.courseattention.CourseRecommendFragment;
import com.dorromex.taofenba.ui.home.recommend.teacherattention.TeacherRecommendFragment;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;

import org.junit.Test;

import stubs.server.Server;

import static org.junit.Assert.assertEquals;

public class RecommendActivityTest extends AppTest {

    /**
     * Counts the stored rows of the table whose member_id matches, so a follow is seen to appear
     * (1) and disappear (0).
     */
    private static int follows(String table, String memberId) {
        return Server.store().where(table, "member_id", memberId).size();
    }

    @Test
    public void opensOnTheTabTheTypeNamesAndTheCourseListPages() {
        // Type 2 opens on page 1, the teacher tab; type 1 opens on page 0.
        RecommendActivity teachers = start(RecommendActivity.class, new Intent().putExtra("type", 2));
        assertEquals(1, ((ViewPager) teachers.findViewById(R.id.viewpager)).getCurrentItem());

        RecommendActivity activity = start(RecommendActivity.class, new Intent().putExtra("type", 1));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        RecyclerView courses = Lists.list(activity, CourseRecommendFragment.class);
        assertEquals(10, Lists.rows(courses));
        Lists.scrollToEnd(courses);
        // The second page adds one row, making eleven.
        assertEquals(11, Lists.rows(courses));
        Lists.tapRow(courses, 0);
        Intent next = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), next.getComponent().getClassName());
        assertEquals("1", next.getStringExtra("id"));
    }

    @Test
    public void followsAndUnfollowsFromTheRows() {
        JSONObject member = signIn("13804000003");
        String id = member.getString("id");
        RecommendActivity activity = start(RecommendActivity.class, new Intent().putExtra("type", 1));

        View course = Lists.row(Lists.list(activity, CourseRecommendFragment.class), 0);
        TextView courseState = course.findViewById(R.id.tv_is_love);
        // The same view toggles: the first tap follows and the second unfollows, each step checked
        // both by its label and in the store.
        click(courseState);
        assertEquals("已关注", courseState.getText().toString());
        assertEquals(1, follows("course_follows", id));
        click(courseState);
        assertEquals("关注", courseState.getText().toString());
        assertEquals(0, follows("course_follows", id));

        View teacher = Lists.row(Lists.list(activity, TeacherRecommendFragment.class), 0);
        click(teacher.findViewById(R.id.layout_follow));
        assertEquals("已关注", ((TextView) teacher.findViewById(R.id.tv_is_love)).getText().toString());
        assertEquals(1, follows("teacher_follows", id));
        click(teacher.findViewById(R.id.layout_follow));
        assertEquals(0, follows("teacher_follows", id));
    }
}
