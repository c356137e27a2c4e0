/*
 * An RxJava Consumer that, on each emission, passes the given TemplateContent's app route to
 * AppJumpUtil and ignores the emitted value.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.utils.AppJumpUtil

import io.reactivex.functions.Consumer

/**
 * @ClassName: 菜单点击，按内容路由跳转
 */
internal class GlobalTopMenuClickConsumer(private val templateContent: TemplateContent):Consumer<Any>{
    override fun accept(it: Any?) {
        AppJumpUtil.getInstance()
                .AppJump(templateContent.contentAPPRoute)
    }

}
