package com.alnorex.manji.logic.user.presenter.view

import com.kotlin.base.presenter.view.BaseView

//客服中心
interface CustomerServiceView : BaseView
