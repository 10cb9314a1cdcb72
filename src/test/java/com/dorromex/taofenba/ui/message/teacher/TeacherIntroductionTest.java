/*
 * Tests of the teacher introduction screen, opened by a teacher_id extra. It shows name,
 * introduction and the teacher's offerings, opens the play screen for a tapped offering, and
 * follows or unfollows the teacher, which the server stub records in teacher_follows for the
 * signed-in member.
 */
package com.dorromex.taofenba.ui.message.teacher;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.message.courseplay.CoursePlayActivity;

import org.junit.Test;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class TeacherIntroductionTest extends AppTest {

    private static TeacherIntroductionActivity open(String teacher) {
        return start(TeacherIntroductionActivity.class, new Intent().putExtra("teacher_id", teacher));
    }

    private static String text(TeacherIntroductionActivity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    @Test
    public void showsProfileAndCoursesAndOpensACourse() {
        TeacherIntroductionActivity activity = open("1");
        assertEquals("王老师", text(activity, R.id.tv_name));
        assertEquals("十年 Java 开发与教学经验", text(activity, R.id.tv_introduce));
        String texts = Host.texts(activity).toString();
        // The three course titles must all appear among the screen's texts; the joined text is the
        // failure message.
        assertTrue(texts, texts.contains("Java 入门") && texts.contains("Java 面向对象") && texts.contains("Java 并发编程"));
        RecyclerView courses = activity.findViewById(R.id.rv_hiscourse);
        click(courses.getChildAt(1));
        Intent play = nextStarted();
        assertEquals(CoursePlayActivity.class.getName(), play.getComponent().getClassName());
        // Child 1 of the course list is the offering with id 103, passed to the play screen as id.
        assertEquals("103", play.getStringExtra("id"));
    }

    @Test
    public void aTeacherWithoutCoursesStillShowsTheProfile() {
        // Teacher 4 has no offerings, yet the profile and the follow label must still be filled.
        TeacherIntroductionActivity activity = open("4");
        assertEquals("赵老师", text(activity, R.id.tv_name));
        assertEquals("新入驻的老师", text(activity, R.id.tv_introduce));
        assertEquals("关注", text(activity, R.id.tv_is_love));
    }

    @Test
    public void followsAndUnfollowsTheTeacher() {
        signIn("13800000301");
        TeacherIntroductionActivity activity = open("3");
        click(activity.findViewById(R.id.layout_follow));
        assertEquals("关注成功", toast());
        assertEquals("已关注", text(activity, R.id.tv_is_love));
        // Member 301 already follows one teacher, so following teacher 3 makes two rows and
        // unfollowing goes back to one.
        assertEquals(2, Server.store().where("teacher_follows", "member_id", "301").size());
        click(activity.findViewById(R.id.layout_follow));
        assertEquals("取消关注成功", toast());
        assertEquals("关注", text(activity, R.id.tv_is_love));
        assertEquals(1, Server.store().where("teacher_follows", "member_id", "301").size());
    }
}
