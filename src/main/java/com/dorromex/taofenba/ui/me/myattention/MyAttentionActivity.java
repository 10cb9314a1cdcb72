/*
 * Shows followed courses and followed teachers as two tabs. loadViewLayout builds the adapter,
 * links the TabLayout and binds both fragments. processLogic then picks the starting tab from the
 * intent's int extra "type". The choice of starting tab only takes effect because bind has already
 * given the adapter its pages.
 */
package com.dorromex.taofenba.ui.me.myattention;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.me.myattention.courseattention.CourseAttentionFragment;
import com.dorromex.taofenba.ui.me.myattention.teacherattention.TeacherAttentionFragment;
import com.dorromex.taofenba.ui.me.order.OrderViewPagerAdapter;
import com.dorromex.taofenba.util.currency.Utils;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的关注：关注的课程和关注的老师两页，type 1 打开课程页，2 打开老师页
 */
public class MyAttentionActivity extends BaseActivity {

    @BindView(R.id.viewpager)
    ViewPager viewpager;
    @BindView(R.id.tabLayout)
    TabLayout tabLayout;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setActivityTitleName("我的关注");
        Utils.showTabTextAdapteIndicator(tabLayout);
        List<String> titles = new ArrayList<String>();
        titles.add("关注课程");
        titles.add("关注老师");
        // Fragments follow the same order as titles, so each tab opens its matching page.
        List<Fragment> fragments = new ArrayList<Fragment>();
        fragments.add(new CourseAttentionFragment());
        fragments.add(new TeacherAttentionFragment());
        // OrderViewPagerAdapter adds nothing to TripViewPagerAdapter, so bind must supply the
        // pages.
        OrderViewPagerAdapter adapter = new OrderViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        adapter.bind(fragments, titles);
    }

    @Override
    protected void processLogic() {
        // A missing extra defaults to 1, and any value other than 2 opens the course tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("type", 1) == 2 ? 1 : 0);
    }
}
