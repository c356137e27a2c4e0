/*
 * On click, passes the shop's app route, captured when the listener was created, to AppJumpUtil;
 * the clicked view is not used.
 */
package com.alnorex.manji.logic.product.activity

import android.view.View

import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil

/**
 * Description:<品牌名称的点击><br>
 */
class BrandClickListener(private var templateContent: TemplateContent) : View.OnClickListener{
    override fun onClick(it: View?) {
        AppJumpUtil.getInstance().AppJump(templateContent.contentAPPRoute)
    }

}
