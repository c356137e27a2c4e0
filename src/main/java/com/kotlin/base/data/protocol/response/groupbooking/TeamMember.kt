/*
 * One entry of QueryGoodsJoinTeamInfoResponse.teamMembers; fields are nullable but default to
 * empty strings.
 */
package com.kotlin.base.data.protocol.response.groupbooking

data class TeamMember(
        //用户id
        var userId: String? = "",
        //用户头像
        var headerImg: String? = "",
        //用户昵称
        var nickName: String? = ""
)
