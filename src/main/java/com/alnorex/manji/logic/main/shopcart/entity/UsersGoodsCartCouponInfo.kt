package com.alnorex.manji.logic.main.shopcart.entity

import com.google.gson.annotations.SerializedName

/**
 *  优惠券
 */
data class UsersGoodsCartCouponInfo(
        @SerializedName("VoucherId") var voucherId: Long = 0,         // ID
        @SerializedName("FullAmount") var fullAmount: Double=0.0,      // 满多少
        @SerializedName("DerateAmount") var derateAmount: Double=0.0,    // 减少多少
        @SerializedName("Rule") var rule: String?=null,              // 描述
        @SerializedName("Time") var time: String?=null,              // 有效期
        @SerializedName("Limitation") var limitation: String?=null,        // 规定
        @SerializedName("IsGet") var isGet: Int? = 0            //是否领取 是否领取
)
