/*
 * Lets a buyer request a refund for one order. ARouter fills orderType, orderNo and orderStatus
 * from the launching intent, and then onCreate asks the presenter for the order's address and
 * shows the consignee's name and phone. Tapping the reason field loads the reasons through the
 * presenter and shows them in a bottom list dialog, and the choice is kept in reason, id and
 * currentPosition. Submit is refused until a reason is chosen; otherwise it sends an ApplyMoney
 * built from those fields and the address. On success the screen closes and posts a
 * GoodsOrderNotify so order lists can reload.
 */
package com.alnorex.manji.logic.order.aftersale.money.ui

import android.os.Bundle
import android.text.TextUtils
import android.util.Log
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alnorex.manji.R
import com.alnorex.manji.dialogfragment.BottomTextListDialog
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.order.aftersale.injection.DaggerAfterSaleComponent
import com.alnorex.manji.logic.order.aftersale.money.entity.ApplyMoney
import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleMoneyPresenter
import com.alnorex.manji.logic.order.aftersale.money.presenter.AfterSaleMoneyView
import com.alnorex.manji.logic.order.entity.buyerorder.CancelOrderReason
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ToastUtil

import kotlin.jvm.JvmField

import org.greenrobot.eventbus.EventBus

@Route(path = "/order_back/order_refund_apply_activity")
class ApplyMoneyActivity: BaseMvpActivity<AfterSaleMoneyPresenter>(),AfterSaleMoneyView {

    @Autowired @JvmField var orderType = ""//订单类型
    @Autowired @JvmField var orderNo = "" //订单号
    @Autowired @JvmField var orderStatus = 0 //订单状态
    /**
     * Index of the chosen reason in the dialog list; -1 means nothing is chosen yet, and the value
     * is handed to the dialog as its selected position when the dialog is built.
     */
    var currentPosition = -1
    var reason = ""
    /**
     * Reason id from the dialog, sent as a string; it stays 0 until a choice is made, but submit
     * is blocked while reason is empty.
     */
    var id = 0
    /**
     * Built on the first reason response and then reused, so the reason list is fetched only once
     * per screen.
     */
    var cusOrderDialog: BottomTextListDialog? = null

    var addr: OrderAddress? = null

    override fun applySuccess() {
        ToastUtil.toast(R.string.common_apply_success)
        finish()
        // finish() only schedules closing, so the event is still posted; it carries reload = true
        // and this order's number.
        EventBus.getDefault().post(GoodsOrderNotify().apply {
            reload = true
            orderNo = this@ApplyMoneyActivity.orderNo
        })
    }

    //地址
    override fun getOrderAddress(data: OrderAddress?) {
        // Kept even when null, so submit can pass it inside ApplyMoney.
        addr = data
        findViewById<TextView>(R.id.name).text = data?.consignee
        findViewById<TextView>(R.id.phone).text = data?.mobile
    }

    /**
     * 取消原因
     * @param data MutableList<CancelOrderReason>
     */
    override fun cancelOrderReason(data: List<CancelOrderReason>?) {
        if (data != null) {
            cusOrderDialog = BottomTextListDialog.init(supportFragmentManager)
                    .setTextList(data)
                    .selectPosition(currentPosition)
                    .setHeightScale(0.5f)
                    .setTipLlyt(true)
                    .setTrip(getString(R.string.order_back_money_dialog_hint))
                    .setKeepHeightScale(true)
                    .setOnChooseClickListener(object : BottomTextListDialog.OnChooseClickListener {
                        override fun onClick(position: Int, cid: Int, creason: String) {
                            currentPosition = position
                            findViewById<TextView>(R.id.tv_type).text = creason
                            findViewById<TextView>(R.id.tv_type).setTextColor(resources.getColor(R.color.color_333333))
                            reason = creason
                            id = cid
                        }
                    })
            cusOrderDialog!!.show()
        } else {
            Log.e("MyOrderFragment","cancelOrderReason is null")
        }
    }
    override fun injectComponent() {
        DaggerAfterSaleComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter reports back through mView, so this link must exist before any request is
        // made.
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before getOrderAddress below, because that call uses the orderNo filled from
        // the intent.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.order_aftersale_apply_money_activity)
        mPresenter.getOrderAddress(orderNo)
        findViewById<TextView>(R.id.mSubmit).setOnClickListener {
            when {
                //未获取到退款数据则不让提交
                TextUtils.isEmpty(reason) -> ToastUtil.toast(R.string.order_back_money_hint)
                else -> {
                    mPresenter.submit(ApplyMoney(orderNo,orderType,reason,id.toString(),addr))
                }
            }
        }

        findViewById<TextView>(R.id.tv_type).setOnClickListener {
            if (cusOrderDialog == null)
                mPresenter.cancelReason(orderStatus,orderType)
            else
                cusOrderDialog?.show()
        }
    }

}
