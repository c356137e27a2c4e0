/*
 * Turns a login result into a nested JSON object and posts it inside a LoginIn event on the
 * default EventBus.
 */
package com.kotlin.base.event

import com.kotlin.base.bussiness.user.LoginIn
import com.kotlin.base.data.protocol.customer.UserLoginData
import org.greenrobot.eventbus.EventBus
import org.json.JSONObject

/**
 * 将登录结果组装为 JSON 并通过 EventBus 发送 LoginIn 事件
 */
public class LoginEvent {
	
	/**
	 * A null result or null field gives null values, which JSONObject.put leaves out, so those
	 * keys are missing from the posted JSON.
	 */
	public fun loginData(result : UserLoginData?) {
		val obj = JSONObject()
		obj.put("QC_Account",result?.QC_Info?.QC_Account)
		obj.put("QC_Sign",result?.QC_Info?.QC_Sign)
		obj.put("wy_account",result?.QC_Info?.wy_account)
		obj.put("wy_sign",result?.QC_Info?.wy_sign)
		val jsonObject = JSONObject()
		jsonObject.put("QC_Info",obj)
		jsonObject.put("IsJPush",result?.isJPush)
		jsonObject.put("Alias",result?.alias)
		jsonObject.put("Tag",result?.tag)
		EventBus.getDefault().post(LoginIn(jsonObject))
	}
}
