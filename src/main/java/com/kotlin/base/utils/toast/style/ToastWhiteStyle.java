/*
 * Light-gray variant of ToastBlackStyle that overrides only the background and text colors.
 */
package com.kotlin.base.utils.toast.style;

/**
 * desc   : 白色 Toast 风格样式
 */
public class ToastWhiteStyle extends ToastBlackStyle {
    @Override
    public int getBackgroundColor() {
        return 0xFFEAEAEA;
    }

    @Override
    public int getTextColor() {
        return 0xBB000000;
    }
}
