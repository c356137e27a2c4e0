/*
 * Describes one login method that Gson fills from PascalCase JSON keys; the bind state is an Int
 * flag defaulting to 0, not a Boolean.
 */
package com.quavivel.usercenter.ui.login.data

import com.google.gson.annotations.SerializedName

data class UserOauthListData(
    //登录方式图
    @SerializedName("OauthImage") var oauthImage: String="",
    //登录方式名称
    @SerializedName("OauthName") var oauthName: String="",
    //是否绑定
    @SerializedName("IsBind") var isBind: Int=0,
    //别名
    @SerializedName("AliasName") var aliasName: String="",
)
