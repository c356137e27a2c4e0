package com.kotlin.base.injection.component

import android.content.Context
import com.kotlin.base.injection.ActivityScope
import com.kotlin.base.injection.module.LifecycleProviderModule
import com.trello.rxlifecycle2.LifecycleProvider
import dagger.Component

/**
 * func: dagger2 依赖和注入
 */
@ActivityScope
@Component(dependencies = arrayOf(AppComponent::class), modules = arrayOf(LifecycleProviderModule::class))
interface ActivityComponent {
    /**
     * 获取上下文
     */
    fun context(): Context
    /**
     * 获取生命周期持有者
     */
    fun lifecycleProvider(): LifecycleProvider<*>
}
