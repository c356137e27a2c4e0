package com.kotlin.base.event

/**
 * @Description: 选择地点
 */
data class LocationSelectEvent (
        var latitude :String,
        var longitude :String,
        var areaCode:String,
        var areaName:String
)
