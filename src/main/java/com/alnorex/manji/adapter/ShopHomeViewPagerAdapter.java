/*
 * Takes the shop home pages straight from MyFragmentPagerAdapter and adds no behavior, so the page
 * order equals the order of the list passed in.
 */
package com.alnorex.manji.adapter;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;

import java.util.List;

/**
 * 店铺首页的三个页面：首页、活动、新品
 */
public class ShopHomeViewPagerAdapter extends MyFragmentPagerAdapter {

    public ShopHomeViewPagerAdapter(FragmentManager fm, List<Fragment> fragments) {
        super(fm, fragments);
    }
}
