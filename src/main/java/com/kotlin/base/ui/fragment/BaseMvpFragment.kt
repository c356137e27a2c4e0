/*
 * Adds Dagger injection of a presenter to BaseFragment, as BaseMvpActivity does for activities:
 * onCreate builds an ActivityComponent from the application's AppComponent and this fragment's
 * lifecycle, then calls the subclass's injectComponent to fill mPresenter.
 */
package com.kotlin.base.ui.fragment

import android.os.Bundle

import com.kotlin.base.common.BaseApplication
import com.kotlin.base.injection.component.ActivityComponent
import com.kotlin.base.injection.component.DaggerActivityComponent
import com.kotlin.base.injection.module.LifecycleProviderModule
import com.kotlin.base.presenter.BasePresenter

import javax.inject.Inject

/**
 * @describe Mvp Fragment 基类
 * @param <P> 泛型为继承自 BasePresenter 子类 </P>
 */
abstract class BaseMvpFragment<P : BasePresenter<*>> : BaseFragment() {
    @Inject
    lateinit var mPresenter: P
    /** Fragment 的 Component，injectComponent 中通过它注入 */
    protected lateinit var activityComponent: ActivityComponent

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        activityComponent = DaggerActivityComponent.builder()
                .appComponent((mActivity.application as BaseApplication).appComponent)
                .lifecycleProviderModule(LifecycleProviderModule(viewLifecycle)).build()
        injectComponent()
    }

    /** 注入，必须实现，在 onCreate 方法中调用。用于给 mPresenter 变量注入实例 */
    abstract fun injectComponent()

    override fun onDestroy() {
        mPresenter.onViewDestroy()
        super.onDestroy()
    }
}
