/*
 * Carries goods order notification flags and ids, each defaulting to false, empty or zero.
 */
package com.alnorex.manji.entity

data class GoodsOrderNotify(
    var isReload: Boolean = false,
    var isSeviceReload: Boolean = false,
    var id: String = "",
    var isOrderDetail: Boolean = false,
    var orderGoodsId:Long = 0L,
    var orderNo: String = ""
) {
    /** 也以 reload、orderDetail 的名字读写这两个标志 */
    var reload: Boolean
        get() = isReload
        /**
         * Renamed because isReload already yields a JVM setReload; orderDetail does likewise.
         */
        @JvmName("reload") set(value) { isReload = value }
    var orderDetail: Boolean
        get() = isOrderDetail
        @JvmName("orderDetail") set(value) { isOrderDetail = value }
}
