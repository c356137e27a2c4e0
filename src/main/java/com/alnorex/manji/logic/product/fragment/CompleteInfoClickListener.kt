/*
 * Singleton click listener that shows one fixed toast message on any click, whatever view was
 * tapped.
 */
package com.alnorex.manji.logic.product.fragment

import android.view.View

import com.kotlin.base.utils.ToastUtil

object CompleteInfoClickListener : View.OnClickListener {

    override fun onClick(v: View) {
        ToastUtil.toast("完善代码")
    }
}
