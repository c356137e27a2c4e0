/*
 * Raises the quantity in an EditText by one on each click, and leaves it unchanged once it is 99
 * or more.
 */
package com.alnorex.manji.logic.global.fragment

import android.view.View
import android.widget.EditText

class ShopNumIncreaseListener(private val tvShopNum: EditText?) : View.OnClickListener {

    override fun onClick(v: View?) {
        // The field must be non-null and hold an integer after trimming; for example, 98 becomes
        // 99, and later clicks do nothing.
        var text = tvShopNum!!.text.toString().trim()
        when {
            text.toInt() >= 99 -> {
                return
            }
            else -> {
                text = (text.toInt() + 1).toString()
                tvShopNum.setText("" + text)
            }
        }
    }
}
