/*
 * Serves a fixed list of fragments to a ViewPager by index: the pager asks getCount for the page
 * total and getItem for each page it creates.
 */
package com.alnorex.manji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 按位置给出固定的 Fragment 列表
 */
public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;

    public MyFragmentPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm);
        this.fragments = fragments;
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        // A null list yields zero pages rather than an exception; getItem has no such guard and
        // expects a valid index.
        return fragments == null ? 0 : fragments.size();
    }
}
