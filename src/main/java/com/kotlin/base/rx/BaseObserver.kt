/*
 * Observer that drives loading dialogs and error feedback for a request. It posts
 * LoadingDialogEvents tagged with its own string so activities can open and later close the
 * matching dialog. It cuts the subscription when offline, and maps failures to the optional view's
 * onError, to toasts or to a forced logout.
 */
package com.kotlin.base.rx

import com.google.gson.JsonParseException
import com.kotlin.base.BuildConfig
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.BaseApplication
import com.kotlin.base.common.Constant
import com.kotlin.base.common.ResultCode
import com.kotlin.base.event.LoadingDialogEvent
import com.kotlin.base.presenter.view.IBaseView
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.NetWorkUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.XLog
import com.tencent.bugly.crashreport.CrashReport

import io.reactivex.Observer
import io.reactivex.disposables.Disposable
import java.util.concurrent.atomic.AtomicLong

import java.net.ConnectException
import java.net.SocketTimeoutException

import org.greenrobot.eventbus.EventBus
import retrofit2.HttpException

/** Source of the loading dialog tags; top level, since a companion would take `this` in subclasses' super calls. */
private val nextLoadingDialogTag = AtomicLong(System.currentTimeMillis())

/**
 * Description:监听返回
 */
open class BaseObserver<T>(mainView: IBaseView? = null, var isShowLoading: Boolean = true) :
    Observer<T> {
    /**
     * Number text, unique and fixed per observer, that pairs each hide event with the dialog
     * its show event opened.
     */
    private val loadingDialogTag = nextLoadingDialogTag.getAndIncrement().toString()
    private val baseView: IBaseView? = mainView

    override fun onComplete() {
        if (isShowLoading) EventBus.getDefault().post(LoadingDialogEvent(loadingDialogTag, false))
    }

    /**
     * The show or hide event goes out before the network check. When offline, the upstream is
     * disposed, the view gets a no-network message and a hide event closes the dialog.
     */
    override fun onSubscribe(d: Disposable) {
        if (isShowLoading) {
            EventBus.getDefault().post(LoadingDialogEvent(loadingDialogTag, true))
        } else {
            EventBus.getDefault().post(LoadingDialogEvent(loadingDialogTag, false))
        }
        if (!NetWorkUtils.isNetWorkAvailable(BaseApplication.basecontext)) {
            d.dispose()
            baseView?.onError("没有连接网络")
            EventBus.getDefault().post(LoadingDialogEvent(loadingDialogTag, false))
        }
    }

    override fun onNext(t: T) {
        XLog.i("t", t.toString())
    }

    /**
     * Hides the dialog, then sorts the error by type; an HttpException code other than 404 or 500
     * gives no feedback.
     */
    override fun onError(e: Throwable) {
        e.printStackTrace()
        if (isShowLoading) EventBus.getDefault().post(LoadingDialogEvent(loadingDialogTag, false))
        when (e) {
            is BaseException -> {
                // Status 101 ends the login: the ID number and session are cleared, the login flag
                // is reset, a LoginOut event is posted, the login screen opens and the view is
                // asked to finish. Other statuses show their message.
                if (e.status == ResultCode.LOGIN) {
                    Constant.ID_NUMBER = ""
                    try {
                        // Passes the view's class name, or a fixed label when there is no view,
                        // along with the empty session id. If that call throws, a second label is
                        // used.
                        CommonUtil.setSessionId("", baseView?.javaClass?.canonicalName ?: "BaseObserver")
                    } catch (e1: Exception) {
                        CommonUtil.setSessionId("", "BaseObserverException")
                    }
                    SPUtil.getString("BindPhone", "")
                    Constant.IS_LOGIN = false
                    EventBus.getDefault().post(LoginOut())
                    UserRouteUtils.loginActivity("", 0, "")
                            .navigation()
                    baseView?.finishActivity()
                } else {
                    baseView?.onError(e.msg)
                }
            }
            is HttpException -> {
                when (e.code()) {
                    404 -> {
                        if (BuildConfig.DEBUG) ToastUtil.toast("请求链接有误")
                    }
                    500 -> {
                        ToastUtil.toast("服务器无响应")
                        baseView?.onError("")
                    }
                    else -> {
                    }
                }
            }
            is ConnectException -> {
                if (BuildConfig.DEBUG) ToastUtil.toast("连接失败") else baseView?.onError("")
            }

            is SocketTimeoutException -> {
                ToastUtil.toast("请求超时")
                baseView?.onError("")
            }
            is JsonParseException -> {
                if (BuildConfig.DEBUG) {
                    ToastUtil.toast("解析错误:${e.message}")
                } else {
                    CrashReport.postCatchedException(e)
                }
            }
            else -> {
                e.printStackTrace()
                if (BuildConfig.DEBUG) {
                    baseView?.onError("")
                }

            }
        }

    }

}
