/*
 * Sign-in activity state read by Gson; only IsSignIn and SignInGifts are renamed, so every other
 * JSON key must match its property name exactly, including the capitalized Reward.
 */
package com.alnorex.manji.entity.customer.userPoint

import com.google.gson.annotations.SerializedName

data class UserSignActivities(
    @SerializedName("IsSignIn") var isSignIn: Boolean = false,
    var didSignInDay: Int = 0,
    var thisTimeNum: Int = 0,
    var signInPrompt: String = "",
    @SerializedName("SignInGifts") var signInGifts: List<Int> = emptyList(),
    var Reward: Int = 0,
    var theNextDay: Int = 1,
    var satisfactory: Int = 1,
    var status: Int = 0
)
