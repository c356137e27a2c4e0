/*
 * Hosts the global category screen. On create it inflates a layout with a fragment container, gets
 * the category fragment through a route lookup for the global classify type, and adds it to that
 * container.
 */
package com.alnorex.manji.logic.product.activity

import android.os.Bundle

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.logic.main.category.ui.CategoryFragment
import com.kotlin.base.enumeration.ClassifyType
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.ui.activity.BaseActivity

@Route(path = "/goods/ClassifyActivity")
class ClassifyActivity : BaseActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_classify)

        // Navigation returns an untyped object, so the route must resolve to a CategoryFragment
        // for this cast to succeed.
        val goodsClassifyFragment: CategoryFragment =
                RouteGoodsUtils.classifyFragment(ClassifyType.GLOBAL)
                        .navigation() as CategoryFragment
        supportFragmentManager.beginTransaction().add(R.id.mFragmentContainerView, goodsClassifyFragment).commit()
    }
}
