package com.alnorex.manji.event

import com.kotlin.base.data.protocol.BaseResponse

/**
 * 描述：处理结果
 */
class RxNetWorkEvent(var model: BaseResponse<*>?)
