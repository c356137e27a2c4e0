/*
 * Runtime-retained Dagger scope annotation; bindings marked with it are shared within one
 * component instance.
 */
package com.kotlin.base.injection

import javax.inject.Scope
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.MustBeDocumented
import kotlin.annotation.Retention

@Scope
@MustBeDocumented
@Retention(AnnotationRetention.RUNTIME)
annotation class PerComponentScope
