/*
 * Purchase kinds, each pairing an integer code with a display description.
 */
package com.alnorex.manji.logic.product

enum class BuyType constructor(val type: Int, val desc: String) {

    Normal(0, "普通商品"),
    GroupBooking(1, "拼单"),
    Lottery(2, "抽奖");

}
