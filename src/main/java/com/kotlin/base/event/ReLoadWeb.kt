package com.kotlin.base.event

/**
 * @Description:刷新web
 */
class ReLoadWeb (var isReLoad :Boolean =false)
