/* Stand-in for AutoLayout (com.zhy.autolayout), not served on Maven Central: the setting of how
 * Auto* layouts measure the screen. The stand-in layouts are plain layouts that scale nothing, so
 * the setting is only kept. */
package com.zhy.autolayout.config;

public class AutoLayoutConifg {
    private static final AutoLayoutConifg sInstance = new AutoLayoutConifg();
    private boolean useDeviceSize;

    public static AutoLayoutConifg getInstance() {
        return sInstance;
    }

    public AutoLayoutConifg useDeviceSize() {
        useDeviceSize = true;
        return this;
    }
}
