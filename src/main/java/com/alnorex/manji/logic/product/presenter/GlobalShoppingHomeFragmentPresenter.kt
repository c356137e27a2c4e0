/*
 * Empty presenter that only binds GlobalShoppingHomeFragmentView to BasePresenter so Dagger can
 * construct and inject it.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.logic.product.presenter.view.GlobalShoppingHomeFragmentView
import com.kotlin.base.presenter.BasePresenter
import javax.inject.Inject

class GlobalShoppingHomeFragmentPresenter @Inject constructor() : BasePresenter<GlobalShoppingHomeFragmentView>()
