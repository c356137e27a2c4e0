/*
 * Uploads files described by a JSON string through the shared API client's uploadFiles call. It
 * passes the reply to the attached UploadView: a code of 1 delivers the whole response, and any
 * other code shows only its desc text as a message.
 */
package com.alnorex.manji.logic.common

import com.alnorex.manji.api.basics.other.OtherApi
import com.alnorex.manji.bases.BasePresenter
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.utils.RxUtil
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse

class UploadPresenter : BasePresenter<UploadView>() {

    //上传文件
    fun uploadFiles(fileJson: String) {
        fetchData(BaseClient.getApi(OtherApi::class.java).uploadFiles(fileJson),
                object : RxUtil.OnNextListener<BaseResponse<out List<UploadFiles>>> {
                    override fun onNext(model: BaseResponse<out List<UploadFiles>>) {
                        // Only code 1 counts as success. The view is reached with a safe call, so
                        // if no view is attached the result is simply dropped.
                        if (model.code == 1) {
                            view?.onUploadFilesResult(model)
                        } else {
                            view?.showMessage(model.desc)
                        }
                    }
                },
                false)
    }
}
