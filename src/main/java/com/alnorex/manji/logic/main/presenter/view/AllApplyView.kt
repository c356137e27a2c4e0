/*
 * Callbacks that AllApplyPresenter calls with each response's data, which may be null.
 */
package com.alnorex.manji.logic.main.presenter.view

import com.alnorex.manji.logic.main.data.entity.AllApplyColumnData
import com.alnorex.manji.logic.main.data.entity.LookMyApplyData
import com.kotlin.base.presenter.view.BaseView

interface AllApplyView : BaseView {
    fun saveResult(result: Any?)

    fun queryApplyColumnResult(result: AllApplyColumnData?)

    fun recoveryDefaultApplyResult(result: Any?)

    /**
     * Has an empty default body, so implementers may leave it out.
     */
    fun lookMyApplyResult(result: LookMyApplyData?) {}
}
