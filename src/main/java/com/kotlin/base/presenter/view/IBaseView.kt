/*
 * Declares the callbacks a presenter uses to show loading, report errors and close.
 */
package com.kotlin.base.presenter.view

interface IBaseView {
    fun showLoading()

    fun hideLoading()

    fun onError(text:String)

    fun finishActivity()

}
