/*
 * Enumerates four global-section template kinds, each carrying a string code equal to its
 * lowercased constant name plus a description.
 */
package com.alnorex.manji.utils

/**
 * GlobalTemplate
 *
 */
enum class GlobalTemplate (val value: String, val desc: String) {
    /**
     * 模板一
     */
    APP_GLOBAL_BANNER("app_global_banner", "Banner"),
    /**
     * 模板二
     */
    APP_GLOBAL_3D_BANNER("app_global_3d_banner", "轮播（全球直采）"),
    /**
     * 模板三
     */
    APP_GLOBAL_SHOP("app_global_shop", "全球名店"),
    APP_GLOBAL_FLOOR("app_global_floor", "楼层");

}
