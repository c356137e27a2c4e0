package com.alnorex.manji.logic.global.empty

/**
 * 分类Id
 */
data class CategoryIdEmpty(
    var oldId :String=""
)
