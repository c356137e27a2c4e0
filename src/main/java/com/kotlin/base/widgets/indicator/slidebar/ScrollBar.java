package com.kotlin.base.widgets.indicator.slidebar;

import android.view.View;

/**
 * 滑动条
 */
public interface ScrollBar {

    /**
     * Constant names such as CENTENT are used as they stand; renaming one breaks every reference
     * to it.
     */
    public enum Gravity {
        TOP,  // 在上边
        TOP_FLOAT, // 在适配器布局的上边（悬浮在上边）
        BOTTOM, //  在下边
        BOTTOM_FLOAT, // 在适配器布局的下边（悬浮在下边）
        CENTENT, // 居中
        CENTENT_BACKGROUND, // 居中充满整个背景
    }

    /**
     * 获取滚动条的方向
     */
    Gravity getGravity();

    /**
     * The view drawn as the bar; getGravity places it, and getWidth and getHeight size it.
     */
    View getSlideView();

    /**
     * 在选中的 Item 宽度的基础上，为了滑动效果的优化，可以自定义更宽一些的宽度
     *
     * @param itemWidth Item Pager 的宽度
     */
    int getWidth(int itemWidth);

    /**
     * 同上
     *
     * @param itemHeight Item Pager 的高度
     */
    int getHeight(int itemHeight);

    /**
     * 装饰器在页面的滚动事件中回调，目的则是为了让滚动条的滑动更为顺滑
     *
     * @param position             选中的 Item 位置
     * @param positionOffset       前后页面偏移量
     * @param positionOffsetPixels 前后页面偏移像素大小
     */
    void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);
}
