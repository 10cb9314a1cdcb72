/*
 * Robolectric tests of the home tab, run against the server replacement. Each test builds a bare
 * FragmentActivity, adds HomeFragment to its content and settles, so the first server answers are
 * on screen. Tests check the screens and extras opened through nextStarted, list rows, toasts, and
 * rows in the server's store. signIn first puts a fresh token into both the store and the app's
 * preferences. The store lives for the whole JVM, so data a test adds can reach later tests.
 */
package com.dorromex.taofenba.ui.home;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Color;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.WebView2Activity;
import com.dorromex.taofenba.ui.home.all.HomeAllFragment;
import com.dorromex.taofenba.ui.home.collect.HomeCollectFragment;
import com.dorromex.taofenba.ui.home.exam.SelectRoleActivity;
import com.dorromex.taofenba.ui.home.huodong.HuoDongActivity;
import com.dorromex.taofenba.ui.home.hot.HomeHotFragment;
import com.dorromex.taofenba.ui.home.huodong.activitydetails.ActivityDetailsActivity;
import com.dorromex.taofenba.ui.home.library.LibraryActivity;
import com.dorromex.taofenba.ui.home.news.NewsActivity;
import com.dorromex.taofenba.ui.home.recommend.RecommendActivity;
import com.dorromex.taofenba.ui.home.zixun.ZiXunActivity;
import com.dorromex.taofenba.ui.me.myattention.MyAttentionActivity;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;
import com.dorromex.taofenba.ui.message.teacher.TeacherIntroductionActivity;
import com.dorromex.taofenba.ui.mine.login.LoginActivity;
import com.dorromex.taofenba.ui.mine.mypoints.MyPointsActivity;
import com.dorromex.taofenba.util.PreferencesUtils;
import com.dorromex.taofenba.widget.PtrLayout;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

/** The home tab, hosted as MainActivity hosts it: HomeFragment in a FragmentActivity. */
public class HomeTest extends AppTest {

    private static FragmentActivity home() {
        FragmentActivity activity = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        // commitNow adds the fragment synchronously, so its views exist before settle lets its
        // server calls answer.
        activity.getSupportFragmentManager().beginTransaction().add(android.R.id.content, new HomeFragment()).commitNow();
        Host.settle();
        return activity;
    }

    /**
     * Each call takes the next started intent, so every start must be checked in order. Extras are
     * compared with equals, so an int extra such as type 2 needs an int value, not the string "2".
     */
    private static void assertStarted(Class<?> screen, String key, Object value) {
        Intent next = nextStarted();
        assertEquals(screen.getName(), next.getComponent().getClassName());
        if (key != null) assertEquals(value, next.getExtras().get(key));
    }

    private static String text(View view, int id) {
        return ((TextView) view.findViewById(id)).getText().toString();
    }

    /** the page of the home pager on screen is this fragment's (the pager scrolls to it as it is drawn) */
    private static void assertShows(FragmentActivity activity, Class<? extends Fragment> page) {
        ViewPager pager = activity.findViewById(R.id.viewpager_type);
        // Climbs from the fragment's list up to the pager's direct child, which is that page's
        // root. The pager's scrollX must reach that page's left edge.
        View view = Lists.list(activity, page);
        while (view.getParent() != pager) view = (View) view.getParent();
        View screen = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(screen.getWidth(), screen.getHeight(), Bitmap.Config.ARGB_8888);
        // Drawing the decor view moves the pager's smooth scroll forward, so the loop draws and
        // settles up to 100 times until the page is in place.
        for (int i = 0; i < 100 && pager.getScrollX() != view.getLeft(); i++) {
            screen.draw(new Canvas(bitmap));
            Host.settle();
        }
        assertEquals(view.getLeft(), pager.getScrollX());
    }

