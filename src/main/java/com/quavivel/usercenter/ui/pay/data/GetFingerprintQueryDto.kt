/*
 * Query payload carrying the device id, read again for each new instance.
 */
package com.quavivel.usercenter.ui.pay.data

import com.kotlin.base.utils.DeviceUtil

data class GetFingerprintQueryDto(var identKey: String = DeviceUtil.deviceId)
