package com.quavivel.usercenter.ui.login.data

/**
 * IsBind is an Int rather than a Boolean and defaults to zero; the other fields default to empty
 * strings.
 */
data class UserOauthListData(
    //登录方式图
    var OauthImage: String="",
    //登录方式名称
    var OauthName: String="",
    //是否绑定
    var IsBind: Int=0,
    //别名
    var AliasName: String="",
)
