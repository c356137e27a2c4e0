package com.alnorex.manji.logic.user.presenter

import com.alnorex.manji.bases.BasePresenter
import com.alnorex.manji.logic.user.presenter.view.WalletView

/**
 * Description  钱包

 */

class WalletPresenter : BasePresenter<WalletView>()
