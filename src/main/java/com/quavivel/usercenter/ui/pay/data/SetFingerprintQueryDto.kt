/*
 * Request payload setting fingerprint status for this device, optionally with the payment
 * password.
 */
package com.quavivel.usercenter.ui.pay.data

import com.kotlin.base.utils.DeviceUtil

data class SetFingerprintQueryDto(var identKey:String = DeviceUtil.deviceId,var status:Int,var payPassword:String? = null)
