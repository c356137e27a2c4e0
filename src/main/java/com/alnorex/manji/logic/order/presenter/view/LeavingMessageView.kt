/*
 * Adds the result of submitting a message to the file upload callbacks.
 */
package com.alnorex.manji.logic.order.presenter.view

import com.alnorex.manji.logic.common.presenter.view.UpLoadFilesView

interface LeavingMessageView : UpLoadFilesView{
    fun leaveMessageResult(result: Any)
}
