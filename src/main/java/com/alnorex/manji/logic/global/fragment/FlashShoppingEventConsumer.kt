/*
 * Posts a GlobalEvent built with the code 2 on the default EventBus each time it receives a value.
 */
package com.alnorex.manji.logic.global.fragment

import com.alnorex.manji.event.GlobalEvent

import io.reactivex.functions.Consumer

import org.greenrobot.eventbus.EventBus

object FlashShoppingEventConsumer : Consumer<Any?> {
    override fun accept(t: Any?) {
        EventBus.getDefault().post(GlobalEvent(2))
    }
}
