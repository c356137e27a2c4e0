/*
 * Declares the single no-argument callback that signals a finished user name edit.
 */
package com.alnorex.manji.logic.user.presenter.view

import com.alnorex.manji.bases.IBaseView

interface UserNameEditView : IBaseView {

    fun onUserNameEditResult()

}
