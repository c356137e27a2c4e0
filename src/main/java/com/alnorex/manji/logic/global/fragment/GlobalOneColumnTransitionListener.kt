package com.alnorex.manji.logic.global.fragment

import com.kotlin.base.widgets.indicator.transition.OnTransitionTextListener

/** Indicator文字的渐变动画 */
class GlobalOneColumnTransitionListener: OnTransitionTextListener(){
}
