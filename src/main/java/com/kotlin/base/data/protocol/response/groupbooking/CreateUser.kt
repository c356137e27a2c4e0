/*
 * Creator user details, where every field has a default and only openTeamSuccess is read-only.
 */
package com.kotlin.base.data.protocol.response.groupbooking

data class CreateUser(
    /**
     * 创建用户的信息
     */
    var userId: String? = "",
    var headerImg: String? = "",
    var nickName: String? = "",
    val openTeamSuccess: String = ""
)
