/*
 * Callback contract through which UploadPresenter hands a successful upload response to its view.
 */
package com.alnorex.manji.logic.common

import com.alnorex.manji.bases.IBaseView
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.kotlin.base.data.protocol.BaseResponse

interface UploadView : IBaseView {

    fun onUploadFilesResult(model: BaseResponse<out List<UploadFiles>>)
}
