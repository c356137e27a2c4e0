/*
 * Holds one template's display data: header and footer flags, names, type, and an optional list of
 * nested Info entries; both classes implement Serializable so a whole template, list included, can
 * be serialized.
 */
package com.kotlin.base.data.protocol.response.advertising

import java.io.Serializable
import java.util.ArrayList

/**
 * 首页 特卖 模板实体类
 */
data class Advertising(
        var template_show_footer: Int?,
        var template_show_header: Int?,
        var template_name: String?,
        var template_english_name: String?,
        var template_type: String?,
        //定义一个Info数组集合
        var list: ArrayList<Info>?
) : Serializable {
    /**
     * One entry of the template list; every field is nullable, and only price has a default (0.0),
     * so the other six must be passed when constructing one.
     */
    data class Info(
            var title: String?,
            var img_url: String?,
            var target_url: String?,
            var target_app_route: String?,
            var target_type: Int?,
            var price: Double? = 0.0,
            var type_id: String?) : Serializable
}
