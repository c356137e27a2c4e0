/*
 * Shows and edits the user's message-reminder settings: one on/off switch per notice type, plus a
 * balance-change notice with per-transfer and daily-total thresholds. On create, the presenter
 * fetches the settings, and getUserNotifyResult paints the switches and the threshold summary.
 * Every switch tap or dialog submit sends a change through the presenter. Its callback then
 * fetches the settings again, so the screen always shows server state rather than a local toggle.
 * The last fetched response is the only state kept, and the click handlers read it to decide which
 * value to send.
 */
package com.quavivel.usercenter.ui.message.view.activity

import android.app.AlertDialog
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.kotlin.base.bussiness.chat.ChatRouteUtils
import com.kotlin.base.bussiness.push.PushInEventOpen
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.message.data.UserMsgSetting
import com.quavivel.usercenter.ui.message.view.MessageRemindSetView
import com.quavivel.usercenter.ui.message.view.presenter.MessageRemindSetPresenter

import kotlinx.android.synthetic.main.activity_msg_remind_set.*

import org.greenrobot.eventbus.EventBus

import unnamed.DaggerUserCenterComponent

class MessageRemindSetActivity : BaseMvpActivity<MessageRemindSetPresenter>(),MessageRemindSetView {
    /**
     * Latest settings response, stored only when its data is non-null. The switch handlers use it
     * to pick the opposite of the current value, so until the first fetch succeeds every tap sends
     * 0.
     */
    private var result: BaseResponse<UserMsgSetting>? = null

