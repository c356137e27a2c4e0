package com.quavivel.usercenter.event

//三方登入
class ThreePartyBindEvent(val isBind: Boolean)
