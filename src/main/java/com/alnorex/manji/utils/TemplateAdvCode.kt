/*
 * Lists four app section index codes, each a lowercased name string with a Chinese description.
 */
package com.alnorex.manji.utils

enum class TemplateAdvCode(val value: String, val desc: String) {

    APP_GLOBAL_INDEX("app_global_index", "app全球购"),
    APP_EXTRAVAGANT_INDEX("app_extravagant_index", "app奢侈品"),
    APP_CLASS("app_class", "app分类"),
    APP_FARM_INDEX("app_farm_index", "app农特产品");
}
