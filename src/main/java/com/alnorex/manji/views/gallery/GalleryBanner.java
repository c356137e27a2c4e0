/*
 * Pager for a wrap-around banner, used with a padded adapter such as GallerAdapter. setAdapter
 * starts on position 1, the first real page. When a scroll settles on padding position 0 or count
 * - 1, a page listener jumps without animation to the matching real page, so paging past either
 * end carries on seamlessly. startAutoCycle posts a task that moves one page on every duration ms.
 */
package com.alnorex.manji.views.gallery;

import android.content.Context;
import android.support.v4.view.PagerAdapter;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.animation.Interpolator;
import android.widget.Scroller;

import java.lang.reflect.Field;

/**
 * 画廊式轮播：两侧露出相邻页，按 duration 毫秒自动翻页，首尾循环
 */
public class GalleryBanner extends ViewPager {
    private long duration = 3000;
    private final Runnable cycleTask = new Runnable() {
        @Override
        public void run() {
            // With one page or none, the task only reposts itself.
            if (getAdapter() != null && getAdapter().getCount() > 1)
                setCurrentItem(getCurrentItem() + 1, true);
            postDelayed(this, duration);
        }
    };

    public GalleryBanner(Context context, AttributeSet attrs) {
        super(context, attrs);
        // Lets pages draw outside the pager's bounds, and the offscreen limit keeps up to three
        // pages on each side attached, so neighbouring pages can show.
        setClipChildren(false);
        setOffscreenPageLimit(3);
        addOnPageChangeListener(new SimpleOnPageChangeListener() {
            @Override
            public void onPageScrollStateChanged(int state) {
                int count = getAdapter() == null ? 0 : getAdapter().getCount();
                if (state != SCROLL_STATE_IDLE || count <= 1)
                    return;
                // With 3 real pages (count 5), settling at 0 jumps to 3 and settling at 4 jumps to
                // 1.
                if (getCurrentItem() == 0)
                    setCurrentItem(count - 2, false);
                else if (getCurrentItem() == count - 1)
                    setCurrentItem(1, false);
            }
        });
    }

    @Override
    public void setAdapter(PagerAdapter adapter) {
        super.setAdapter(adapter);
        // The adapter must be non-null.
        if (adapter.getCount() > 1)
            setCurrentItem(1, false);
    }

    public long getDuration() {
        return duration;
    }

    public void setDuration(long duration) {
        // cycleTask reads this each time it reposts, so a new value applies from the next step.
        this.duration = duration;
    }

    /** 翻页动画的时长(毫秒) */
    public void setSliderTransformDuration(final int period, Interpolator interpolator) {
        try {
            // Replaces ViewPager's private scroller through reflection, so every page animation
            // lasts period ms whatever duration ViewPager asks for. If that fails, the stack trace
            // is printed and the default timing stays.
            Field field = ViewPager.class.getDeclaredField("mScroller");
            field.setAccessible(true);
            field.set(this, new Scroller(getContext(), interpolator) {
                @Override
                public void startScroll(int startX, int startY, int dx, int dy, int d) {
                    super.startScroll(startX, startY, dx, dy, period);
                }
            });
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void startAutoCycle() {
        // Removing first keeps only one task pending.
        stopAutoCycle();
        postDelayed(cycleTask, duration);
    }

    public void stopAutoCycle() {
        removeCallbacks(cycleTask);
    }
}
