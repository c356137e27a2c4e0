package com.kotlin.base.ui.fragment

import com.kotlin.base.presenter.BasePresenter

/**
 * @describe 懒加载 Mvp Fragment 基类，同 BaseLazyFragment
 */
abstract class LazyBaseFragment<P : BasePresenter<*>> : BaseLazyFragment<P>()
