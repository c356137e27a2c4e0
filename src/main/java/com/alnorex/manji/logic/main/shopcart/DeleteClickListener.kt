/*
 * Asks for confirmation in a TipDialog. Cancel just dismisses, while confirm goes to
 * DeleteConfirmListener, which gets this listener so it can reach the fragment.
 */
package com.alnorex.manji.logic.main.shopcart

import android.view.View

import com.kotlin.base.dialog.TipDialog

internal class DeleteClickListener(val fragment: NewShopCartFragment) : View.OnClickListener {

    override fun onClick(it: View?) {
        TipDialog(fragment.mActivity).setMessage("确认删除？").setTitle("", 0)
            .setButton1("取消", 0, CancelListener)
            .setButton3("确定", 0, DeleteConfirmListener(this))
            .show()
    }
}
