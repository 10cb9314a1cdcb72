/*
 * Serves a ViewPager with fragments and tab titles that bind supplies; until then it has no pages.
 * bind replaces both lists and calls notifyDataSetChanged, so callers can set the adapter and link
 * a TabLayout first. Titles are read at the same positions as fragments, so both lists need the
 * same length.
 */
package com.dorromex.taofenba.ui.home.library;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * 带标题的 Fragment 分页，数据到了再 bind
 */
public class TripViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments = new ArrayList<>();
    private List<String> titles = new ArrayList<>();

    public TripViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }

    public void bind(List<Fragment> fragments, List<String> titles) {
        this.fragments = fragments;
        this.titles = titles;
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        return titles.get(position);
    }
}
