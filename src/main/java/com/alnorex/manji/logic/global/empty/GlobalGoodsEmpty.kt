/*
 * Mutable goods record with defaults for every property; only the two prices may be null, and both
 * default to zero.
 */
package com.alnorex.manji.logic.global.empty

data class GlobalGoodsEmpty(
    var articelId: Long = 0,
    var img: String = "",
    var title: String = "",
    var articleBrandCountry: String = "",
    var articleBrandNationalFlag: String = "",
    var articleSubTitle: String = "",
    var sellPrice: Double? = 0.00,
    var marketPrice: Double? = 0.00

)