    @Test
    public void theTopTabsShowTheAllHotAndCollectPages() {
        FragmentActivity activity = home();
        click(activity.findViewById(R.id.tv_hometop_hot));
        assertShows(activity, HomeHotFragment.class);
        click(activity.findViewById(R.id.tv_hometop_collect));
        assertShows(activity, HomeCollectFragment.class);
        click(activity.findViewById(R.id.tv_hometop_all));
        assertShows(activity, HomeAllFragment.class);
        // Back on the all page, its list holds 3 rows.
        assertEquals(3, Lists.rows(Lists.list(activity, HomeAllFragment.class)));
    }

    @Test
    public void theHotBannerShowsItsPictures() throws InterruptedException {
        FragmentActivity activity = home();
        click(activity.findViewById(R.id.tv_hometop_hot));
        // The banner's first child is its own ViewPager. Its first page is drawn until it shows
        // something other than the grey placeholder.
        ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.id_cb)).getChildAt(0);
        int grey = Color.parseColor("#cccccc");
        assertNotEquals(grey, centreOnceChanged(pages.getChildAt(0), grey));
    }

    @Test
    public void pullingTheHotOrCollectPageAsksTheServerAndEndsTheRefresh() {
        FragmentActivity activity = home();
        click(activity.findViewById(R.id.tv_hometop_hot));
        PtrLayout hot = (PtrLayout) Lists.list(activity, HomeHotFragment.class).getParent();
        // autoRefresh starts a refresh as a pull would. Once the server has answered, the page
        // must have ended it.
        hot.autoRefresh(true);
        Host.settle();
        assertFalse(hot.isRefreshing());
        click(activity.findViewById(R.id.tv_hometop_collect));
        PtrLayout collect = (PtrLayout) Lists.list(activity, HomeCollectFragment.class).getParent();
        collect.autoRefresh(true);
        Host.settle();
        assertFalse(collect.isRefreshing());
    }

    @Test
    public void showsBannerRecommendedCoursesAndTeachersAndTheBannerOpensWhatItsTypeSays() {
        FragmentActivity activity = home();
        // Host.texts gathers the text on screen; the recommended course title must be among it.
        List<String> texts = Host.texts(activity);
        assertTrue(texts.contains("Java 入门"));
        RecyclerView teachers = activity.findViewById(R.id.rv);
        assertEquals(3, Lists.rows(teachers));
        assertEquals("王老师", text(Lists.row(teachers, 0), R.id.tv_name));
        assertEquals("推荐老师", text(activity.getWindow().getDecorView(), R.id.tv_buttom_type));

        ViewPager pages = (ViewPager) ((ViewGroup) activity.findViewById(R.id.banner)).getChildAt(0);
        // The banner has 4 pages, and each opens the screen its type selects: course detail by id,
        // the web page by url twice, and activity details by activity_id.
        Class<?>[] screens = {CourseDetailActivity.class, WebView2Activity.class, WebView2Activity.class, ActivityDetailsActivity.class};
        String[] keys = {"id", "url", "url", "activity_id"};
        String[] values = {"1", "http://api.learning.example/Api/Index/agreement", "http://api.example/Api/Index/pushDetail/id/901", "1"};
        assertEquals(4, pages.getAdapter().getCount());
        for (int i = 0; i < 4; i++) {
            pages.setCurrentItem(i, false);
            Host.settle();
            for (int c = 0; c < pages.getChildCount(); c++) {
                // The ViewPager keeps neighbouring pages as children too, so only the child whose
                // left edge equals scrollX is the page on screen.
                if (pages.getChildAt(c).getLeft() == pages.getScrollX()) pages.getChildAt(c).performClick();
            }
            assertStarted(screens[i], keys[i], values[i]);
        }
    }

    @Test
    public void followsFromTheRowsAndSwitchesBetweenRecommendedAndFollowed() {
        // The signed-in member already follows course 2 in the store before the screen loads.
        JSONObject member = signIn("13804000002");
        JSONObject followed = new JSONObject();
        followed.put("member_id", member.getString("id"));
        followed.put("course_id", "2");
        Server.store().insert("course_follows", followed);
        FragmentActivity activity = home();
        RecyclerView teachers = activity.findViewById(R.id.rv);

        View teacher = Lists.row(teachers, 0);
        // Following teacher row 0 must flip its label and also write a teacher_follows row with
        // teacher_id 1.
        click(teacher.findViewById(R.id.layout_follow));
        assertEquals("已关注", text(teacher, R.id.tv_is_love));
        assertEquals("1", Server.store().find("teacher_follows", "member_id", member.getString("id")).getString("teacher_id"));
        click(activity.findViewById(R.id.tv_more_teacher));
        // While recommended items are shown, the more links open RecommendActivity with type 2 for
        // teachers and 1 for courses.
        assertStarted(RecommendActivity.class, "type", 2);
        click(activity.findViewById(R.id.tv_recommend_course_more));
        assertStarted(RecommendActivity.class, "type", 1);

        // Switching to followed shows the one teacher just followed and the followed course.
        // Unfollowing the course changes its label back and deletes its store row.
        click(activity.findViewById(R.id.tv_guanzhu));
        assertEquals("关注老师", text(activity.getWindow().getDecorView(), R.id.tv_buttom_type));
        assertEquals(1, Lists.rows(teachers));
        RecyclerView courses = activity.findViewById(R.id.rv_guanzhu);
        assertEquals(View.VISIBLE, activity.findViewById(R.id.layout_guanzhu).getVisibility());
        assertEquals("Java 面向对象", text(courses.getChildAt(0), R.id.tv_title));
        click(courses.getChildAt(0).findViewById(R.id.tv_is_love));
        assertEquals("关注", text(courses.getChildAt(0), R.id.tv_is_love));
        assertNull(Server.store().find("course_follows", "member_id", member.getString("id")));
        // In followed mode the same more links open MyAttentionActivity, with the same types,
        // instead.
        click(activity.findViewById(R.id.tv_more_teacher));
        assertStarted(MyAttentionActivity.class, "type", 2);
        click(activity.findViewById(R.id.tv_guanzhu_course_more));
        assertStarted(MyAttentionActivity.class, "type", 1);

        // Back on recommended, all 3 teachers return.
        click(activity.findViewById(R.id.tv_tuijian));
        assertEquals("推荐老师", text(activity.getWindow().getDecorView(), R.id.tv_buttom_type));
        assertEquals(3, Lists.rows(teachers));
    }

    @Test
    public void theTeacherListLoadsItsNextPageAtTheEnd() {
        // Nine more recommended teachers make 12 together with the 3 already shown. The first page
        // holds 10 rows, and scrolling to the end loads the last 2, with the last one inserted at
        // index 11.
        List<JSONObject> added = new ArrayList<>();
        for (int i = 1; i <= 9; i++) {
            JSONObject teacher = new JSONObject();
            teacher.put("nickname", "新老师" + i);
            teacher.put("photo_path", "http://api.example/Uploads/teacher4.png");
            teacher.put("recommend", "1");
            Server.store().insert("teachers", teacher);
            added.add(teacher);
        }
        try {
            RecyclerView teachers = home().findViewById(R.id.rv);
            assertEquals(10, Lists.rows(teachers));
            Lists.scrollToEnd(teachers);
            assertEquals(12, Lists.rows(teachers));
            assertEquals("新老师9", text(Lists.row(teachers, 11), R.id.tv_name));
        } finally {
            // The store is shared by every test in the JVM, so the added teachers are removed even
            // when an assertion fails.
            Server.store().table("teachers").removeAll(added);
        }
    }

    @Test
    public void aRefusedTeacherListEndsTheRefresh() {
        FragmentActivity activity = home();
        // With nobody signed in, the followed list is refused with a toast, and the
        // pull-to-refresh must still end.
        click(activity.findViewById(R.id.tv_guanzhu));
        assertEquals("请先登录", toast());
        assertFalse(((PtrLayout) activity.findViewById(R.id.ptr)).isRefreshing());
    }

    @Test
    public void tilesAndMessagesOpenTheirScreens() {
        signIn("13804000002");
        FragmentActivity activity = home();
        // Each tile and the news icon opens its own screen; no extras are checked.
        click(activity.findViewById(R.id.layout_zixun));
        assertStarted(ZiXunActivity.class, null, null);
        click(activity.findViewById(R.id.layout_book));
        assertStarted(LibraryActivity.class, null, null);
        click(activity.findViewById(R.id.layout_exam));
        assertStarted(SelectRoleActivity.class, null, null);
        click(activity.findViewById(R.id.layout_huodong));
        assertStarted(HuoDongActivity.class, null, null);
        click(activity.findViewById(R.id.img_news));
        assertStarted(NewsActivity.class, null, null);
    }

    @Test
    public void searchesCoursesAndTeachersAndTheBackArrowClosesTheSearch() {
        FragmentActivity activity = home();
        EditText search = activity.findViewById(R.id.edit_search);
        RecyclerView results = activity.findViewById(R.id.rv_search);
        // Typing into the focused search box hides the home list under ptr, shows the back arrow
        // and lists matching courses, opened by id.
        search.requestFocus();
        search.setText("Java");
        Host.settle();
        assertEquals(View.GONE, activity.findViewById(R.id.ptr).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.btnLeft).getVisibility());
        assertEquals("Java 入门", text(Lists.row(results, 0), R.id.tv_title));
        Lists.tapRow(results, 0);
        assertStarted(CourseDetailActivity.class, "id", "1");

        search.setText("王");
        Host.settle();
        // The teacher tab narrows the results for 王 to one teacher, opened by teacher_id.
        click(activity.findViewById(R.id.tv_teacher));
        assertEquals(1, Lists.rows(results));
        Lists.tapRow(results, 0);
        assertStarted(TeacherIntroductionActivity.class, "teacher_id", "1");

        // The back arrow restores the home list and the news icon and hides itself.
        click(activity.findViewById(R.id.btnLeft));
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ptr).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.btnLeft).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.img_news).getVisibility());
    }

    @Test
    public void signsInOnceADayForPointsAndLoggedOutOpensLogin() {
        // Signing in for the day must start SignActivity with 10 in data, leave the member at 30
        // points and add a +10 row to account_log.
        JSONObject member = signIn("13804000001");
        FragmentActivity activity = home();
        click(activity.findViewById(R.id.iv_qiandao));
        Intent sign = nextStarted();
        assertEquals(SignActivity.class.getName(), sign.getComponent().getClassName());
        assertEquals("10", sign.getStringExtra("data"));
        // member is the record signIn took from the store, so it shows the server's change
        // directly.
        assertEquals("30", member.getString("points"));
        JSONObject log = Server.store().find("account_log", "member_id", member.getString("id"));
        assertEquals("3", log.getString("type"));
        assertEquals("+10", log.getString("change_num"));

        // A second sign-in the same day only shows a toast, starts nothing and leaves the points
        // at 30.
        click(activity.findViewById(R.id.layout_sign));
        assertEquals("今天已经签到过了", toast());
        assertNull(nextStarted());
        assertEquals("30", member.getString("points"));

        // An empty token makes UIHelper.isLogin false, so the sign-in icon opens the login screen.
        PreferencesUtils.putString(RuntimeEnvironment.getApplication(), "token", "");
        click(activity.findViewById(R.id.iv_qiandao));
        assertStarted(LoginActivity.class, null, null);

        // The earlier sign intent is reused to open the reward screen. Its button opens
        // MyPointsActivity and closes the reward screen.
        SignActivity screen = start(SignActivity.class, sign);
        assertTrue(Host.texts(screen).contains("恭喜您获得10积分奖励"));
        click(screen.findViewById(R.id.but_login));
        assertStarted(MyPointsActivity.class, null, null);
        assertTrue(screen.isFinishing());
    }
}
