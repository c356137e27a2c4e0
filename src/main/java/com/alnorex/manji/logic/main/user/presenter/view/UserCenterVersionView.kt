/*
 * Declares the callbacks a user center screen implements on top of the sign and base view
 * contracts: a version-two layout result, a failure signal, a list of business data and the result
 * of a local database lookup.
 */
package com.alnorex.manji.logic.main.user.presenter.view

import com.alnorex.manji.logic.main.user.data.entity.BasicDatasV100
import com.alnorex.manji.logic.main.user.data.entity.UserCenterDataV200
import com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutEntity
import com.alnorex.manji.logic.product.presenter.view.UserSignView
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.IView

interface UserCenterVersionView : UserSignView, IView {
    fun userCenterV200Result(result: com.kotlin.base.data.protocol.BaseResponse<UserCenterDataV200>)

    /**
     * Takes no argument, so an implementer learns only that the request failed, not why.
     */
    fun userCenterV100Error()

    fun userCenterBusinessDataResult(t: com.kotlin.base.data.protocol.BaseResponse<List<BasicDatasV100>>)
    /**
     * 搜索数据库
     */
    fun searchDb(userCenterLayoutEntity: UserCenterLayoutEntity?)


}
