/*
 * Edits the delivery information of an order. ARouter fills orderNo and orderType; onCreate asks
 * the presenter for the order's address and fills consignee, mobile and address. Submit sends an
 * EditOrderInfo with the rowVer from that address; on success the screen closes and posts a
 * GoodsOrderNotify so the order screens reload.
 */
package com.alnorex.manji.logic.order.edit.ui

import android.os.Bundle
import android.widget.EditText
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Autowired
import com.alibaba.android.arouter.facade.annotation.Route
import com.alibaba.android.arouter.launcher.ARouter
import com.alnorex.manji.R
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.logic.order.aftersale.money.entity.OrderAddress
import com.alnorex.manji.logic.order.aftersale.money.presenter.EditOrderPresenter
import com.alnorex.manji.logic.order.aftersale.money.presenter.EditOrderView
import com.alnorex.manji.logic.order.edit.entity.EditOrderInfo
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.ToastUtil

import org.greenrobot.eventbus.EventBus

@Route(path = "/order/edit")
class EditOrderActivity : BaseMvpActivity<EditOrderPresenter>(), EditOrderView {

    @Autowired @JvmField var orderNo = ""//订单号
    @Autowired @JvmField var orderType = ""//订单类型

    /**
     * Address from the last load; until getOrderAddress runs, or if it receives null, submit sends
     * a null rowVer.
     */
    private var addr: OrderAddress? = null

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Must run before the address request below, or orderNo would still be the empty default
        // when it is sent.
        ARouter.getInstance().inject(this)
        setContentView(R.layout.activity_edit_order)
        mPresenter.getOrderAddress(orderNo)
        findViewById<TextView>(R.id.mSubmit).setOnClickListener {
            val consignee = findViewById<EditText>(R.id.etConsignee).text.toString().trim()
            val mobile = findViewById<EditText>(R.id.etMobile).text.toString().trim()
            val address = findViewById<EditText>(R.id.etAddress).text.toString().trim()
            // Fields are trimmed first, so one holding only spaces counts as empty and the click
            // stops at the toast; the area text is neither checked nor sent.
            if (consignee.isEmpty() || mobile.isEmpty() || address.isEmpty()) {
                ToastUtil.toast("请填写完整的收货信息")
                return@setOnClickListener
            }
            mPresenter.submit(EditOrderInfo(address, consignee, mobile, orderNo, addr?.rowVer, orderType))
        }
    }

    /**
     * Called with the loaded address; it is kept for its rowVer, and its values overwrite whatever
     * the inputs held.
     */
    override fun getOrderAddress(data: OrderAddress?) {
        addr = data
        findViewById<EditText>(R.id.etConsignee).setText(data?.consignee)
        findViewById<EditText>(R.id.etMobile).setText(data?.mobile)
        findViewById<TextView>(R.id.tvArea).text = data?.area
        findViewById<EditText>(R.id.etAddress).setText(data?.address)
    }

    override fun applySuccess() {
        ToastUtil.toast("修改成功")
        finish()
        // Posting after finish works because finish only marks the activity to close; the event
        // asks the order screens to reload this order.
        EventBus.getDefault().post(GoodsOrderNotify().apply {
            reload = true
            // Qualified because inside apply a bare orderNo would name the event's own property.
            orderNo = this@EditOrderActivity.orderNo
        })
    }
}
