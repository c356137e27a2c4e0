package com.alnorex.manji.entity.recharge

/**
 * 类描述： 余额充值状态
 */
class PaymentStatusResponse(val paymentStatus: Int)
