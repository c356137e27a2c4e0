/*
 * Keeps a ScrollIndicatorView tab strip and a ViewPager in step in both directions. Scroll and
 * selection events from the pager go to the strip, which moves its bar and marks the selected tab.
 * A tab click goes back to the pager as a page jump. One IndicatorFragmentPagerAdapter feeds both
 * sides: its inner FragmentPagerAdapter gives the pager its fragments, and the strip asks the same
 * object for tab views, so both see the same count.
 */
package com.kotlin.base.widgets.indicator;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.view.ViewGroup;

/**
 * 将 Indicator 与 ViewPager 绑定：点击 tab 切换页面，滑动页面时 tab 与滚动条跟随。
 */
public class IndicatorViewPager {

    private final ScrollIndicatorView indicatorView;
    private final ViewPager viewPager;
    private IndicatorFragmentPagerAdapter adapter;

    public IndicatorViewPager(ScrollIndicatorView indicatorView, final ViewPager viewPager) {
        this.indicatorView = indicatorView;
        this.viewPager = viewPager;
        viewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
                IndicatorViewPager.this.indicatorView.onPageScrolled(position, positionOffset, positionOffsetPixels);
            }

            @Override
            public void onPageSelected(int position) {
                IndicatorViewPager.this.indicatorView.setCurrentItem(position);
            }
        });
        indicatorView.setOnItemSelectListener(new ScrollIndicatorView.OnItemSelectListener() {
            @Override
            public void onItemSelected(int position) {
                // Passing false jumps without a scroll animation. The pager still reports
                // onPageSelected, which marks the tab in the strip.
                viewPager.setCurrentItem(position, false);
            }
        });
    }

    public IndicatorFragmentPagerAdapter getAdapter() {
        return adapter;
    }

    public void setAdapter(IndicatorFragmentPagerAdapter adapter) {
        this.adapter = adapter;
        viewPager.setAdapter(adapter.pagerAdapter);
        indicatorView.setAdapter(adapter);
        // The strip's setAdapter rebuilds the tabs, so the pager's page is applied to them again
        // here. Without this call no tab is marked and no tab is colored until the first page
        // change.
        indicatorView.setCurrentItem(viewPager.getCurrentItem());
    }

    /**
     * 每一页一个 tab 视图和一个 Fragment
     */
    public static abstract class IndicatorFragmentPagerAdapter {

        private final FragmentPagerAdapter pagerAdapter;

        public IndicatorFragmentPagerAdapter(FragmentManager fragmentManager) {
            // The wrapped adapter hands both calls to the abstract methods, so subclasses only
            // implement getCount, getViewForTab and getFragmentForPage.
            pagerAdapter = new FragmentPagerAdapter(fragmentManager) {
                @Override
                public Fragment getItem(int position) {
                    return getFragmentForPage(position);
                }

                @Override
                public int getCount() {
                    return IndicatorFragmentPagerAdapter.this.getCount();
                }
            };
        }

        public abstract int getCount();

        public abstract View getViewForTab(int position, View convertView, ViewGroup container);

        public abstract Fragment getFragmentForPage(int position);
    }
}
