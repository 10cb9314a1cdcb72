/*
 * Exercises the follow screens of members seeded in the server store. The intent's type extra
 * picks the pager page: 1 opens courses at page 0 and 2 opens teachers at page 1. A row's follow
 * toggle removes the follow from course_follows, and a pull-to-refresh reloads from the store. One
 * case seeds its own member with a single follow so that one unfollow and a refresh leave an empty
 * list. aPullEnds repeats one sign-in, start and refresh sequence for screens that use the same
 * ptr id.
 */
package com.dorromex.taofenba.ui.me;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alibaba.fastjson.JSONObject;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.me.myattention.MyAttentionActivity;
import com.dorromex.taofenba.ui.mine.mybottle.MyBottleActivity;
import com.dorromex.taofenba.ui.mine.mycomment.MyCommentActivity;
import com.dorromex.taofenba.widget.PtrLayout;

import org.junit.Test;

import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** Member 704 follows courses 3 and 5 and teacher 2. */
public class AttentionTest extends AppTest {

    @Test
    public void listsFollowedCoursesAndUnfollowsOne() {
        signIn("13807000004");
        MyAttentionActivity activity = start(MyAttentionActivity.class, new Intent().putExtra("type", 1));
        assertEquals(0, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        List<String> texts = Host.texts(activity);
        assertTrue(texts.contains("JVM 原理"));
        assertTrue(texts.contains("Java 集合框架"));
        assertTrue(texts.contains("已关注"));

        RecyclerView rv = activity.findViewById(R.id.rv);
        // Unfollows the first course row; member 704 goes from two course follows to one in the
        // store.
        click(rv.getChildAt(0).findViewById(R.id.layout_follow));
        assertEquals("取消关注成功", toast());
        assertEquals(1, Server.store().where("course_follows", "member_id", "704").size());
        // The unfollowed row is not removed from the list; its label changes instead.
        assertTrue(Host.texts(activity).contains("关注"));
    }

    @Test
    public void opensOnFollowedTeachers() {
        signIn("13807000004");
        MyAttentionActivity activity = start(MyAttentionActivity.class, new Intent().putExtra("type", 2));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(Host.texts(activity).contains("李老师"));
    }

    @Test
    public void aRefreshAfterUnfollowingTheLastCourseEmptiesTheList() {
        // This member follows only course 3, so after one unfollow the next reload finds nothing.
        JSONObject member = new JSONObject();
        member.put("phone", "13807000098");
        Server.store().insert("members", member);
        JSONObject follow = new JSONObject();
        follow.put("member_id", member.getString("id"));
        follow.put("course_id", "3");
        Server.store().insert("course_follows", follow);
        signIn("13807000098");
        MyAttentionActivity activity = start(MyAttentionActivity.class, new Intent().putExtra("type", 1));
        RecyclerView rv = activity.findViewById(R.id.rv);
        click(rv.getChildAt(0).findViewById(R.id.layout_follow));
        assertEquals("取消关注成功", toast());

        ((PtrLayout) activity.findViewById(R.id.ptr)).autoRefresh(true);
        Host.settle();
        assertEquals(0, ((BaseQuickAdapter) rv.getAdapter()).getData().size());
        // With no data the list's only child is the empty view, whose first child holds the
        // no-data text.
        assertEquals("暂无数据", ((TextView) ((ViewGroup) rv.getChildAt(0)).getChildAt(0)).getText().toString());
    }

    /** a pull on these lists (of the follow API's Member/FocusApi/mineFocus) asks again and ends */
    private static void aPullEnds(Class<? extends Activity> screen) {
        signIn("13807000004");
        Activity activity = start(screen);
        PtrLayout ptr = activity.findViewById(R.id.ptr);
        ptr.autoRefresh(true);
        Host.settle();
        // The refresh indicator must be stopped once the reload has finished.
        assertFalse(ptr.isRefreshing());
    }

    @Test
    public void aPullOnMyBottlesEnds() {
        aPullEnds(MyBottleActivity.class);
    }

    @Test
    public void aPullOnMyCommentsEnds() {
        aPullEnds(MyCommentActivity.class);
    }
}
