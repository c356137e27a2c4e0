package com.alnorex.manji.entity.search

/**
 * All fields are nullable; result starts as a new ShowShopOrGlobalResult, unlike code and
 * message, which start empty.
 */
data class IsShowShopOrGlobal(
    var code: String? = "",
    var message: String? = "",
    var requestId: String? = "",
    var catchStr: String? = "",
    var result: ShowShopOrGlobalResult? = ShowShopOrGlobalResult()
)
