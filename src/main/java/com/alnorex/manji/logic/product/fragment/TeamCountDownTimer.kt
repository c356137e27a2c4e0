/*
 * Countdown timer for one team row that writes the remaining time into that row's time view on
 * each tick, and writes a fixed finished label once the countdown ends.
 */
package com.alnorex.manji.logic.product.fragment

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView

import com.alnorex.manji.R
import com.kotlin.base.ext.formatTime
import com.kotlin.base.utils.DateUtils

class TeamCountDownTimer(private val view: View,private val end: Long?, private val sys: Long?, millisInFuture: Long, countDownInterval: Long) :
    CountDownTimer(millisInFuture, countDownInterval) {

    override fun onFinish() {
        view.findViewById<TextView>(R.id.mGroupDescribeTimeView).text = "已结束"
    }

    /**
     * The span array is read by index: element 0 is written with a day suffix, and both it and
     * element 1 are skipped when zero. Elements 2 and 3 are always written, passed through
     * formatTime and joined with colons; for example, [0, 0, 5, 9] yields the prefix followed by
     * formatted 5, a colon and formatted 9.
     */
    override fun onTick(millisUntilFinished: Long) {
        val days = DateUtils.getTimeSpanFriendly(millisUntilFinished)
        var timerStr = "还剩"
        if (days[0] != 0L) {
            timerStr += days[0].toString() + "天"
        }
        if (days[1] != 0L) {
            timerStr += days[1].toInt().formatTime() + ":"
        }
        timerStr += days[2].toInt().formatTime() + ":" + days[3].toInt().formatTime()
        view.findViewById<TextView>(R.id.mGroupDescribeTimeView).text = timerStr
    }
}
