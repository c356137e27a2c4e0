/*
 * Plain mutable holder of string fields plus an isSelect flag that starts false.
 */
package com.alnorex.manji.logic.main.home.data.entity

data class HomeFooterIndexEmpty(
    var title: String? = "",
    var articleId: String? = "",
    var cateIds: String? = "",
    var type: String? = "",
    var isSelect: Boolean = false
)
