/*
 * Attached to each one-column goods row; on click it sends that row's captured app route to
 * AppJumpUtil and ignores the view.
 */
package com.alnorex.manji.logic.product.activity

import android.view.View

import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil

/**
 * Description:<货品点击跳转><br>
 */
class GoodsClickListener(private val templateContent: TemplateContent) : View.OnClickListener{
    override fun onClick(it: View?) {
        AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
    }

}
