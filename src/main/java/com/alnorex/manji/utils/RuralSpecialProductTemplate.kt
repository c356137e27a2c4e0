package com.alnorex.manji.utils

/**
 * RuralSpecialProductTemplate
 *
 */
enum class RuralSpecialProductTemplate(val value: String, val desc: String){
    /**
     * 模板一
     */
    APP_FARM_SPECIALTY_GOODS("app_farm_specialty_goods", "水果特产"),
    /**
     * 模板二
     */
    APP_FARM_SPECIALTY_SHOP("app_farm_specialty_shop", "特产馆");
}
