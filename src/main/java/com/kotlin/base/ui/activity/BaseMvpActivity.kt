/*
 * Adds Dagger injection of a presenter to BaseActivity. onCreate builds an ActivityComponent from
 * the application's AppComponent and a LifecycleProviderModule wrapping this activity's lifecycle,
 * then calls the subclass's injectComponent to fill mPresenter. onDestroy tells the presenter the
 * view is gone before the base cleanup runs. Error text from BaseView is shown in the hint dialog.
 */
package com.kotlin.base.ui.activity

import android.os.Bundle

import com.kotlin.base.common.BaseApplication
import com.kotlin.base.injection.component.ActivityComponent
import com.kotlin.base.injection.component.DaggerActivityComponent
import com.kotlin.base.injection.module.LifecycleProviderModule
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.presenter.view.BaseView

import java.util.LinkedList

import javax.inject.Inject

/**
 * @describe Mvp 页面基类
 * @param <P> 泛型为继承自 BasePresenter  子类 </P>
 */
abstract class BaseMvpActivity<P : BasePresenter<*>> : BaseActivity(), BaseView {
    protected val pDelegate: LinkedList<BasePresenter<*>> by lazy {
        LinkedList<BasePresenter<*>>()
    }
    @Inject
    lateinit var mPresenter: P
    /** Activity 的 Component，所有包含 Activity 对象的 Component 都通过这个获取 */
    protected lateinit var activityComponent: ActivityComponent

    /**
     * The component must exist before injectComponent runs, because injection goes through
     * activityComponent.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // 初始化 Activity Component 对象
        activityComponent = createActivityComponent()
        // 初始化注入，这里调用的是 injectComponent 方法
        injectComponent()
    }

    /**
     * 这里在创建 Activity Component 对象的时候，需要设置 lifecycleProviderModule 对象
     * build 方法会进行依赖检查，所以 lifecycleProviderModule 对不能缺少
     */
    private fun createActivityComponent(): ActivityComponent {
        return DaggerActivityComponent.builder().appComponent((act.getApplication() as BaseApplication).appComponent).lifecycleProviderModule(LifecycleProviderModule(viewLifecycle)).build()
    }

    /** 注入，必须实现，在 onCreate 方法中调用。用于给 mPresenter 变量注入实例 */
    abstract fun injectComponent()

    /**
     * mPresenter must have been injected by now, or this throws before the base cleanup.
     */
    override fun onDestroy() {
        mPresenter.onViewDestroy()
        super.onDestroy()
    }

    override fun showLoading() {
    }

    override fun hideLoading() {

    }

    override fun finishActivity() {

    }

    /**
     * Empty text, as sent for several network errors, shows nothing.
     */
    override fun onError(text: String) {
        if (text.isNotEmpty()) {
            (act as? BaseMvpActivity<*>)?.showMessage(text)
        }
    }
}
