/*
 * Checks both tabs of the news screen for a signed-in member. Each list starts with ten rows and
 * loads more once scrolled to its end, and tapping a row starts the screen that row's data points
 * to. System messages open a course detail or a teacher introduction, with the id as an extra.
 * Pushes open a web page whose URL is then fetched directly to confirm it serves the push text.
 */
package com.dorromex.taofenba.ui.home;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.home.news.NewsActivity;
import com.dorromex.taofenba.ui.home.news.NewsOneFragment;
import com.dorromex.taofenba.ui.home.news.NewsTwoFragment;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.ui.message.teacher.TeacherIntroductionActivity;

import org.junit.Test;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

public class NewsActivityTest extends AppTest {

    @Test
    public void systemMessagesPageAndOpenTheirCourseOrTeacher() {
        signIn("13800000001");
        NewsActivity activity = start(NewsActivity.class);
        RecyclerView messages = Lists.list(activity, NewsOneFragment.class);
        assertEquals(10, Lists.rows(messages));
        Lists.scrollToEnd(messages);
        // Twelve means the second page added two rows to the first ten.
        assertEquals(12, Lists.rows(messages));

        // Row 0 points to a course and row 1 to a teacher, so the same tap leads to different
        // screens depending on the row's data.
        Lists.tapRow(messages, 0);
        Intent course = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), course.getComponent().getClassName());
        assertEquals("1", course.getStringExtra("id"));
        Lists.tapRow(messages, 1);
        Intent teacher = nextStarted();
        assertEquals(TeacherIntroductionActivity.class.getName(), teacher.getComponent().getClassName());
        assertEquals("1", teacher.getStringExtra("teacher_id"));
    }

    @Test
    public void pushesPageAndOpenTheirPage() throws Exception {
        signIn("13800000001");
        NewsActivity activity = start(NewsActivity.class);
        RecyclerView pushes = Lists.list(activity, NewsTwoFragment.class);
        assertEquals(10, Lists.rows(pushes));
        Lists.scrollToEnd(pushes);
        // Only checks that a second page arrived, not how many rows it held.
        assertTrue(Lists.rows(pushes) > 10);

        Lists.tapRow(pushes, 1);
        Intent page = nextStarted();
        assertEquals(WebView2Activity.class.getName(), page.getComponent().getClassName());
        String url = page.getStringExtra("url");
        assertEquals("http://service.example/Api/Index/pushDetail/id/2", url);
        assertTrue(Lists.get(url).contains("推送：教师资格证备考指南"));
    }
}
