/*
 * Shows recommended courses and recommended teachers as two tabs and opens the tab chosen by the
 * intent's int extra "type". The adapter is set and the TabLayout linked first, then bind supplies
 * the two fragments in the same order as their titles. The starting tab is picked only after bind,
 * once the adapter has pages.
 */
package com.dorromex.taofenba.ui.home.recommend;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.home.library.TripViewPagerAdapter;
import com.dorromex.taofenba.ui.home.recommend.courseattention.CourseRecommendFragment;
import com.dorromex.taofenba.ui.home.recommend.teacherattention.TeacherRecommendFragment;

import java.util.ArrayList;
import java.util.List;

/**
 * 推荐课程、推荐老师两个标签页；int extra "type"：1 打开课程页，2 打开老师页
 */
public class RecommendActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void loadViewLayout() {
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setActivityTitleName("推荐");
        List<String> titleList = new ArrayList<>();
        titleList.add("推荐课程");
        titleList.add("推荐老师");
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new CourseRecommendFragment());
        fragmentList.add(new TeacherRecommendFragment());
        TripViewPagerAdapter adapter = new TripViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        adapter.bind(fragmentList, titleList);
        // Only 2 selects the teacher tab; 1, a missing extra (which defaults to 1) or any other
        // value selects the course tab.
        viewpager.setCurrentItem(getIntent().getIntExtra("type", 1) == 2 ? 1 : 0);
    }

    @Override
    protected void processLogic() {
    }
}
