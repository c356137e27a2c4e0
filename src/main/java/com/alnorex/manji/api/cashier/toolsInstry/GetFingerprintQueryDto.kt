package com.alnorex.manji.api.cashier.toolsInstry

import com.kotlin.base.utils.DeviceUtil

/**
 *Description: 第三方指纹验证
 */
data class GetFingerprintQueryDto(var identKey: String = DeviceUtil.deviceId)
