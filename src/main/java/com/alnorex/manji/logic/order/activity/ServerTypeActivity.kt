/*
 * Shows the after-sales service choice for one ordered item and lets the user set how many units
 * to apply for. onCreate reads the order ids from the intent, asks the presenter for the item's
 * detail, and wires the four service buttons. The presenter then calls orderBackApplyDetailResult,
 * which fills in the goods info and the quantity controls and decides which services are shown.
 * Each service button writes the applied quantity, a type code and a title into one shared
 * CreateApplyData and routes to the apply form. Quantities live only as display text and are
 * parsed back with getNum.
 */
package com.alnorex.manji.logic.order.activity

import android.os.Bundle
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.EditText

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.dialog.EditBuyNumberDialog
import com.alnorex.manji.logic.order.entity.orderback.ModifyApplyData
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.ServerTypePresenter
import com.alnorex.manji.logic.order.presenter.view.ServerTypeView
import com.alnorex.manji.utils.CommUtil
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.order.CreateApplyData
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ToastUtil

import kotlinx.android.synthetic.main.activity_server_type.*

import java.util.concurrent.TimeUnit
import java.util.regex.Pattern

@Route(path = "/order_back/server_type_activity")
class ServerTypeActivity : BaseMvpActivity<ServerTypePresenter>(), ServerTypeView {

