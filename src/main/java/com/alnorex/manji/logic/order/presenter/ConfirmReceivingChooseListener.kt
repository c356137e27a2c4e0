/*
 * Implements PartDialog's choose callback; onClick takes position, cid and creason and does
 * nothing with them.
 */
package com.alnorex.manji.logic.order.presenter

import com.alnorex.manji.logic.order.part.PartDialog

internal class ConfirmReceivingChooseListener : PartDialog.OnChooseClickListener {

    override fun onClick(position: Int, cid: Int, creason: String) {

    }
}
