package com.alnorex.manji.event

/**
 * 描述：处理结果
 */
class RxErrorWorkEvent(var error: String)
