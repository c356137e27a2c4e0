package com.alnorex.manji.logic.main.category.data.entity

import java.io.Serializable

/**
 * Implements Serializable so whole responses holding these items can be written to the disk cache
 * and read back. isSelect has no null default and appears to be local selection state.
 */
data class GategoryData(
        var AttValue: String? = "",
        var Childen: MutableList<Childen>? = mutableListOf<Childen>(),
        var Icon: String? = "",
        var Id: Int? = 0,
        var ShowType: Int? = 0,
        var Title: String? = "",
        var class_layer: Int? = 0,
        var sort_id: Int? = 0,
        var special_type: Int? = 0,
        var styleImage: String? = null,
        var isSelect: Boolean = false
) : Serializable
