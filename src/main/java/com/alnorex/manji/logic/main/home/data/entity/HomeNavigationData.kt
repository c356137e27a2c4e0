package com.alnorex.manji.logic.main.home.data.entity

//首页宫格模块
data class HomeNavigationData(
    var title: String,
    var icon: String,
    var routeUrl: String,
)
