/*
 * Lowers the quantity in an EditText by one on each click, and at 1 shows a toast instead of going
 * lower.
 */
package com.alnorex.manji.logic.global.fragment

import android.view.View
import android.widget.EditText

import com.kotlin.base.utils.ToastUtil

class ShopNumDecreaseListener(private val tvShopNum: EditText?) : View.OnClickListener {
    override fun onClick(v: View?) {
        // The field must be non-null and hold an integer after trimming; for example, 3 becomes 2.
        var text = tvShopNum!!.text.toString().trim()
        when (text.toInt()) {
            1 -> ToastUtil.toast("不能再少了")
            else -> {
                text = (text.toInt() - 1).toString()
                tvShopNum.setText("" + text)
            }
        }
    }
}
