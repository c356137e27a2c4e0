/*
 * Callbacks a category page view receives for category data and top advertising queries, each in a
 * success and an error form; the advertising callbacks also carry a position.
 */
package com.alnorex.manji.logic.main.category.presenter.view

import com.alnorex.manji.logic.main.category.data.entity.GategoryData
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.presenter.view.BaseView

interface CategoryPageView : BaseView {
    fun queryCategoryDataResult(data: List<GategoryData>?)
    fun queryCategoryDataErrorResult()
    fun topAdvertiseResult(result: ArrayList<Advertising>?, position: Int)
    fun topAdvertiseErrorResult(position: Int)
}
