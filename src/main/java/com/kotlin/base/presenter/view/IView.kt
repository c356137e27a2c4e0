/*
 * Exposes an RxLifecycle provider and the host Activity to code that holds a view.
 */
package com.kotlin.base.presenter.view

import android.app.Activity
import com.trello.rxlifecycle2.LifecycleProvider

interface IView {

    val viewLifecycle: LifecycleProvider<*>

    val act: Activity

}
