/*
 * Callback contract through which UpLoadFilesPresenter returns each upload response to a view that
 * also follows the base view contract.
 */
package com.alnorex.manji.logic.common.presenter.view

import com.alnorex.manji.entity.basics.other.UploadFiles
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface UpLoadFilesView : BaseView {

    fun onUploadFilesResult(result: BaseResponse<out List<UploadFiles>>)
}
