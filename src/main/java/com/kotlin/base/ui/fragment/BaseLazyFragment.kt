/*
 * Calls loadData once per view, the first time the fragment is both resumed and visible to the
 * user. onResume and setUserVisibleHint both check, so the order of the two events doesn't matter.
 * onDestroyView clears the flag.
 */
package com.kotlin.base.ui.fragment

import com.kotlin.base.presenter.BasePresenter

/**
 * @describe 懒加载 Mvp Fragment 基类：视图创建后第一次对用户可见（已 resume 且 userVisibleHint 为
 * true）时调用一次 loadData；视图销毁后重新计数
 */
abstract class BaseLazyFragment<P : BasePresenter<*>> : BaseMvpFragment<P>() {
    private var isLoaded = false

    /** 加载页面数据 */
    abstract fun loadData()

    override fun onResume() {
        super.onResume()
        lazyLoad()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // Pagers can change the hint before the fragment resumes. That case waits for onResume.
        if (isResumed) lazyLoad()
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // A recreated view starts empty, so the next visible resume loads again.
        isLoaded = false
    }

    private fun lazyLoad() {
        if (userVisibleHint && !isLoaded) {
            isLoaded = true
            loadData()
        }
    }
}
