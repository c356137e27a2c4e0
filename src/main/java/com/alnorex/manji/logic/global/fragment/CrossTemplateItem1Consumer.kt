/*
 * Opens the route of the second template content entry through AppJumpUtil when the consumer
 * fires, and ignores the emitted value.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil

import io.reactivex.functions.Consumer

class CrossTemplateItem1Consumer(private val data: HomePageData) : Consumer<Any> {
    override fun accept(t: Any?) {
        // The list needs at least two entries, and a null list or entry makes the route null.
        AppJumpUtil.getInstance().AppJump(data.templateContents?.get(1)?.contentAPPRoute)
    }

}
