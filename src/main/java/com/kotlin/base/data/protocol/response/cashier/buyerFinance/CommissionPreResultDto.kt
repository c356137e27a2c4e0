/*
 * Holds a nullable commission amount and withdrawal amount as plain data.
 */
package com.kotlin.base.data.protocol.response.cashier.buyerFinance

data class CommissionPreResultDto(
        var commissionMoney: Double?,
        var withdrawalsMoney: Double?)
