/*
 * Dagger module that hands the LifecycleProvider given at construction to the graph, so components
 * can inject it.
 */
package com.kotlin.base.injection.module

import com.kotlin.base.injection.ActivityScope
import com.trello.rxlifecycle2.LifecycleProvider
import dagger.Module
import dagger.Provides

/**
 * func: module：不能构造函数注入的类的类进行对象注入
 */
@Module
class LifecycleProviderModule(private val lifecycleProvider: LifecycleProvider<*>) {

    /**
     * Scoped to an ActivityScope component.
     */
    @ActivityScope
    @Provides
    fun providesLifecycleProvider(): LifecycleProvider<*> {
        return lifecycleProvider
    }
}