    /**
     * Injection fills mPresenter, so the view has to be attached after it; the presenter reports
     * back through orderBackApplyDetailResult on this view.
     */
    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_server_type)
        val orderNo = intent.getStringExtra("orderNo")
        // The goods id arrives as a string extra and is parsed to Long here, and again when the
        // apply data is built.
        val orderGoodsId = intent.getStringExtra("orderGoodsId").toLong()
        val orderType = intent.getStringExtra("orderType")
        // The result arrives later through orderBackApplyDetailResult, which is also where the
        // quantity and service rows are set up.
        mPresenter.getOrderBackApplyDetail(orderNo, orderGoodsId, orderType)
        click()
    }

    private fun click() {
        // Tapping the quantity field opens the edit dialog instead of typing in place.
        // throttleFirst drops further taps for two seconds, so a quick double tap opens only one
        // dialog.
        RxView.clicks(etSelectSum).throttleFirst(2, TimeUnit.SECONDS).subscribe {
            batch()
        }
        // One object is shared by all four handlers. Each handler overwrites editNum, type and
        // topTitle just before navigating, so only the last tapped button's values are sent.
        // isEditApply falls back to 0 when the extra is absent.
        val createApplyData = CreateApplyData()
        createApplyData.orderNo = intent.getStringExtra("orderNo")
        createApplyData.orderGoodsId = intent.getStringExtra("orderGoodsId").toLong()
        createApplyData.isEditApply = intent.getIntExtra("isEditApply",0)
        createApplyData.orderId = intent.getStringExtra("orderId")
        createApplyData.orderType = intent.getStringExtra("orderType")
        // Exchange sends type 2; the other buttons below use 3 for reissue, 0 for refund only and
        // 1 for return and refund.
        RxView.clicks(mLlExchangeGoods).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                //判断数量是不是小于购买的数量了,是的话,提示框
                var applyNum = getNum(mTvApplyNum.text.toString())
                // Both counts are parsed from their labels, such as "申请量：2" and "购买量：3". Applying
                // for fewer than were bought asks for confirmation first, for example 2 of 3.
                // Applying for all 3 goes straight to the form.
                var buyNum = getNum(mTvBuyNum.text.toString())
                if (applyNum < buyNum){
                    TipDialog(this)
                        .setTitle("")
                        .setMessage("你正在申请多件商品售后，同商品无法申请多次售后，请确认数量后操作")
                        .setButton1("取消", 0) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setButton2("确定", 0) { dialog, _ ->
                            createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                            createApplyData.type = 2
                            createApplyData.topTitle = "换货申请"
                            RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                            dialog.dismiss()
                        }.show()
                }else{
                    // editNum is read again at tap time, so it reflects the latest quantity shown
                    // in the label.
                    createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                    createApplyData.type = 2
                    createApplyData.topTitle = "换货申请"
                    RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                }

        }
        // Same flow as exchange, but it sends type 3 for reissue.
        RxView.clicks(mLlRepairSendGoods).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                //判断数量是不是小于购买的数量了,是的话,提示框
                var applyNum = getNum(mTvApplyNum.text.toString())
                var buyNum = getNum(mTvBuyNum.text.toString())
                if (applyNum < buyNum){
                    TipDialog(this)
                        .setTitle("")
                        .setMessage("你正在申请多件商品售后，同商品无法申请多次售后，请确认数量后操作")
                        .setButton1("取消", 0) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setButton2("确定", 0) { dialog, _ ->
                            createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                            createApplyData.type = 3
                            createApplyData.topTitle = "补发货申请"
                            RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                            dialog.dismiss()
                        }.show()
                }else{
                    createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                    createApplyData.type = 3
                    createApplyData.topTitle = "补发货申请"
                    RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                }

            }
        // Same flow, sending type 0; this is the only service left visible for an unshipped item.
        RxView.clicks(mLlOnlyRefund).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                //判断数量是不是小于购买的数量了,是的话,提示框
                var applyNum = getNum(mTvApplyNum.text.toString())
                var buyNum = getNum(mTvBuyNum.text.toString())
                if (applyNum < buyNum){
                    TipDialog(this)
                        .setTitle("")
                        .setMessage("你正在申请多件商品售后，同商品无法申请多次售后，请确认数量后操作")
                        .setButton1("取消", 0) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setButton2("确定", 0) { dialog, _ ->
                            createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                            createApplyData.type = 0
                            createApplyData.topTitle = "仅退款申请"
                            RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                            dialog.dismiss()
                        }.show()
                }else{
                    createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                    createApplyData.type = 0
                    createApplyData.topTitle = "仅退款申请"
                    RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                }
            }
        // Same flow, sending type 1 for return and refund.
        RxView.clicks(mLlGoodRefund).throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                //判断数量是不是小于购买的数量了,是的话,提示框
                var applyNum = getNum(mTvApplyNum.text.toString())
                var buyNum = getNum(mTvBuyNum.text.toString())
                if (applyNum < buyNum){
                    TipDialog(this)
                        .setTitle("")
                        .setMessage("你正在申请多件商品售后，同商品无法申请多次售后，请确认数量后操作")
                        .setButton1("取消", 0) { dialog, _ ->
                            dialog.dismiss()
                        }
                        .setButton2("确定", 0) { dialog, _ ->
                            createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                            createApplyData.type = 1
                            createApplyData.topTitle = "退货退款申请"
                            RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                            dialog.dismiss()
                        }.show()
                }else{
                    createApplyData.editNum = getNum(mTvApplyNum.text.toString())
                    createApplyData.type = 1
                    createApplyData.topTitle = "退货退款申请"
                    RouteOrderUtils.modifyApplyActivity(createApplyData).navigation()
                }
            }

    }
    /**
     * Returns the first run of digits that starts with a nonzero digit, or 1 when there is none.
     * For example, "购买量：12" gives 12, "申请量：05" gives 5, and "" gives 1. A run too long for Int
     * makes toInt throw.
     */
    fun getNum(text:String):Int{
        var pattern = Pattern.compile("[1-9][0-9]*")
        var matcher = pattern.matcher(text)
        var out = 1
        if (matcher.find()) {
            out = matcher.group(0).toInt()
        }
        return out
    }

    override fun orderBackApplyDetailResult(result: ModifyApplyData) {
        //设置商品信息
        GlideUtils.display(requests, result.goods.image, mIvGoodsIcon)
        mTvGoodsTitle.text = result.goods.title
        mTvGoodsRule.text = result.goods.spec
        // If sellPrice is null, the safe call yields null and the price text is set to null.
        mTvGoodsPrice.text = result.goods.sellPrice?.formatMoneySimplyShow()
        mTvBuyNum.text = "购买量：${result.goods.quantity}"
        // Choosing a quantity only makes sense when more than one unit was bought, so the row is
        // hidden otherwise.
        if (result.goods.quantity > 1){
            mRlApplyNum.visibility = View.VISIBLE
        }else{
            mRlApplyNum.visibility = View.GONE
        }

        // This counter starts from the field's value when the result arrives. The two listeners
        // below read it again from the field on each tap, so a value batch() wrote is counted from.
        var currentNumber = etSelectSum.text.toString().toInt()
        llReduce.setOnClickListener {
            currentNumber = etSelectSum.text.toString().toIntOrNull() ?: currentNumber
            // The lower bound is 1; taps at 1 do nothing.
            if (currentNumber > 1) {
                currentNumber -= 1
                mTvApplyNum.text = "申请量：${currentNumber}"
                etSelectSum.setText(currentNumber.toString())
            }
        }

        mIvAdd.setOnClickListener {
            currentNumber = etSelectSum.text.toString().toIntOrNull() ?: currentNumber
            // The upper bound is the bought quantity, for example 3 stops further adds at 3.
            if (currentNumber < result.goods.quantity){
                currentNumber += 1
                mTvApplyNum.text = "申请量：${currentNumber}"
                etSelectSum.setText(currentNumber.toString())
            }

        }

        // An isShipped value of 0 leaves only refund-only visible; any other value shows all four
        // services.
        if (result.isShipped == 0) {
            //此商品未发货，暂时只能申请仅退款
            mLlExchangeGoods.visibility = View.GONE
            mLlRepairSendGoods.visibility = View.GONE
            mLlGoodRefund.visibility = View.GONE
            mLlOnlyRefund.visibility = View.VISIBLE

        } else {
            mLlExchangeGoods.visibility = View.VISIBLE
            mLlRepairSendGoods.visibility = View.VISIBLE
            mLlGoodRefund.visibility = View.VISIBLE
            mLlOnlyRefund.visibility = View.VISIBLE
        }
    }

    /**
     * Opens a dialog prefilled with the current quantity text. On confirm, the new value goes to
     * both the field and the apply label, and getNum reads it from the label when a service is
     * tapped.
     */
    private fun batch() {
        var etId = findViewById<EditText>(R.id.etSelectSum)
        val dialog = EditBuyNumberDialog(this, etId.text.toString()).setTitle("修改数量")
        dialog.show()
        dialog.setListener(object : EditBuyNumberDialog.Listener {
            override fun sure(tvSelectNum: EditText) {
                //判断输入的申请量不能大于购买量
                if ((tvSelectNum.text.toString().toIntOrNull() ?: 0) > getNum(mTvBuyNum.text.toString())){
                    ToastUtil.toast("申请量不能大于购买量")
                }else{

                    if (tvSelectNum?.text.toString().isNotEmpty()  && (tvSelectNum.text.toString().toIntOrNull() ?: 0)>0) {
                        // The EditText text property takes an Editable, so the string is wrapped
                        // in a SpannableStringBuilder.
                        findViewById<EditText>(R.id.etSelectSum).text =
                            SpannableStringBuilder(tvSelectNum.text.toString())
                        mTvApplyNum.text = "申请量：${tvSelectNum.text}"
                    } else {
                        ToastUtil.toast("请输入修改数量")
                    }
                    // The keyboard is closed on this branch whether or not the value was accepted,
                    // but not when the input exceeds the bought quantity.
                    val keybordSite = CommUtil.isShowKeyboard(this@ServerTypeActivity, tvSelectNum)
                    if (keybordSite) {
                        CommUtil.closeKeybord(tvSelectNum, this@ServerTypeActivity)
                    }
                }

            }
        })
    }
}
