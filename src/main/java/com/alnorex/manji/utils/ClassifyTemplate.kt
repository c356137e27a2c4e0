/*
 * Enumerates two classification-page template kinds, each pairing a lowercase string code with a
 * Chinese description.
 */
package com.alnorex.manji.utils

/**
 * ClassifyTemplate
 *
 */
enum class ClassifyTemplate(val value: String, val desc: String) {
    /**
     * 分类模板
     */
    APP_CLASSIFICATION_ADVERTISING("app_classification_advertising", "分类顶部一个广告位"),
    APP_CLASSIFICATION_BRAND("app_classification_brand", "品牌推荐");
}
