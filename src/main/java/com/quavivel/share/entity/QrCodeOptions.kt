/*
 * Holds mutable item and shop fields, with the Any-typed ones defaulting to a fresh Any().
 */
package com.quavivel.share.entity

data class QrCodeOptions(
    var describe: Any? = Any(),
    var img: String? = "",
    var linkurl: String? = "",
    var originalPrice: String? = "",
    var price: String? = "",
    var shopCreditRating: Any? = Any(),
    var shopFans: Any? = Any(),
    var shopLogo: Any? = Any(),
    var shopScore: Any? = Any(),
    var title: String? = "",
    var type: String? = ""
)
