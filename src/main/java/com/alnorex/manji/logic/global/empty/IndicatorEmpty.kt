package com.alnorex.manji.logic.global.empty

/**
 * Every field has a default; a missing branchShowIs means shown (1), and type falls back to
 * "home".
 */
data class IndicatorEmpty (
    //指示器名称
    var indicatorName:String =  "",
    //指示器id
    var branchId :Int? = 0,
    //指示器位置
    var branchSort:Int? = 0,
    //是否展示0（不展示）1（展示）
    var branchShowIs:Int? = 1,
    //指示器跳转类型  home(首页)  resellIndex(分销首页)
    var type:String = "home"
)
