/*
 * On every event the consumer receives, it passes the route of the home-page entry's first
 * template content to AppJumpUtil.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.utils.AppJumpUtil
import io.reactivex.functions.Consumer

internal class SudokuTemplate1Click<T>(private val data: HomePageData) : Consumer<Any> {
    override fun accept(it: Any?) {
          // A null templateContents list gives a null route, and an empty list throws on get(0).
          AppJumpUtil.getInstance().AppJump(data.templateContents?.get(0)?.contentAPPRoute)
         }
}
