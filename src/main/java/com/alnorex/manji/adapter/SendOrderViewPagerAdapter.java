/*
 * Supplies fragments and tab titles to a ViewPager by index, with the titles held in an array
 * parallel to the fragment list.
 */
package com.alnorex.manji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;

import java.util.List;

/**
 * 带标签标题的 Fragment 分页，标题可在之后更换（如未使用券的数量）
 */
public class SendOrderViewPagerAdapter extends FragmentPagerAdapter {
    private List<Fragment> fragments;
    private String[] title;

    public SendOrderViewPagerAdapter(FragmentManager fm, List<Fragment> fragments, String[] title) {
        super(fm);
        this.fragments = fragments;
        this.title = title;
    }

    public void setTitle(String[] title) {
        this.title = title;
        // Notifying makes the pager re-read its data, so the new titles can show without building
        // a new adapter.
        notifyDataSetChanged();
    }

    @Override
    public Fragment getItem(int position) {
        return fragments.get(position);
    }

    @Override
    public int getCount() {
        return fragments == null ? 0 : fragments.size();
    }

    @Override
    public CharSequence getPageTitle(int position) {
        // The title array must have at least as many entries as there are fragments.
        return title[position];
    }
}
