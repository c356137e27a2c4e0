package com.kotlin.base.event

/**
 * @description: 图片验证码成功或者失败 回调 绘制位置
 */
class GraphicCodeEvent(var floatX : Float , var floatY : Float)
