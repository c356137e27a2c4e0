/*
 * Holds the details of one lucky draw entry as a single immutable record: the prize goods, the
 * shop, the buyer's order and payment, the winner's contact details, draw timing and status codes,
 * and the attached service rules. Nearly every field is nullable, so consumers must handle absent
 * values.
 */
package com.alnorex.manji.entity.luckdraw

import com.kotlin.base.data.protocol.response.common.ServiceRule

/**
 * Only addRid has a default (0), so callers must pass every other argument. goods_id and
 * goodsService are the only non-null parameters without defaults. Equality and copy cover all
 * properties, including the goodsService list.
 */
data class LuckDrawDetailBean(
    val ac_uuId: String?,
    val acceptName: String?, //获奖用户姓名
    val addRid: Int = 0,
    val address: String?, //地址-所在地区
    val area: String?, //获奖用户所在地址-所在地区
    val articleTotal: Int?, //宝贝图文详情  总条数
    val article_id: Int?,
    val business_shopName: String?, //商家店铺名称
    val buyNum: Int?, //获奖用户参与抽奖数量
    val buy_num: Int?,
    val create_time: Long?, //用户参与时间时间戳
    val draw_number: String?, //抽奖数
    val goods_EndTime: String?,  //开奖时间
    val goods_hours: Int?,
    val goods_id: Long,
    val goods_name: String?,  //商品名称
    val goods_num: Int?,
    val goods_only_num: String?,
    val goods_picture: String?, //商品图片
    val goods_price: Double?,  //商品价格
    val goods_startTime: String?,
    val head_image: String?, //买家头像
    val id: Int?,
    val joinMoneydrawState: Int?,  //参与状态
    val joinSatisfied: Int?,
    val join_money: Int?,
    val loginType: String?,  //登陆方式
    val lottery_number: Int?, //抽奖码
    val mobile: String?, //买家手机号
    val money: Double?, //订单金额
    val order_number: String?, //订单号
    val pay_time: String?, //支付时间
    val people_num: Int?,  //参与活动人数
    val pur_state: Int?,
    val rulesLink: String?,
    val satisfiedCurrency: Int?, //充值多少
    val shareTotal: Int?,  //晒单  总条数
    val share_num: Int?,
    val systemTime: String?, //请求时机系统时间
    val shop_id: Int?,
    val shop_user_id: Int?,
    val user_id: Int?,  //获奖用户id
    val user_nickName: String?, //买家昵称
    val winningState: Int?,  //得奖状态
    val is_satisfied: Int?,  //是否满足
    val goodsService: List<ServiceRule>
)
