/*
 * Pager adapter that serves pages from a list of fragments given at construction, one page per
 * element, in list order.
 */
package com.dorromex.taofenba.ui.adapter;

import android.content.Context;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

public class FragmentViewPagerAdapter extends FragmentPagerAdapter {
    private final List<? extends Fragment> fragments;

    public FragmentViewPagerAdapter(FragmentManager fm, Context context, List<? extends Fragment> fragments) {
        super(fm);
        // The list is stored as given, without a copy, so getItem and getCount read whatever it
        // holds at the time.
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments.size();
    }
}
