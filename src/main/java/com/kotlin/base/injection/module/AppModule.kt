/*
 * A Dagger module that supplies the BaseApplication it was built with as the Context. With
 * @Singleton, DaggerAppComponent asks for it only once.
 */
package com.kotlin.base.injection.module

import android.content.Context
import com.kotlin.base.common.BaseApplication
import dagger.Module
import dagger.Provides
import javax.inject.Singleton

/**
 * func: 提供 Application 上下文
 */
@Module
class AppModule(private val context: BaseApplication) {

    @Singleton
    @Provides
    fun providesContext(): Context {
        return context
    }
}