    /**
     * Dagger must fill mPresenter before setMView is called on it; reversing these two steps would
     * touch an uninitialised presenter.
     */
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before click() binds listeners, since the synthetic view
        // properties look up views in this content.
        setContentView(R.layout.activity_msg_remind_set)
        mPresenter.getUserNotify()
        click()
    }

    private fun click(){
        ll_chat_server.setOnClickListener{
            ChatRouteUtils.platformCustomerServiceDataActivity()?.navigation()
        }

        ivChat.setOnClickListener {
            // Type codes used here: 1 chat, 2 order, 3 account, 4 activity, 5 service. If
            // shopMsgNotify is 0 the tap sends (1,1); if it is 1, or nothing has loaded, it sends
            // (1,0).
            if (result?.data != null && result?.data?.shopMsgNotify == 0){//0关闭1开启
                mPresenter.setUserNotify(1,1)
            }else{
                mPresenter.setUserNotify(1,0)
            }
        }
        ivOrder.setOnClickListener {
            if (result?.data != null && result?.data?.orderNotify== 0){//0关闭1开启
                mPresenter.setUserNotify(2,1)
            }else{
                mPresenter.setUserNotify(2,0)
            }
        }
        ivAccount.setOnClickListener {
            if (result?.data != null && result?.data?.accountNotify== 0){//0关闭1开启
                mPresenter.setUserNotify(3,1)
            }else{
                mPresenter.setUserNotify(3,0)
            }
        }
        ivQrCodeCollectMoney.setOnClickListener {
            ToastUtil.toast("完成代码")
        }
        ivActivity.setOnClickListener {
            if (result?.data != null && result?.data?.activityNotify == 0) {//0关闭1开启
                mPresenter.setUserNotify(4, 1)
            }else{
                mPresenter.setUserNotify(4,0)
            }
        }
        ivServer.setOnClickListener {
            if (result?.data != null && result?.data?.serviceNotify == 0) {//0关闭1开启
                mPresenter.setUserNotify(5, 1)
            }else{
                mPresenter.setUserNotify(5,0)
            }
        }

        rl_balance.setOnClickListener {
            showNoticeDialog()
        }
    }
    override fun getUserNotifyResult(result: BaseResponse<UserMsgSetting>) {
        if (result.data != null) {
            this.result = result
            // When both amounts are above 0, the summary follows the two status flags. For
            // example, single 100 and sum 500 with both statuses 1 gives the combined text. With
            // both statuses 0, tvSet keeps its previous text.
            if (result.data.balanceSingleAmount > 0 && result.data.balanceSumAmount > 0){//两个都大于0 单独处理
                if (result.data.balanceSingleStatus == 1 && result.data.balanceSumStatus == 1){//两个都打开
                    tvSet.text = "单笔≥${result.data.balanceSingleAmount},当天≥${result.data.balanceSumAmount}时通知"
                }else if (result.data.balanceSingleStatus == 1){
                         tvSet.text = "单笔≥${result.data.balanceSingleAmount}时通知"
                }else if (result.data.balanceSumStatus == 1){
                         tvSet.text = "当天≥${result.data.balanceSumAmount}时通知"
                }
            }else{//常规处理
                if (result.data.balanceSingleAmount > 0) {//单笔大于0
                    if (result.data.balanceSingleStatus == 1)//0关闭1开启
                        tvSet.text = "单笔≥${result.data.balanceSingleAmount}时通知"
                }
                if (result.data.balanceSumAmount > 0){//当天大于0
                    if (result.data.balanceSumStatus == 1)//0关闭1开启
                        tvSet.text = "当天≥${result.data.balanceSumAmount}时通知"
                }
            }
            if (result.data.shopMsgNotify == 0){//0关闭1开启
                ivChat.setImageResource(R.drawable.icon_close)
                // A closed chat switch posts PushInEventOpen(true) and stores isNotify=false; an
                // open one does the reverse. Other components can read this shared preference and
                // event.
                EventBus.getDefault().post(PushInEventOpen(true))
                SPUtil.putBoolean("isNotify",false)
            }else{
                ivChat.setImageResource(R.drawable.icon_open)
                EventBus.getDefault().post(PushInEventOpen(false))
                SPUtil.putBoolean("isNotify",true)
            }
            if (result.data.orderNotify == 0){//0关闭1开启
                ivOrder.setImageResource(R.drawable.icon_close)
            }else{
                ivOrder.setImageResource(R.drawable.icon_open)
            }
            if (result.data.accountNotify == 0){//0关闭1开启
                ivAccount.setImageResource(R.drawable.icon_close)
            }else{
                ivAccount.setImageResource(R.drawable.icon_open)
            }
            if (result.data.activityNotify == 0) {//0关闭1开启
                ivActivity.setImageResource(R.drawable.icon_close)
            } else {
                ivActivity.setImageResource(R.drawable.icon_open)
            }
            if (result.data.serviceNotify == 0) {//0关闭1开启
                ivServer.setImageResource(R.drawable.icon_close)
            } else {
                ivServer.setImageResource(R.drawable.icon_open)
            }
        }
    }

    /**
     * The response body is ignored; a re-fetch redraws every switch from server data.
     */
    override fun userNotifyResult(result: BaseResponse<*>) {
        mPresenter.getUserNotify()
    }

    /**
     * Same refresh as userNotifyResult, so tvSet is rebuilt after a threshold change.
     */
    override fun balanceMsgLimit(result: BaseResponse<*>) {
        mPresenter.getUserNotify()
    }
    private fun showNoticeDialog() {
        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_blance_notice, null)
        val alertDialog = AlertDialog.Builder(this, R.style.GoodsSpecDialog).create()
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.setMargins(40,0,40,0)
        layout.layoutParams = params
        alertDialog.setCanceledOnTouchOutside(false)//触摸屏幕是否让对话框消失
        // The dialog is shown before setContentView because AlertDialog builds its window on show.
        // Clearing FLAG_ALT_FOCUSABLE_IM afterwards lets the EditTexts bring up the soft keyboard.
        alertDialog.show()
        alertDialog.window.clearFlags(WindowManager.LayoutParams.FLAG_ALT_FOCUSABLE_IM)
        alertDialog.setContentView(layout,params)

        layout.findViewById<TextView>(R.id.tv_cancel).setOnClickListener {
            closeKeyBroad(layout,alertDialog)
        }

        layout.findViewById<TextView>(R.id.tv_notice).setOnClickListener {
            // Empty fields count as 0. The flags passed on are (singleOn, single, sumOn, sum), and
            // a field's flag is 1 only when that field has text.
            var sum = 0
            var single = 0
            if (layout.findViewById<EditText>(R.id.et_sum).text.toString().isNotEmpty()){
                sum = layout.findViewById<EditText>(R.id.et_sum).text.toString().toInt()
            }
            if (layout.findViewById<EditText>(R.id.et_single_pen).text.toString().isNotEmpty()){
                single = layout.findViewById<EditText>(R.id.et_single_pen).text.toString().toInt()
            }
            if (layout.findViewById<EditText>(R.id.et_single_pen).text.isNotEmpty() && layout.findViewById<EditText>(R.id.et_sum).text.isNotEmpty()){
                // When both fields are filled, the daily total must be strictly greater than the
                // single amount. Single 100 and sum 500 sends (1,100,1,500). Single 500 and sum
                // 500 only shows a toast and keeps the dialog open.
                if (sum > single){
                    mPresenter.setBalanceMsgLimit(1, single, 1, sum)
                    closeKeyBroad(layout,alertDialog)
                }else{
                    ToastUtil.toast("当天累计金额需大于单笔转账金额")
                }
            }else if (layout.findViewById<EditText>(R.id.et_single_pen).text.isNotEmpty()){
                mPresenter.setBalanceMsgLimit(1, single, 0, sum)
                closeKeyBroad(layout,alertDialog)
            }else if (layout.findViewById<EditText>(R.id.et_sum).text.isNotEmpty()){
                mPresenter.setBalanceMsgLimit(0, single, 1, sum)
                closeKeyBroad(layout,alertDialog)
            }
        }
        layout.findViewById<TextView>(R.id.tv_no_notice).setOnClickListener {
            layout.findViewById<EditText>(R.id.et_single_pen).text.clear()
            layout.findViewById<EditText>(R.id.et_sum).text.clear()
            // tvSet is reset right away instead of waiting for the refresh, because
            // getUserNotifyResult leaves tvSet untouched when both amounts come back as 0.
            findViewById<TextView>(R.id.tvSet).text = "未设置"
            mPresenter.setBalanceMsgLimit(0, 0, 0, 0)
            closeKeyBroad(layout,alertDialog)
        }
    }

    /**
     * 关闭软键盘
     */
    private fun closeKeyBroad(layout:View,alertDialog: AlertDialog){
        // Every dialog exit goes through here, so the keyboard change always happens before
        // dismissal.
        CommonUtil.changeKeybroad(this,this)
        alertDialog.dismiss()
    }
}
