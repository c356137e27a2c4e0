package com.alnorex.manji.api.cashier.toolsInstry

import com.kotlin.base.utils.DeviceUtil

/**
 *Description: 第三方 指纹 开通
 */
data class SetFingerprintQueryDto(var identKey: String = DeviceUtil.deviceId, var status: Int, var payPassword: String? = null)
