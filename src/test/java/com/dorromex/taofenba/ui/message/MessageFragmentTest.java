/*
 * Tests of the course tab fragment, hosted in a bare FragmentActivity instead of the main screen.
 * tab adds the fragment and settles the looper before any check; the tests then read its views
 * through package-visible fields. The banner turns by itself, and the test idles the main looper
 * 3.5 seconds between taps to move it one page, so the banner order of the stub data fixes which
 * screen each tap must open. Search, the followed list and the sign-in icon are driven the same
 * way, with nextStarted checking each launch.
 */
package com.dorromex.taofenba.ui.message;

import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.home.SignActivity;
import com.dorromex.taofenba.ui.home.exam.ClassifyActivity;
import com.dorromex.taofenba.ui.home.huodong.activitydetails.ActivityDetailsActivity;
import com.dorromex.taofenba.ui.home.morecourse.MoreCourseActivity;
import com.dorromex.taofenba.ui.me.myattention.MyAttentionActivity;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import java.time.Duration;

import stubs.launcher.Host;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

public class MessageFragmentTest extends AppTest {

    /** the course tab, as MainActivity hosts it */
    private static MessageFragment tab() {
        // setup runs the host through create, start and resume, so the fragment added with
        // commitNow is attached to a resumed activity at once.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        MessageFragment fragment = new MessageFragment();
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        // Settling before returning means callers see the loaded content without settling again.
        Host.settle();
        return fragment;
    }

    private static String texts(MessageFragment tab) {
        // Joins every text the host activity shows into one string, used both for contains checks
        // and as the assertion message.
        return Host.texts(tab.getActivity()).toString();
    }

    private static Intent started(Class<?> screen) {
        Intent intent = nextStarted();
        assertEquals(screen.getName(), intent.getComponent().getClassName());
        return intent;
    }

    /** taps the banner page on screen, once its turn (if any) has been drawn */
    private static void tapBanner(MessageFragment tab) {
        // The banner's first child is its ViewPager. computeScroll finishes a pending smooth
        // scroll so getScrollX holds the final offset; the pager also keeps off-screen neighbour
        // pages as children, so only the page whose left edge equals that offset is clicked.
        ViewPager pager = (ViewPager) tab.banner.getChildAt(0);
        pager.computeScroll();
        for (int i = 0; i < pager.getChildCount(); i++) {
            if (pager.getChildAt(i).getLeft() == pager.getScrollX()) click(pager.getChildAt(i));
        }
    }

    @Test
    public void showsBannersAndRecommendedCoursesAndABannerOpensWhatItsTypeSays() {
        MessageFragment tab = tab();
        assertTrue(texts(tab), texts(tab).contains("Java 入门") && texts(tab).contains("Spring 实战"));
        tapBanner(tab);
        assertEquals("1", started(CourseDetailActivity.class).getStringExtra("id"));
        // 3.5 seconds of looper time is one banner turn: the pager moves from page 0 to page 1, as
        // the next line checks.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        assertEquals(1, ((ViewPager) tab.banner.getChildAt(0)).getCurrentItem());
        tapBanner(tab);
        // The four banners in turn open a course detail, a web page from a plain link, a web page
        // for a pushed item and an activity detail, each chosen by the banner's type.
        assertEquals("http://api.learning.example/Api/Index/agreement", started(WebView2Activity.class).getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        tapBanner(tab);
        assertEquals("http://api.course-app.example/Api/Index/pushDetail/id/901", started(WebView2Activity.class).getStringExtra("url"));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(3500));
        tapBanner(tab);
        assertEquals("1", started(ActivityDetailsActivity.class).getStringExtra("activity_id"));
        click(tab.tv_recommend_course_more);
        started(MoreCourseActivity.class);
        // Child 1 of the recommended list is course 2, as the detail it opens shows.
        click(tab.rv_tuijian.getChildAt(1));
        assertEquals("2", started(CourseDetailActivity.class).getStringExtra("id"));
    }

    @Test
    public void followedTabShowsTheMembersCourses() {
        signIn("13800000301");
        MessageFragment tab = tab();
        // Switching to the followed tab swaps which list is visible; the signed-in member follows
        // one course, and the more link now opens the followed list with type 1.
        click(tab.tv_guanzhu);
        assertEquals(View.VISIBLE, tab.rv_guanzhu.getVisibility());
        assertEquals(View.GONE, tab.rv_tuijian.getVisibility());
        assertEquals(1, tab.rv_guanzhu.getAdapter().getItemCount());
        assertTrue(texts(tab), texts(tab).contains("Java 面向对象"));
        click(tab.rv_guanzhu.getChildAt(0));
        assertEquals("2", started(CourseDetailActivity.class).getStringExtra("id"));
        click(tab.tv_recommend_course_more);
        assertEquals(1, started(MyAttentionActivity.class).getIntExtra("type", 0));
    }

    @Test
    public void searchesCoursesAndTeachersAndAnEmptyKeywordRestoresTheTab() {
        MessageFragment tab = tab();
        EditText keyword = tab.edit_search;
        // The field gets focus before the keyword is set, as a user typing would; after settling,
        // the search layout replaces the course layout.
        keyword.requestFocus();
        keyword.setText("Java");
        Host.settle();
        assertEquals(View.VISIBLE, tab.layout_search.getVisibility());
        assertEquals(View.GONE, tab.layout_course.getVisibility());
        RecyclerView results = tab.rv_search;
        // Five results match Java under the course filter; switching to teachers with the same
        // keyword shows the empty-data text, and a new keyword then finds a teacher.
        assertEquals(5, results.getAdapter().getItemCount());
        click(tab.tv_teacher);
        assertTrue(texts(tab), texts(tab).contains("暂无数据"));
        keyword.setText("王");
        Host.settle();
        assertTrue(texts(tab), texts(tab).contains("王老师"));
        // Clearing the keyword restores the course layout and hides the search one.
        keyword.setText("");
        Host.settle();
        assertEquals(View.GONE, tab.layout_search.getVisibility());
        assertEquals(View.VISIBLE, tab.layout_course.getVisibility());
    }

    @Test
    public void categoriesAndSignIn() {
        MessageFragment tab = tab();
        click(tab.img_fenlei);
        assertEquals(4, started(ClassifyActivity.class).getIntExtra("type", 0));
        // Without a session the sign-in icon opens login; after signIn on the same fragment it
        // opens the sign screen with a data extra.
        click(tab.iv_qiandao);
        started(LoginActivity.class);
        signIn("13800000301");
        click(tab.iv_qiandao);
        assertTrue(started(SignActivity.class).hasExtra("data"));
    }
}
