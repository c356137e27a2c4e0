/*
 * Pulls a verification code out of incoming SMS. onReceive builds a message from each PDU in the
 * broadcast extras, logs its sender and time, and passes the body to getDynamicPwd. Any code found
 * is published twice: as an SmsCodeEvent on the default EventBus and through the optional
 * listener. A broadcast carrying several PDUs is handled one PDU at a time, so each matching part
 * fires its own event and callback.
 */
package com.kotlin.base.common

import android.content.BroadcastReceiver
import android.content.Context
import android.content.Intent
import android.telephony.SmsMessage
import android.util.Log
import com.kotlin.base.event.SmsCodeEvent
import com.kotlin.base.utils.EmptyUtils
import java.text.SimpleDateFormat
import java.util.Date
import java.util.regex.Pattern
import org.greenrobot.eventbus.EventBus

/**
 * @des SMSBroadcastReceiver
 */
class SMSBroadcastReceiver : BroadcastReceiver() {
    /**
     * Optional; while it is null, only the EventBus event is sent.
     */
    private var mMessageListener: MessageListener? = null

    fun setOnReceivedMessageListener(messageListener: MessageListener) {
        this.mMessageListener = messageListener
    }

    override fun onReceive(context: Context, intent: Intent) {
        val bundle = intent.extras
        val pdus = bundle?.get("pdus") as Array<*>
        for (aPdus in pdus) {
            val bytes = aPdus as ByteArray
            val smsMessage = SmsMessage.createFromPdu(bytes)
            val sender = smsMessage.displayOriginatingAddress
            val content = smsMessage.messageBody
            val date = smsMessage.timestampMillis
            val timeDate = Date(date)
            // The formatted time is used only for the log line below.
            val simpleDateFormat = SimpleDateFormat("yyyy-MM-dd HH:mm:ss")
            val time = simpleDateFormat.format(timeDate)

            //读取短信里面的验证码
            if (content != null) {
                Log.i("SMSBroadcastReceiver", "onReceive: 短信来自:" + sender)
                Log.i("SMSBroadcastReceiver", "onReceive: 短信时间:" + time)
                val dynamicPwd = getDynamicPwd(content)
                if (EmptyUtils.isNotEmpty(dynamicPwd)) {
                    EventBus.getDefault().post(SmsCodeEvent(dynamicPwd))
                    mMessageListener?.OnReceived(dynamicPwd)
                }
            }
        }
    }

    /**
     * content为短信内容，读取短信里面的验证码
     */
    private fun getDynamicPwd(content: String): String {
        //读取4位数字的时候
        val p = Pattern.compile("(?<![0-9])([0-9]{4})(?![0-9])")
        val m = p.matcher(content)
        //读取6位数字的时候
        val p1 = Pattern.compile("(?<![0-9])([0-9]{6})(?![0-9])")
        val m1 = p1.matcher(content)
        var dynamicPwd = ""
        // The lookarounds reject digits that sit inside a longer run. In "code 123456", every
        // four-digit window touches another digit, so the 4-digit search fails and the 6-digit
        // search returns 123456. When both kinds are present, the 4-digit one wins: "order 5555,
        // code 123456" yields 5555. If neither matches, the result is an empty string.
        if (m.find()) {
            dynamicPwd = m.group()
            Log.i("SMSBroadcastReceiver-", "getDynamicPwd: find pwd")
        } else if (m1.find()) {
            dynamicPwd = m1.group()
            Log.i("SMSBroadcastReceiver--", "getDynamicPwd: find pwd")
        } else {
            Log.i("SMSBroadcastReceiver---", "getDynamicPwd: find pwd=未检查到短信")
        }
        return dynamicPwd
    }

    interface MessageListener {
        fun OnReceived(dynamicPwd: String)
    }
}
