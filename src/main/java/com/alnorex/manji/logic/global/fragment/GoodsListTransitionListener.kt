/*
 * Takes on the behaviour of OnTransitionTextListener unchanged and adds nothing of its own.
 */
package com.alnorex.manji.logic.global.fragment

import com.kotlin.base.widgets.indicator.transition.OnTransitionTextListener

class GoodsListTransitionListener : OnTransitionTextListener()
