package com.kotlin.base.event

/**
 * @Description:刷新小黑屋状态
 */
class PullBlackEvent (var isBlackList :Boolean =true)
