/*
 * Passes one template content's contentAPPRoute to the shared AppJumpUtil instance each time the
 * consumer receives an event, ignoring the emitted value.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil
import io.reactivex.functions.Consumer

internal class SudokuTemplateContentClick8<T>(private val templateContent: TemplateContent) : Consumer<Any> {
    override fun accept(it: Any?) {
          AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
         }
}
