/*
 * Enumerates three luxury-section template kinds; each value string is its constant name
 * lowercased, and desc holds a Chinese label.
 */
package com.alnorex.manji.utils

/**
 * LuxuryTemplate
 *
 */
enum class LuxuryTemplate(val value: String, val desc: String) {
    /**
     * 模板一
     */
    APP_EXTRAVAGANT_FASHION("app_extravagant_fashion", "时尚尖货"),
    /**
     * 模板二
     */
    APP_EXTRAVAGANT_RECOMMEND("app_extravagant_recommend", "奢店推荐"),
    APP_EXTRAVAGANT_HOT("app_extravagant_hot", "热门品牌");
}
