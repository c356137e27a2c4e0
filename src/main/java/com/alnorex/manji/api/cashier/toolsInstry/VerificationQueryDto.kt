package com.alnorex.manji.api.cashier.toolsInstry

import com.kotlin.base.utils.DeviceUtil

/**
 * @Description: 人脸识别码
 */
data class VerificationQueryDto(var identKey: String = DeviceUtil.deviceId, var totalMoney: Double)
