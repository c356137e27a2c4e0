package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.bases.IBaseView

/**
 * Description  钱包

 */

interface WalletView : IBaseView {
}
