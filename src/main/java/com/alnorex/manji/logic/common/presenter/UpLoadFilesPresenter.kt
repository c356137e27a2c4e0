/*
 * Open, injectable presenter that sends a JSON file description through the API client's
 * uploadFile call. It forwards each response in onNext straight to the view. The observer receives
 * mView, and execute receives the view's lifecycle, so the request is tied to whichever view the
 * presenter currently holds.
 */
package com.alnorex.manji.logic.common.presenter

import com.alnorex.manji.api.basics.other.OtherApi
import com.alnorex.manji.entity.basics.other.UploadFiles
import com.alnorex.manji.logic.common.presenter.view.UpLoadFilesView
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.rx.BaseObserver

import javax.inject.Inject

open class UpLoadFilesPresenter<V : UpLoadFilesView> @Inject constructor() : BasePresenter<V>() {

    open fun upLoadFiles(fileJson: String) {
        BaseClient.getApi(OtherApi::class.java).uploadFile(fileJson)
                .execute(object : BaseObserver<BaseResponse<out List<UploadFiles>>>(mView, false){
                    override fun onNext(t: BaseResponse<out List<UploadFiles>>) {
                        // This presenter does not check the response code itself, so the view must
                        // tell success from failure.
                        mView?.onUploadFilesResult(t)
                    }
                }, mView?.viewLifecycle)
    }
}
