/*
 * Tests of the course detail screen opened with a course id extra. It shows the course, one row
 * per teacher offering it with a price, and a guess-you-like list; teacher rows open the play
 * screen for that offering, while a guess-you-like row reloads this same screen. Following toggles
 * a row in the server's course_follows table for the signed-in member.
 */
package com.dorromex.taofenba.ui.message.coursedetail;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.home.morecourse.MoreCourseActivity;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;

import org.junit.Test;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

public class CourseDetailTest extends AppTest {

    private static CourseDetailActivity open(String id) {
        return start(CourseDetailActivity.class, new Intent().putExtra("id", id));
    }

    private static String text(CourseDetailActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsInfoTeachersAndGuessLikeAndOpensThem() {
        CourseDetailActivity activity = open("1");
        assertEquals("Java 入门", text(activity, R.id.tv_title));
        assertEquals("从零开始学 Java 语法", text(activity, R.id.tv_description));
        String texts = Host.texts(activity).toString();
        // Teacher rows appear in order, each with its price formatted to two decimals.
        assertTrue(texts, texts.contains("王老师, ¥99.00, 李老师, ¥199.00"));
        assertTrue(texts, texts.contains("Java 面向对象"));

        RecyclerView teachers = activity.findViewById(R.id.rv_skls);
        click(teachers.getChildAt(1));
        Intent play = nextStarted();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        // The play screen gets the offering's id, 102 for the second teacher, not the course id 1.
        assertEquals("102", play.getStringExtra("id"));

        click(activity.findViewById(R.id.tv_course_more));
        assertEquals(MoreCourseActivity.class.getName(), nextStarted().getComponent().getClassName());

        RecyclerView guessLike = activity.findViewById(R.id.rv_cnxh);
        // Tapping a guessed course replaces the shown course in place, so no activity is started
        // and nextStarted returns null.
        click(guessLike.getChildAt(0));
        assertEquals("Java 面向对象", text(activity, R.id.tv_title));
        assertNull(nextStarted());
    }

    @Test
    public void followsAndUnfollowsTheCourse() {
        signIn("13800000301");
        CourseDetailActivity activity = open("5");
        assertEquals("关注", text(activity, R.id.tv_is_love));
        click(activity.findViewById(R.id.layout_follow));
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(activity, R.id.tv_is_love));
        // Member 301 starts with one followed course, so the new follow is the second row;
        // unfollowing brings the count back to 1.
        assertEquals("5", Server.store().where("course_follows", "member_id", "301").get(1).getString("course_id"));
        click(activity.findViewById(R.id.layout_follow));
        assertEquals("取消关注成功", toast());
        assertEquals("关注", text(activity, R.id.tv_is_love));
        assertEquals(1, Server.store().where("course_follows", "member_id", "301").size());
    }
}
