package com.alnorex.manji.logic.main.user.data.entity

/**
 * 个人中心 -> data
 */
data class UserCenterDataV200(
    var basicDatasList:List<BasicDatasV100> = emptyList(),
    var bigVersion:Int=200,//大版本号
    var layoutVersion: String="",//布局版本号
    var layout: LayoutV100 = LayoutV100(),
    var securityPromptString: String="",
    var userInfo: UserInfoV100? = UserInfoV100()//用户信息
)
