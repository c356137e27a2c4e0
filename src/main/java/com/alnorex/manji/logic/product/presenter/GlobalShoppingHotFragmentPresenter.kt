/*
 * Empty presenter that only binds GlobalShoppingHotFragmentView to BasePresenter so Dagger can
 * construct and inject it.
 */
package com.alnorex.manji.logic.product.presenter

import com.alnorex.manji.logic.product.presenter.view.GlobalShoppingHotFragmentView
import com.kotlin.base.presenter.BasePresenter
import javax.inject.Inject

class GlobalShoppingHotFragmentPresenter @Inject constructor() : BasePresenter<GlobalShoppingHotFragmentView>()
