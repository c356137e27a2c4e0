package com.alnorex.manji.entity.commodities.userFavorites

/**
 * Both fields are nullable and default to empty strings, so an unset entry still carries two empty
 * values.
 */
data class Paramlist(
    var ArticleId: String? = "",
    var FromTypeStr: String? = ""
)
