package com.quavivel.share.entity

/**
 * 二维码分享卡片的数据; type 1 为商品卡片, 0、2、3 为店铺卡片
 */
data class QrData(
    var type: Int = 0,
    var img: String? = "",
    var title: String? = "",
    var content: String? = "",
    var price: String? = "",
    var originalPrice: String? = "",
    var linkurl: String? = "",
    var shopFans: String? = "",
    var shopScore: String? = ""
)
