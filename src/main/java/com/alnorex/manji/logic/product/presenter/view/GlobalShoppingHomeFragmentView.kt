/*
 * Empty view contract; it carries only what BaseView declares.
 */
package com.alnorex.manji.logic.product.presenter.view

import com.kotlin.base.presenter.view.BaseView

interface GlobalShoppingHomeFragmentView : BaseView {

}
