/*
 * Injectable presenter for CustomerServiceView with no members beyond those of BasePresenter.
 */
package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.logic.user.presenter.view.CustomerServiceView
import com.kotlin.base.presenter.BasePresenter
import javax.inject.Inject

class CustomerServicePresenter @Inject constructor() : BasePresenter<CustomerServiceView>()
