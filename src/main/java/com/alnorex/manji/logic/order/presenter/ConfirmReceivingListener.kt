package com.alnorex.manji.logic.order.presenter

import android.content.DialogInterface

/**
 * A single shared listener for dialog buttons: any button, whatever which is, just dismisses the
 * dialog.
 */
object ConfirmReceivingListener : DialogInterface.OnClickListener {
    override fun onClick(dialog: DialogInterface, which: Int) {
        dialog.dismiss() // 关闭提示框
    }
}
