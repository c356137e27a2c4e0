package com.alnorex.manji.event

/**
 * Describe: 订单刷新
 */
 data class OrderRefreshEvent(val isRefresh:Boolean = false)
