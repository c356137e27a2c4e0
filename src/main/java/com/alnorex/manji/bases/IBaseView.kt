/*
 * Defines the view contract that presenters call; showMessage defaults to empty text.
 */
package com.alnorex.manji.bases

@Deprecated(message = "废弃",replaceWith = ReplaceWith("基础库中的 BaseView"))
interface IBaseView {

    fun showMessage(message: String? = "")

}
