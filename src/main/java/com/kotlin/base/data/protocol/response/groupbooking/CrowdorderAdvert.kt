package com.kotlin.base.data.protocol.response.groupbooking

/**
 *    desc   : 活动广告
 */

data class CrowdorderAdvert(var crowdorderTeamId: String = "",
                            var createTime: String = "",
                            var endTime: String = "",
                            var sysTime: String = "",
                            var createUserId: String = "",
                            var createUser: CreateUser = CreateUser(),
                            var successTeamTime: String = "",
                            var status: String = "",
                            var articleId: String = "",
                            var crowdNumber: Int = 0,
                            var currentNumber: Int = 0,
                            var crowdorderTeamMember: Any = Any())
