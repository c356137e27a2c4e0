/*
 * Callbacks for the user center layout and detail data requests; both the response and its payload
 * are nullable, so an implementer must handle a missing body as well as an empty one.
 */
package com.alnorex.manji.logic.main.user.presenter.view

import com.alnorex.manji.logic.main.user.data.entity.UserCenterData
import com.alnorex.manji.logic.main.user.data.entity.UserCenterLayout
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.presenter.view.BaseView

interface UserCenterView : BaseView {
    //个人中心客户端布局
    fun userCenterLayoutResult(result: com.kotlin.base.data.protocol.BaseResponse<UserCenterLayout?>?)

    //个人中心详情数据
    fun userCenterDataResult(result: com.kotlin.base.data.protocol.BaseResponse<UserCenterData?>?)
}
