/*
 * Same pages-and-titles adapter as TripViewPagerAdapter under another name, with no behaviour of
 * its own.
 */
package com.dorromex.taofenba.ui.me.order;

import android.support.v4.app.FragmentManager;

import com.dorromex.taofenba.ui.home.library.TripViewPagerAdapter;

/**
 * 标签页的适配器：每页一个fragment和它的标题，bind之后才有页
 */
public class OrderViewPagerAdapter extends TripViewPagerAdapter {

    public OrderViewPagerAdapter(FragmentManager fm) {
        super(fm);
    }
}
