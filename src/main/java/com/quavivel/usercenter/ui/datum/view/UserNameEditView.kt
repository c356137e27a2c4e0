package com.quavivel.usercenter.ui.datum.view

import com.kotlin.base.presenter.view.BaseView

/**
 * 用户名中间文件
 */
interface UserNameEditView : BaseView{
   /**
    * Takes no result and only signals completion.
    */
   fun onUserNameEditResult()
}
