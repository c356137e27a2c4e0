package com.alnorex.manji.entity.commodities.userFavorites

/**
 * Property names keep their capitals, likely to match the serialized keys; both fields are
 * nullable but default to an empty list and string.
 */
data class CollectionsBody(
    var Paramlist: List<Paramlist>? = listOf(),
    var SessionId: String? = ""
)
