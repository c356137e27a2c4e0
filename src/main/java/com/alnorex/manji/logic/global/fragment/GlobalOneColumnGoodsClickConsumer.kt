/*
 * An RxJava Consumer that, on each emission, passes the template header's app route from the given
 * HomePageData to AppJumpUtil.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil

import io.reactivex.functions.Consumer

/**
 * @ClassName: 点击更多，按模板头部路由跳转
 */
internal class GlobalOneColumnGoodsClickConsumer(private val data: HomePageData):Consumer<Any>{
    override fun accept(it: Any?) {
        AppJumpUtil.getInstance()
                .AppJump(data.templateHeaderAPPRoute)
    }

}
