/*
 * A fragment whose only code joins it to the goods injection graph: it builds a component from the
 * activity component, injects itself, then gives the presenter this fragment as its view.
 */
package com.alnorex.manji.logic.product.fragment

import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.GlobalShoppingHotFragmentPresenter
import com.alnorex.manji.logic.product.presenter.view.GlobalShoppingHotFragmentView
import com.kotlin.base.ui.fragment.BaseMvpFragment

class GlobalShoppingHotFragment : BaseMvpFragment<GlobalShoppingHotFragmentPresenter>(), GlobalShoppingHotFragmentView {

    override fun injectComponent() {
        DaggerGoodsComponent.builder().activityComponent(activityComponent).build().inject(this)
        // Runs after inject, so the presenter given the view is the one just injected.
        mPresenter.mView = this
    }
}
