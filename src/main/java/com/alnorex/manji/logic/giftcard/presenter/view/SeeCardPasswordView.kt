/*
 * Callbacks for card passwords and for single or batch card binding. Empty defaults let screens
 * override only what they need.
 */
package com.alnorex.manji.logic.giftcard.presenter.view

import com.alnorex.manji.entity.activities.giftcard.UserCardPasswordListBean
import com.kotlin.base.presenter.view.BaseView

interface SeeCardPasswordView:BaseView {
    fun cardPsdResult(result: List<UserCardPasswordListBean>?)  {}
    fun bindUserCardResult(result: Boolean?)  {}
    fun bindUserCardBatchResult(result: Boolean?)  {}
}
