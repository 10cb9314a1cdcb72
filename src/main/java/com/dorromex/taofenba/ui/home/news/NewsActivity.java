/*
 * Shows two message tabs, one for system messages and one for pushes, in a ViewPager with a
 * TabLayout. The adapter is set and the tabs are linked before bind hands over the two fragments.
 * The tabs then take their titles from the adapter when it reports the change.
 */
package com.dorromex.taofenba.ui.home.news;

import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.dorromex.taofenba.R;
import com.dorromex.taofenba.base.BaseActivity;
import com.dorromex.taofenba.ui.home.library.TripViewPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 消息：系统消息、推送两个标签页
 */
public class NewsActivity extends BaseActivity {

    @BindView(R.id.tabLayout)
    TabLayout tabLayout;
    @BindView(R.id.viewpager)
    ViewPager viewpager;

    @Override
    protected void loadViewLayout() {
        // Reuses the activity_order layout, which holds the tabLayout and viewpager views bound
        // here.
        setContentView(R.layout.activity_order);
        ButterKnife.bind(this);
        setActivityTitleName("消息");
        List<String> titleList = new ArrayList<>();
        titleList.add("系统消息");
        titleList.add("推送");
        // Fragments are added in the same order as titleList, so each tab gets its matching page.
        List<Fragment> fragmentList = new ArrayList<>();
        fragmentList.add(new NewsOneFragment());
        fragmentList.add(new NewsTwoFragment());
        TripViewPagerAdapter adapter = new TripViewPagerAdapter(getSupportFragmentManager());
        viewpager.setAdapter(adapter);
        tabLayout.setupWithViewPager(viewpager);
        adapter.bind(fragmentList, titleList);
    }

    @Override
    protected void processLogic() {
    }
}
