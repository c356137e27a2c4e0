/*
 * Holds compile-time server roots and a host allowlist for other code to read. Every base URL here
 * ends with a slash, so relative paths can be appended directly.
 */
package com.kotlin.base

object Config {
    /**
     * 服务端版本号
     */
    const val SERVER_VERSION = 3.2

    /**
     * 服务器
     */
    const val BASE_URL = "http://zuul.mall.example/"

    /**
     * 广告服务器
     */
    const val BASE_URL_ADVERT = "http://ym1.mall.example/"

    /**
     * 服务器
     */
    const val BASE_URL_WAP = "http://wap.mall.example/"

    /**
     * 保健品地址
     */
    const val BASE_URL_SERVICE = "http://service3.mall.example/AppService.asmx/"

    /**
     * 支付地址
     */
    const val BASE_URL_PAY = "http://pay.mall.example/"

    /**
     * Uses the same host as BASE_NJ_URL but on port 8080, and that bare address is also an
     * OWN_DOMAINS entry.
     */
    const val BASE_HOUSE_FOREST_WEB_WAP = "http://203.0.113.6:8080/"

    /**
     * A plain-HTTP root like the others here, with no path after the host.
     */
    const val BASE_HOUSE_FOREST = "http://ck.mall.example/"

    /**
     * 搜索服务地址 地址
     */
    const val BASE_SEARCH = "http://ES.mall.example/"

    /**
     * 鼻子画图（后台）
     */
    const val BASE_NJ_URL = "http://203.0.113.6:8008/nose/"

    /**
     * 自家服务和网页的域名（含其子域名）：会话只交给这些主机上的地址
     */
    val OWN_DOMAINS = arrayOf("mall.example", "mallhub.example", "shop.example", "travel-app.example", "giftshop.example",
            "maker.example", "shop1.example", "shopnest.example", "shop-service.example", "shopsite.example", "queue.example",
            "ads.example", "203.0.113.6")
}
