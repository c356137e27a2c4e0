/*
 * Attached to each one-column image; on click it jumps through AppJumpUtil to that image's
 * captured app route, ignoring the view.
 */
package com.alnorex.manji.logic.product.activity

import android.view.View

import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil

/**
 * Description:<图片点击跳转监听><br>
 */
class ImageClickListener(private val templateContent: TemplateContent) : View.OnClickListener{
    override fun onClick(it: View?) {
        AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
    }
}
