/*
 * Defines callback interfaces for RxJava subscription events that receive the caller's list of
 * live Disposables, plus a default implementation of all four. DefaultListener adds each
 * disposable to that list on subscribe and removes it again on error or completion, so the list
 * keeps only subscriptions still running; onNext does nothing. On error or completion it also
 * posts ShowDialogEvent(false) through the default EventBus. On error it prints the stack trace
 * and shows a toast for connection failures and timeouts.
 */
package com.alnorex.manji.utils

import com.alnorex.manji.event.ShowDialogEvent
import com.kotlin.base.utils.ToastUtil

import io.reactivex.disposables.Disposable

import java.net.ConnectException
import java.net.SocketTimeoutException

import org.greenrobot.eventbus.EventBus

/**
 * @description RxJava 封装
 *
 */
object RxUtil {

    interface OnSubscribeListener {
        fun onSubscribe(mDisposableList: MutableList<Disposable>, disposable: Disposable)
    }

    interface OnErrorListener {
        fun onError(e: Throwable, mDisposableList: MutableList<Disposable>, disposable: Disposable?)
    }

    interface OnCompleteListener {
        fun onComplete(mDisposableList: MutableList<Disposable>, disposable: Disposable?)
    }

    interface OnNextListener<in D> {
        fun onNext(model: D)
    }

    class DefaultListener<D> : OnSubscribeListener, OnNextListener<D>, OnErrorListener, OnCompleteListener {

        override fun onSubscribe(mDisposableList: MutableList<Disposable>, disposable: Disposable) {
            mDisposableList.add(disposable)
        }

        override fun onNext(model: D) {}

        override fun onError(e: Throwable, mDisposableList: MutableList<Disposable>, disposable: Disposable?) {

            EventBus.getDefault().post(ShowDialogEvent(false))

            e.printStackTrace()
            // Exceptions other than these two only get the stack trace printed, with no toast.
            when (e) {
                is ConnectException -> {
                    ToastUtil.toast("请检查网络")
                }
                is SocketTimeoutException -> {
                    ToastUtil.toast("请求超时，网络不好或者服务器不稳定。")
                }
            }

            mDisposableList.remove(disposable)
        }

        override fun onComplete(mDisposableList: MutableList<Disposable>, disposable: Disposable?) {
            EventBus.getDefault().post(ShowDialogEvent(false))
            mDisposableList.remove(disposable)
        }

    }
}
