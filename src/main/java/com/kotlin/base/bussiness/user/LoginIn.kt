package com.kotlin.base.bussiness.user

import org.json.JSONObject

/**
 * description: 登录成功
 */
class LoginIn(val json: JSONObject)
