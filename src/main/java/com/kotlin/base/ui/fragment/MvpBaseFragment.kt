/*
 * Fragment base class for MVP screens that keeps a list of presenters and calls inits() when the
 * fragment is created. Loading, error and finish calls go to the MvpBaseImp defaults.
 */
package com.kotlin.base.ui.fragment

import android.os.Bundle
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.presenter.view.MvpBaseImp
import java.util.LinkedList

/**
 * MVP模式的fragment基类
 */
abstract class MvpBaseFragment : BaseFragment(), MvpBaseImp {
    override fun finishActivity() = super<MvpBaseImp>.finishActivity()
    /**
     * 获取presenter代理集合
     */
    override val pDelegate: LinkedList<BasePresenter<*>> by lazy { LinkedList<BasePresenter<*>>() }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        inits()
    }

    override fun showLoading() = super<MvpBaseImp>.showLoading()

    override fun onError(text: String) = super<MvpBaseImp>.onError(text)

    override fun hideLoading() = super<MvpBaseImp>.hideLoading()


    override fun onDestroy() {
        // Each presenter is told the view is gone before the fragment's own teardown runs. The
        // lazy list is created empty here if nothing touched it earlier.
        pDelegate.forEach { it.onViewDestroy() }
        super.onDestroy()
    }
}
