package com.alnorex.manji.logic.main.home.data.entity

// 首页轮播图
data class HomeGalleryBanner(
    var galleryUrl: String,
    var routeUrl: String,
)
