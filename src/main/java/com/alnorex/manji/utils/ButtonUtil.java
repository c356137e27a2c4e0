/*
 * Repeat-tap guard whose last button id and time are static, so every caller in the process shares
 * them.
 */
package com.alnorex.manji.utils;

public class ButtonUtil {
    private static long lastClickTime;
    private static int lastButtonId = -1;

    /** 同一按钮 1 秒内的再次点击视为重复点击 */
    public static boolean isFastDoubleClick(int buttonId) {
        long time = System.currentTimeMillis();
        boolean fast = lastButtonId == buttonId && time - lastClickTime < 1000;
        // The time updates on every call, even a repeat: taps at 0, 500 and 1200 ms on one button
        // return false, true, true.
        lastClickTime = time;
        lastButtonId = buttonId;
        return fast;
    }
}
