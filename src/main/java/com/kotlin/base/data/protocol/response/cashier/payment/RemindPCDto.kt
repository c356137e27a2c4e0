/*
 * Holds an optional reminder: title, content text and a money limit.
 */
package com.kotlin.base.data.protocol.response.cashier.payment

data class RemindPCDto(var content: String?, var limitMoney: Double?, var title: String?)
