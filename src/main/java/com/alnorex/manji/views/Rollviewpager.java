/*
 * Image carousel: a ViewPager fills the frame, with a row of dots centered near the bottom.
 * setImageResources stores the URLs and installs an adapter that loads each image with Glide and
 * reports clicks by position. It also builds one dot per image, and selecting a page recolors the
 * dots. Auto paging is a Runnable that reposts itself every 4 s. startImageCycle schedules it and
 * pushImageCycle removes it, so startImageCycle must be called after the images are set.
 */
package com.alnorex.manji.views;

import android.content.Context;
import android.graphics.drawable.GradientDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;

import com.alnorex.manji.utils.ALiYunUtils;
import com.bumptech.glide.Glide;

import java.util.ArrayList;

/**
 * 轮播图：ViewPager 加底部圆点指示，每 4 秒自动翻页，点击回调所在位置
 */
public class Rollviewpager extends FrameLayout {

    public interface OnRollviewClickListener {
        void onRollviewClickListener(int position);
    }

    private final ViewPager mViewPager;
    private final LinearLayout mDots;
    /**
     * Holds the URLs as shown, already rewritten when a mode was given; the adapter and the cycle
     * task both read this list.
     */
    private final ArrayList<String> mUrls = new ArrayList<>();
    private OnRollviewClickListener mListener;
    /**
     * These are color resource ids, not color values; updateDots resolves them through
     * ContextCompat.getColor.
     */
    private int mFocusColor = android.R.color.white, mNormalColor = android.R.color.darker_gray;
    private boolean mAutoScroll = true, mCycle = true;
    private final Runnable mCycleTask = new Runnable() {
        @Override
        public void run() {
            int next = mViewPager.getCurrentItem() + 1;
            // After the last image the task wraps to 0 when cycling is on. With cycling off it
            // returns without reposting, so paging stops on the last image.
            if (next >= mUrls.size()) {
                if (!mCycle)
                    return;
                next = 0;
            }
            mViewPager.setCurrentItem(next);
            // Reposts itself, so a single post keeps the cycle going until the callback is
            // removed.
            postDelayed(this, 4000);
        }
    };

    public Rollviewpager(Context context, AttributeSet attrs) {
        super(context, attrs);
        mViewPager = new ViewPager(context);
        addView(mViewPager, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        mDots = new LinearLayout(context);
        LayoutParams lp = new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL);
        // The dots sit 8 dp above the bottom edge.
        lp.bottomMargin = dp(8);
        addView(mDots, lp);
        mViewPager.addOnPageChangeListener(new ViewPager.SimpleOnPageChangeListener() {
            @Override
            public void onPageSelected(int position) {
                updateDots(position);
            }
        });
    }

    private int dp(float v) {
        // Rounds to the nearest pixel: 3 dp at density 1.5 is 4.5 + 0.5, which gives 5 px.
        return (int) (v * getResources().getDisplayMetrics().density + 0.5f);
    }

    /** 图片地址；mode 非空时按阿里云 OSS 缩放到 width×height */
    public void setImageResources(ArrayList<String> urls, OnRollviewClickListener listener, String mode, int width, int height) {
        // Replaces any earlier URL list.
        mUrls.clear();
        for (String url : urls)
            mUrls.add(TextUtils.isEmpty(mode) ? url : ALiYunUtils.getGeometricZoom(url, mode, width, height));
        mListener = listener;
        mViewPager.setAdapter(new PagerAdapter() {
            @Override
            public int getCount() {
                return mUrls.size();
            }

            @Override
            public boolean isViewFromObject(View view, Object object) {
                return view == object;
            }

            @Override
            public Object instantiateItem(ViewGroup container, final int position) {
                ImageView iv = new ImageView(getContext());
                iv.setScaleType(ImageView.ScaleType.CENTER_CROP);
                Glide.with(getContext()).load(mUrls.get(position)).into(iv);
                iv.setOnClickListener(new OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        if (mListener != null)
                            mListener.onRollviewClickListener(position);
                    }
                });
                container.addView(iv);
                return iv;
            }

            @Override
            public void destroyItem(ViewGroup container, int position, Object object) {
                // ViewPager keeps only nearby pages attached, so a page removed here is built
                // again, and its image reloaded, when it comes back into range.
                container.removeView((View) object);
            }
        });
        mDots.removeAllViews();
        for (int i = 0; i < mUrls.size(); i++) {
            View dot = new View(getContext());
            LinearLayout.LayoutParams lp = new LinearLayout.LayoutParams(dp(6), dp(6));
            lp.setMargins(dp(3), 0, dp(3), 0);
            mDots.addView(dot, lp);
        }
        // Highlights the first dot for the new list.
        updateDots(0);
    }

    private void updateDots(int position) {
        for (int i = 0; i < mDots.getChildCount(); i++) {
            // Each dot gets a new oval drawable on every call, so no two dots share a drawable.
            GradientDrawable dot = new GradientDrawable();
            dot.setShape(GradientDrawable.OVAL);
            dot.setColor(ContextCompat.getColor(getContext(), i == position ? mFocusColor : mNormalColor));
            mDots.getChildAt(i).setBackground(dot);
        }
    }

    /** 圆点颜色：选中、未选中 */
    public void setHintView(int focusColor, int normalColor) {
        // These must be color resource ids; the dots are repainted at once.
        mFocusColor = focusColor;
        mNormalColor = normalColor;
        updateDots(mViewPager.getCurrentItem());
    }

    /** 不显示圆点 */
    public void setHintview() {
        mDots.setVisibility(GONE);
    }

    public void setHeight(int height) {
        ViewGroup.LayoutParams lp = getLayoutParams();
        lp.height = height;
        // getLayoutParams returns null until the view has layout params, so the view must already
        // be inflated or added to a parent.
        setLayoutParams(lp);
    }

    /** 不自动翻页 */
    public void setDoNotScroll() {
        mAutoScroll = false;
        // Also cancels any pending step, so paging stops at once, and later startImageCycle calls
        // schedule nothing.
        pushImageCycle();
    }

    /** 翻到最后一张后不再回到第一张 */
    public void setNotCycle() {
        // The running task reads this at its next step.
        mCycle = false;
    }

    public void startImageCycle() {
        // Removing first keeps only one task pending, however often this is called.
        removeCallbacks(mCycleTask);
        // Needs auto paging on and at least two images; the first step comes after 4 s.
        if (mAutoScroll && mUrls.size() > 1)
            postDelayed(mCycleTask, 4000);
    }

    /** 暂停轮播 */
    public void pushImageCycle() {
        removeCallbacks(mCycleTask);
    }
}
