/*
 * Presenter for BindGiftCardView that adds no requests beyond BasePresenter, built through its
 * @Inject constructor.
 */
package com.alnorex.manji.logic.giftcard.presenter

import com.alnorex.manji.logic.giftcard.presenter.view.BindGiftCardView
import com.kotlin.base.presenter.BasePresenter
import javax.inject.Inject

class BindGiftCardPresenter @Inject constructor() : BasePresenter<BindGiftCardView>() {

}
