package com.kotlin.base.utils.toast;

/**
 * 提示的风格
 */

public interface IToastStyle {
    /**
     * 背景颜色
     */
    int getBackgroundColor();

    /**
     * 文本颜色
     */
    int getTextColor();

    /**
     * 文本大小
     */
    float getTextSize();

    /**
     * 圆角大小
     */
    int getCornerRadius();

    /**
     * 重力（相对 Toast 显示进行配置）
     */
    int getGravity();

    /**
     * Y 轴偏移
     */
    int getYOffset();

    /**
     * X 轴偏移
     */
    int getXOffset();

    /**
     * 内间距大小
     */
    int getPaddingLeft();

    /**
     * The four padding getters give the inner spacing, in Android View padding order: left, top,
     * right, bottom.
     */
    int getPaddingTop();

    int getPaddingRight();

    int getPaddingBottom();

    /**
     * Z 轴大小
     */
    int getZ();

    /**
     * 最大行数
     */
    int getMaxLines();
}
