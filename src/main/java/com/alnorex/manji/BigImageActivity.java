/*
 * Shows the image addresses passed in the intent as full pages you can swipe through, starting at
 * a given index. Each page is an ImageDetailFragment that a FragmentStatePagerAdapter creates when
 * it is needed. A page-change listener keeps the "n/m" indicator text in step with the page on
 * screen. The showIndicator and showSave extras default to true when they are absent.
 */
package com.alnorex.manji;

import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentStatePagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.TextView;

import com.alibaba.android.arouter.facade.annotation.Route;
import com.alnorex.manji.base.BaseActivity;
import com.alnorex.manji.fragment.ImageDetailFragment;
import com.kotlin.base.router.RouterPath;

import java.util.ArrayList;

/**
 * 图片预览：urls 逐张放在 ViewPager 里，从第 position 张开始；showIndicator 时显示“n/m”，showSave 时长按可保存
 */
@Route(path = RouterPath.BIG_IMAGE)
public class BigImageActivity extends BaseActivity {
    /**
     * Read once in initView and then used by both the adapter and the page listener; its size is
     * the page count.
     */
    private ArrayList<String> urls;
    private TextView indicator;

    @Override
    public int getLayoutId() {
        return R.layout.activity_big_image;
    }

    @Override
    public void initView() {
        urls = getIntent().getStringArrayListExtra("urls");
        final boolean showSave = getIntent().getBooleanExtra("showSave", true);
        ViewPager pager = findViewById(R.id.pager);
        indicator = findViewById(R.id.indicator);
        indicator.setVisibility(getIntent().getBooleanExtra("showIndicator", true) ? View.VISIBLE : View.GONE);
        // FragmentStatePagerAdapter destroys pages that scroll out of range and keeps only their
        // saved state, so a long list of images does not keep every fragment alive.
        pager.setAdapter(new FragmentStatePagerAdapter(getSupportFragmentManager()) {
            @Override
            public Fragment getItem(int position) {
                return ImageDetailFragment.newInstance(urls.get(position), false, showSave);
            }

            @Override
            public int getCount() {
                return urls.size();
            }
        });
        pager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                // Pages are numbered from zero, so the text adds one: page index 2 of 5 urls shows
                // "3/5".
                indicator.setText((position + 1) + "/" + urls.size());
            }
        });
        int position = getIntent().getIntExtra("position", 0);
        pager.setCurrentItem(position);
        // Set here as well because the listener only reacts to a page change. Starting on page 0
        // is no change, so without this line the indicator would stay blank.
        indicator.setText((position + 1) + "/" + urls.size());
    }

    @Override
    public void AddListener(View v) {
    }

    @Override
    public void onKeydown() {
        finish();
    }

    @Override
    public void onBusinessResponse(String response, int flag) {
    }
}
