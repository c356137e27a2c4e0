/*
 * Presenter base holding a nullable view reference that onViewDestroy clears.
 */
package com.kotlin.base.presenter

import com.kotlin.base.presenter.view.IBaseView

/**
 * func: presenter基类
 */
open class BasePresenter<V: IBaseView> {
    var mView: V? = null

    //解除对View的引用，防止内存泄漏
    open fun onViewDestroy() {
        mView = null
    }
}
