/*
 * Opens the header route of one HomePageData through AppJumpUtil each time the RxJava consumer
 * receives a value, which it ignores.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil

import io.reactivex.functions.Consumer

class Banner3dHeaderJumpConsumer(private val data: HomePageData) : Consumer<Any> {
    override fun accept(t: Any?) {
        AppJumpUtil.getInstance().AppJump(data.templateHeaderAPPRoute)

    }
}
