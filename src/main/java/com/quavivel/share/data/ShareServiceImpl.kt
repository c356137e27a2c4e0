/*
 * Fetches share configuration from the server and reports the result over EventBus instead of
 * returning it. getShareInfo sends the request on an IO thread and handles the response on the
 * main thread, so toasts and event subscribers run there.
 */
package com.quavivel.share.data

import android.content.Context
import android.text.TextUtils
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.Gson
import com.kotlin.base.bussiness.share.ShareOutInfoFail
import com.kotlin.base.bussiness.share.ShareOutInfoSuccess
import com.kotlin.base.bussiness.share.ShareService
import com.kotlin.base.common.ResultCode
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ToastUtil
import com.quavivel.share.R
import com.quavivel.share.data.api.ShareApi
import com.quavivel.share.entity.ShareInfo
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers
import org.greenrobot.eventbus.EventBus

/**
 * 分享信息服务
 */
@Route(path = "/share/info")
class ShareServiceImpl : ShareService {

    override fun init(context: Context) {

    }

    override fun getShareInfo(shareType: String, shareValue: String) {
        BaseClient.getApi(ShareApi::class.java).getShareInfo(shareType, shareValue)
            .subscribeOn(Schedulers.io())
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(object : BaseObserver<BaseResponse<ShareInfo>>(null, false) {
                override fun onNext(response: BaseResponse<ShareInfo>) {
                    // Success needs both the success code and non-null data; the data is posted as
                    // a Gson JSON string, so subscribers must parse it back themselves.
                    if (response.code == ResultCode.SUCCESS && response.data != null) {
                        EventBus.getDefault().post(ShareOutInfoSuccess(Gson().toJson(response.data)))
                    } else {
                        // The server's desc is shown when present, otherwise a local fallback
                        // message; either way a fail event follows.
                        if (!TextUtils.isEmpty(response.desc)) {
                            ToastUtil.toast(response.desc)
                        } else {
                            ToastUtil.toast(R.string.share_info_failed)
                        }
                        EventBus.getDefault().post(ShareOutInfoFail())
                    }

                }

                override fun onError(e: Throwable) {
                    // The base observer handles the error first; the fail event is posted after it
                    // so listeners also hear about network failures.
                    super.onError(e)
                    EventBus.getDefault().post(ShareOutInfoFail())
                }
            })
    }


}
