/*
 * Groups a balance with three nested objects, RuleDao, RechargeConfig and RechargeTotal, each
 * filled by Gson from its own capitalized key.
 */
package com.kotlin.base.data.protocol.response.customerService

import com.google.gson.annotations.SerializedName

/**
 * A missing RuleContent, RuleInfo or TotalInfo object leaves that property null, so callers must
 * check it before reading.
 */
data class RechargeInitInfo(
        /**
         * 余额
         */
        @SerializedName("Balance") var balance: Double?,
        /**
         * 规则
         */
        @SerializedName("RuleContent") var ruleContent: RuleDao?,

        /**
         * 设置
         */
        @SerializedName("RuleInfo") var ruleInfo: RechargeConfig?,


        /**
         * 统计
         */
        @SerializedName("TotalInfo") var totalInfo: RechargeTotal?
)
