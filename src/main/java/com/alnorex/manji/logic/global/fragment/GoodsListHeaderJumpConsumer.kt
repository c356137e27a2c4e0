/*
 * Opens the header route of one HomePageData through AppJumpUtil each time the consumer fires, and
 * ignores the emitted value.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil

import io.reactivex.functions.Consumer

class GoodsListHeaderJumpConsumer(private val data: HomePageData) : Consumer<Any> {
    override fun accept(t: Any?) {
        AppJumpUtil.getInstance().AppJump(data.templateHeaderAPPRoute)
    }

}
