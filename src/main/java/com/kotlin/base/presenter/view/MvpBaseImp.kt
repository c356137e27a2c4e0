/*
 * Gives a view empty default loading and closing handlers, shows non-empty errors through
 * BaseActivity, and registers presenters with init.
 */
package com.kotlin.base.presenter.view

import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.ui.activity.BaseActivity
import java.util.LinkedList

/**
 * <b>功能描述：</b>mvp view拓展方法集
 *
 */
interface MvpBaseImp:BaseView {

    override fun finishActivity(){

    }

    override fun showLoading(){

    }

    override fun hideLoading(){

    }

    fun inits()

    val pDelegate: LinkedList<BasePresenter<*>>

    /**
     * Sets this view as the presenter's mView and keeps the presenter in pDelegate, then returns
     * it so the call can be chained.
     */
    fun <IV: IBaseView, T:BasePresenter<IV>> T.init(iView:IV):T{
        mView = iView
        pDelegate.add(this)
        return this
    }

    override fun onError(text: String) {
        if (text.isNotEmpty()){
            (act as? BaseActivity)?.showMessage(text)
        }
    }

}
