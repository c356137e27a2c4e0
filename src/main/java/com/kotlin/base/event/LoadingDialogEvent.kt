package com.kotlin.base.event

/**
 * @Description: loading状态
 */
data class LoadingDialogEvent(val  tag:String,var showFlag:Boolean)
