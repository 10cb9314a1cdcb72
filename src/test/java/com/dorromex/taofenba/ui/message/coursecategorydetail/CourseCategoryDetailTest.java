/*
 * Tests of the category detail screen, whose tab layout holds one fragment per sub-category, and
 * of that fragment alone. page selects a tab, settles, then takes the fragment from the activity's
 * pager adapter, so tests read the fragment's list, RecyclerView and adapter directly. The
 * fragment loads more courses when the list is scrolled to its end, and its pull-to-refresh must
 * stop even when the server refuses the category.
 */
package com.dorromex.taofenba.ui.message.coursecategorydetail;

import android.content.Intent;
import android.os.Bundle;
import android.support.design.widget.TabLayout;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.message.coursedetail.CourseDetailActivity;

import org.junit.Test;
import org.robolectric.Robolectric;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

public class CourseCategoryDetailTest extends AppTest {

    /**
     * Selecting the tab first makes that page current and loaded; getItem then gives the fragment
     * at the same position.
     */
    private static CourseCategoryDetailFragment page(CourseCategoryDetailActivity activity, int tab) {
        ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(tab).select();
        Host.settle();
        return (CourseCategoryDetailFragment) activity.adapter.getItem(tab);
    }

    @Test
    public void pagesTheCoursesOfACategoryAndOpensOne() {
        CourseCategoryDetailActivity activity = start(CourseCategoryDetailActivity.class,
                new Intent().putExtra("category_id", "112"));
        assertEquals("网页基础", ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabAt(0).getText().toString());
        CourseCategoryDetailFragment fragment = page(activity, 0);
        // The first page holds 10 courses; scrolling to the last adapter row loads the next page,
        // which adds one course, so the list grows to 11 with the new title at index 10.
        assertEquals(10, fragment.lists.size());
        // The adapter can count a row beyond the courses (an empty list still counts 1 below), so
        // the scroll target is its last row, not lists.size().
        fragment.rv.scrollToPosition(fragment.adapter.getItemCount() - 1);
        Host.settle();
        assertEquals(11, fragment.lists.size());
        assertEquals("网页部署", fragment.lists.get(10).getTitle());
        fragment.rv.scrollToPosition(0);
        Host.settle();
        // Back at the top, child 1 is the second course, id 8 in the stub data.
        click(fragment.rv.getChildAt(1));
        Intent detail = nextStarted();
        assertEquals(CourseDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("8", detail.getStringExtra("id"));
    }

    @Test
    public void followsAndUnfollowsACourseFromItsRow() {
        signIn("13800000301");
        CourseCategoryDetailActivity activity = start(CourseCategoryDetailActivity.class,
                new Intent().putExtra("category_id", "111"));
        assertEquals(2, ((TabLayout) activity.findViewById(R.id.tabLayout)).getTabCount());
        RecyclerView rows = page(activity, 0).rv;
        // The label view is kept before clicking so the same row's text can be read after each
        // toggle.
        TextView follow = rows.getChildAt(2).findViewById(R.id.tv_is_love);
        click(rows.getChildAt(2).findViewById(R.id.layout_follow));
        assertEquals("已关注", follow.getText().toString());
        // Member 301 already follows one course, so the new follow is the second row and
        // unfollowing returns the count to 1.
        assertEquals("3", Server.store().where("course_follows", "member_id", "301").get(1).getString("course_id"));
        click(rows.getChildAt(2).findViewById(R.id.layout_follow));
        assertEquals("关注", follow.getText().toString());
        assertEquals(1, Server.store().where("course_follows", "member_id", "301").size());
    }

    @Test
    public void aRefusedLoadEndsTheRefreshAndShowsTheEmptyList() {
        // The fragment is hosted alone with an unknown category id so that its load is refused.
        FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
        CourseCategoryDetailFragment fragment = new CourseCategoryDetailFragment();
        Bundle args = new Bundle();
        args.putString("category_id", "9999");
        fragment.setArguments(args);
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, fragment).commitNow();
        Host.settle();
        assertEquals("分类不存在", toast());
        assertFalse(fragment.ptr.isRefreshing());
        // With no courses the adapter still reports one row, the empty-list row.
        assertEquals(1, fragment.adapter.getItemCount());
    }
}
