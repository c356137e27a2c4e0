package com.kotlin.base.data.protocol.response.customerService

/**
 * Groups balance, rule text, limits and running totals so the recharge screen comes from one
 * response object.
 */
data class RechargeInitInfo(
        /**
         * 余额
         */
        var Balance: Double?,
        /**
         * 规则
         */
        var RuleContent: RuleDao?,

        /**
         * 设置
         */
        var RuleInfo: RechargeConfig?,


        /**
         * 统计
         */
        var TotalInfo: RechargeTotal?
)
