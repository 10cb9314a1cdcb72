package com.dorromex.taofenba.ui.me;

import android.content.Intent;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;

import com.dorromex.taofenba.AppTest;
import com.dorromex.taofenba.R;
import com.dorromex.taofenba.ui.me.myattention.MyAttentionActivity;

import org.junit.Test;

import java.util.List;

import stubs.launcher.Host;
import stubs.server.Server;

import static org.junit.Assert.assertEquals;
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
        click(rv.getChildAt(0).findViewById(R.id.layout_follow));
        assertEquals("取消关注成功", toast());
        assertEquals(1, Server.store().where("course_follows", "member_id", "704").size());
        assertTrue(Host.texts(activity).contains("关注"));
    }

    @Test
    public void opensOnFollowedTeachers() {
        signIn("13807000004");
        MyAttentionActivity activity = start(MyAttentionActivity.class, new Intent().putExtra("type", 2));
        assertEquals(1, ((ViewPager) activity.findViewById(R.id.viewpager)).getCurrentItem());
        assertTrue(Host.texts(activity).contains("李老师"));
    }
}
