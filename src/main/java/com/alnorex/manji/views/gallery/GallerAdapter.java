/*
 * Adds one padding page at each end of the real pages so a pager can wrap around without a visible
 * jump. Subclasses supply the real count and a view for each 1-based real position.
 */
package com.alnorex.manji.views.gallery;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

/**
 * 画廊轮播的适配器：真实的 getGallerSize() 页前后各加一页，位置 0 显示最后一页、
 * 位置 size+1 显示第一页，以便首尾无缝循环；getItemView 收到的位置是 1..size
 */
public abstract class GallerAdapter extends PagerAdapter {

    public abstract int getGallerSize();

    public abstract View getItemView(int position);

    @Override
    public int getCount() {
        // Zero or one real page gets no padding; 3 real pages give a count of 5.
        return getGallerSize() <= 1 ? getGallerSize() : getGallerSize() + 2;
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return view == object;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        int size = getGallerSize();
        // With 3 pages, position 0 maps to 3, position 4 maps to 1, and positions 1 to 3 pass
        // through unchanged; a single page always maps to 1.
        int real = size <= 1 ? 1 : position == 0 ? size : position == size + 1 ? 1 : position;
        View view = getItemView(real);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        container.removeView((View) object);
    }
}
