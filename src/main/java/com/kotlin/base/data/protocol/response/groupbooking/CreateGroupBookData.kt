package com.kotlin.base.data.protocol.response.groupbooking

import java.io.Serializable

/**
 * 发起众筹(insertCrowdorder)的请求体；现有调用方不设置任何字段
 */
class CreateGroupBookData : Serializable
