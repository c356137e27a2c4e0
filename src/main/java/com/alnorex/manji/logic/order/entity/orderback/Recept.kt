package com.alnorex.manji.logic.order.entity.orderback

/**
 * 退款请求参数——收货人信息
 */
data class Recept(var consignee: String = "", //收货人
                  var mobile: String = "", //收货人电话
                  var address: String = "" //收货人地址
)
