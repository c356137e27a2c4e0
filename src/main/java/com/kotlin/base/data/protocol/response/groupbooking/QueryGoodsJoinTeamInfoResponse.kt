package com.kotlin.base.data.protocol.response.groupbooking

/**
 * Response for one group-buy team. Every field has a default, so a payload missing any key still
 * builds. Note that status is a String holding "-1", "0" or "1", while isSelf and isJoinTeam are
 * Int flags; compare status as text.
 */
data class QueryGoodsJoinTeamInfoResponse(
        //拼单完成时间
        var successTeamTime: String? = "",
        //团队id
        var crowdorderTeamId: String? = "",
        //返回累计拼单开团人数
        var otherCrowdorderTeanNumber: Int = 0,
        //团队成员
        var teamMembers: List<TeamMember>? = emptyList(),
        //创建时间
        var createTime: String? = "",
        //系统时间
        var sysTime: String? = "",
        //团队创建者
        var createUser: CreateUser? = CreateUser(),
        //截止时间
        var endTime: String? = "",
        //当前人数
        var currentNumber: Int = 0,
        //需拼总人数
        var crowdNumber: Int = 0,
        //１团长 0团员
        var isSelf: Int = 0,
        //0未加入 1已加入
        var isJoinTeam: Int = 0,
        //商品信息
        var goodsInfo: GoodsInfo = GoodsInfo(),
        //-1 拼单失败 0拼单中 1拼单成功
        var status: String = "",
        //拼单规则链接
        val rulesLink: String = "",
        //是否限购
        var limitNumber: Int = 0
)
