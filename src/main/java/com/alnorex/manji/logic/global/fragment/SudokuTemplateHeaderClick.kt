/*
 * Passes one home-page entry's templateHeaderAPPRoute to the AppJumpUtil instance each time the
 * consumer receives an event, whatever the emitted value.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil
import io.reactivex.functions.Consumer

internal class SudokuTemplateHeaderClick<T>(private val item: HomePageData) : Consumer<Any> {
    override fun accept(it: Any?) {
          AppJumpUtil.getInstance().AppJump(item.templateHeaderAPPRoute)
         }
}
