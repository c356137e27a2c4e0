/*
 * Gson model for one node of a category tree, where childen holds nested nodes of the same type.
 */
package com.alnorex.manji.logic.main.category.data.entity

import com.google.gson.annotations.SerializedName

import com.kotlin.base.data.protocol.response.advertising.Advertising

import java.io.Serializable

/**
 * Only the first six properties map to capitalized JSON keys; the rest use their own names. Every
 * property is nullable with a default, so absent keys leave empty strings, an empty list or zero.
 */
data class Childen(@SerializedName("AttValue") var attValue:String?= "",@SerializedName("Childen") var childen:List<Childen>?= ArrayList(),@SerializedName("Icon") var icon:String?= "",@SerializedName("Id") var id:Int?= 0,@SerializedName("ShowType") var showType:Int?= 0,
                   @SerializedName("Title") var title:String?= "",var class_layer:Int?= 0,var sort_id:Int?= 0,var special_type:Int?= 0,var styleImage:String?= "",
                   var adImgUrl:String?= "",var info: Advertising.Info?= null):Serializable
