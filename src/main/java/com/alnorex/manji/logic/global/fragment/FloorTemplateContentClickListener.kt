/*
 * Opens the route of one TemplateContent through AppJumpUtil when the view it is attached to is
 * clicked.
 */
package com.alnorex.manji.logic.global.fragment

import android.view.View

import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil

class FloorTemplateContentClickListener(private val templateContent: TemplateContent):View.OnClickListener {
    override fun onClick(v: View?) {
        AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
    }
}
