/*
 * Marker view contract for the gift card binding screen, adding nothing.
 */
package com.alnorex.manji.logic.giftcard.presenter.view

import com.kotlin.base.presenter.view.BaseView

interface BindGiftCardView: BaseView
