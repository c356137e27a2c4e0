/*
 * Loads one after-sale (refund, return, exchange or reshipment) record and turns it into view
 * calls, then handles the actions the user can take on it. getDetail fetches the record, keeps it
 * in orderBackDetail, and drives the view in a fixed order: status, logistics, goods, buttons,
 * summary text, then status-specific panels chosen by the record's type and status codes.
 * buttonClick receives a button id from the view and routes to pages, dialogs or further requests.
 * The dialog listeners receive this presenter and the record. All requests are tied to the view's
 * lifecycle, and view work is skipped when mView is null.
 */
package com.alnorex.manji.logic.order.aftersale.presenter

import android.content.DialogInterface
import android.content.Intent
import com.alnorex.manji.R
import com.alnorex.manji.logic.order.api.buyerorder.BuyerOrderApi
import com.alnorex.manji.logic.order.api.buyerorderback.BuyerOrderBackApi
import com.alnorex.manji.logic.order.entity.orderback.OrderBackDetailResultDto
import com.alnorex.manji.webview.NoTitleWebViewActivity
import com.kotlin.base.bussiness.chat.ChatRouteUtils
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.common.ActionButton
import com.kotlin.base.data.protocol.response.order.CreateApplyData
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.execute
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.presenter.BasePresenter
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RouteUtils
import javax.inject.Inject

/**
 * @desc 订单退款详情Presenter
 */
class OrderRefundDetailPresenter @Inject constructor() : BasePresenter<OrderRefundDetailView>() {
    /**
     * Requests the record by backNo and orderType. On success it fills the whole detail screen in
     * one pass. A response without data changes nothing on screen.
     */
    fun getDetail(backNo: String, orderType: String) {
        BaseClient.getApi(BuyerOrderBackApi::class.java).getOrderBackDetail(backNo, orderType)
                .execute(object : BaseObserver<BaseResponse<OrderBackDetailResultDto>>(mView) {
                    override fun onNext(t: BaseResponse<OrderBackDetailResultDto>) {
                        // Keeps the record only when data is present, so an empty response leaves
                        // the previously stored record in place.
                        t.data?.let { orderBackDetail = it }
                        mView?.apply {
                            t.data?.apply {
                                // The status header is flagged visible only when both statusText
                                // and lastTaskAt are non-blank. The record is passed either way so
                                // the view can read its fields.
                                showStatusView(!statusText.isNullOrBlank() && !lastTaskAt.isNullOrBlank(), this)
                                // Only the first package is shown. It is skipped when there are no
                                // packages, and for type 1 it is also skipped at status 40, the
                                // state that shows the money breakdown below.
                                if (EmptyUtils.isNotEmpty(packages)) {
                                    if (type != 1) {
                                        showLogisticsView(packages?.get(0))
                                    } else {
                                        if (status != 40) {
                                            showLogisticsView(packages?.get(0))
                                        }
                                    }
                                }

                                // A null type is passed as 0, which the view treats like a
                                // refund-only record.
                                showGoodsInfo(t.data?.type
                                        ?: 0, this.goods)

                                // The bottom bar takes the server's AGAIN_APPLY_FOR buttons and
                                // then always appends a locally made CONTACT_BUSINESS button. It
                                // therefore has at least one entry even when buttons is null.
                                val buttonList = ArrayList<ActionButton>()

                                val action1List = buttons?.filter {
                                    it.id == OrderRefundButtonIds.AGAIN_APPLY_FOR.id
                                }
                                if (action1List != null) {
                                    buttonList.addAll(action1List)
                                }
                                buttonList.add(ActionButton(OrderRefundButtonIds.CONTACT_BUSINESS.id,
                                        OrderRefundButtonIds.CONTACT_BUSINESS.text))

                                showBottomButtonView(buttonList)

                                // Every other server button goes to the action area, so
                                // AGAIN_APPLY_FOR never appears in both places. A null buttons
                                // list is passed on as null.
                                showActionButtonsView(buttons?.filter {
                                    it.id != OrderRefundButtonIds.AGAIN_APPLY_FOR.id
                                })
                                val sb = StringBuilder()
                                sb.clear()
                                // Builds the plain-text summary. For every type, status 0 starts
                                // with the service number and has no quantity line, and any other
                                // status drops the service number and adds the quantity. Types 0
                                // and 1 include the refund amount, and types 2 and 3 do not. Any
                                // type outside 0 to 3 leaves the text empty.
                                when (type) {
                                    0 -> {
                                        when (status) {
                                            0 -> {
                                                sb.append("服务单号：")
                                                sb.append(this.backNo)
                                                sb.append("\n")
                                                sb.append("退款原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("退款金额：")
                                                sb.append(backMoney?.let { backMoney?.formatMoneySimplyShow() })
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                            }
                                            else -> {
                                                sb.append("退款原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("退款金额：")
                                                sb.append(backMoney?.let { backMoney?.formatMoneySimplyShow() })
                                                sb.append("\n")
                                                sb.append("申请数量：")
                                                sb.append(backQuantity)
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                            }
                                        }
                                    }
                                    1 -> {
                                        when (status) {
                                            0 -> {
                                                sb.append("服务单号：")
                                                sb.append(this.backNo)
                                                sb.append("\n")
                                                sb.append("退款原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("退款金额：")
                                                sb.append(backMoney?.let { it.formatMoneySimplyShow() })
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                            }
                                            else -> {
                                                sb.append("退款原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("退款金额：")
                                                sb.append(backMoney?.let { it.formatMoneySimplyShow() })
                                                sb.append("\n")
                                                sb.append("申请数量：")
                                                sb.append(backQuantity)
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                            }
                                        }
                                    }
                                    2 -> {
                                        when (status) {
                                            0 -> {
                                                sb.append("服务单号：")
                                                sb.append(this.backNo)
                                                sb.append("\n")
                                                sb.append("换货原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                            }
                                            else -> {
                                                // For types 2 and 3 outside status 0, the quantity
                                                // line comes after the application time, unlike
                                                // types 0 and 1 where it comes before it.
                                                sb.append("换货原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                                sb.append("\n")
                                                sb.append("申请数量：")
                                                sb.append(backQuantity)
                                            }
                                        }
                                    }
                                    3 -> {
                                        when (status) {
                                            0 -> {
                                                sb.append("服务单号：")
                                                sb.append(this.backNo)
                                                sb.append("\n")
                                                sb.append("申请原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                            }
                                            else -> {
                                                sb.append("申请原因：")
                                                sb.append(backReason)
                                                sb.append("\n")
                                                sb.append("申请时间：")
                                                sb.append(createAt)
                                                sb.append("\n")
                                                sb.append("申请数量：")
                                                sb.append(backQuantity)
                                            }
                                        }
                                    }
                                }
                                // The summary is sent even when it is empty, so the view always
                                // receives text for this block.
                                showRefundDetailView(sb.toString())
                                // These five calls reset every optional panel to its empty or
                                // hidden form before the status switch. Each branch below then
                                // turns on only what it needs, so a reload after a status change
                                // does not leave panels from the earlier state on screen.
                                showStatusDescView("")
                                showNote(null)
                                showRejectView("", "", "")
                                showReturnAddressView(null)
                                // This is the view's three-argument overload, called with false to
                                // hide the breakdown. The single-argument call used in the
                                // branches is this presenter's own method.
                                showMoneyComposition(false, null, HashMap())
                                var descStr = ""
                                // Selects panels by type and then status. Any status not listed
                                // keeps the reset state from the lines above. Rejected states call
                                // showRejectView with the merchant's reason and remark (null
                                // becomes empty) plus the guidance text in descStr.
                                when (type) {
                                    0 -> {//仅退款
                                        when (status) {
                                            0 -> {
                                                showStatusDescView("您已成功发起退款申请，请耐心等待商家处理。")
                                                showNote(arrayOf("商家同意或者超时未处理，系统将退款给您。",
                                                        "如果商家拒绝，您可以修改退款申请后再次发起，商家会重新处理。"))
                                            }
                                            20 -> {
                                                descStr = "您可以修改退款申请后再次发起，商家会重新处理。\n" +
                                                        "如果您逾期未处理，本次申请将自动撤销。"
                                                showRejectView(rejectReason ?: "", rejectRemark ?: "", descStr)
                                            }
                                            30 -> {
                                                showStatusDescView("您已主动撤销，本次退款申请已关闭。")
                                            }
                                            31 -> {
                                                showStatusDescView("您逾期未处理，本次退款申请已关闭。")
                                            }
                                            // Statuses 10 and 11 for refund-only records show the
                                            // money breakdown instead of a description.
                                            10, 11 -> {
                                                showMoneyComposition(this)
                                            }
                                        }
                                    }
                                    1 -> {//退货退款
                                        when (status) {
                                            0 -> {
                                                showStatusDescView("您已成功发起退货退款申请，请耐心等待商家处理。")
                                                showNote(arrayOf("商家同意后，请按照给出的退货地址退货，并请记录退货运单号。",
                                                        "如商家拒绝，您可以修改申请后再次发起或申请交易纠纷。",
                                                        "如商家超时未处理，退货申请将达成，请按系统给出的退货地址退货。"))
                                            }
                                            20 -> {
                                                showStatusDescView("如果商家收到货并验货无误，将操作退款给您。")
                                                showNote(arrayOf("如果商家拒绝退款，需要您修改退货申请。",
                                                        "如果商家超时未处理，将自动退款给您。"))
                                            }
                                            // Statuses 30 and 50 share the same reject panel and
                                            // guidance text.
                                            30, 50 -> {
                                                descStr = "您可以修改退货申请后再次发起，商家会重新处理，如果您逾期未处理，本次申请将自动撤销。"
                                                showRejectView(rejectReason ?: "", rejectRemark ?: "", descStr)
                                            }
                                            // Statuses 10 and 11 differ only in the description
                                            // line. Both show the same shipping notes and the
                                            // seller's return address.
                                            10 -> {
                                                showStatusDescView("商家已同意退货申请，请尽早退货。")
                                                showNote(
                                                        arrayOf("未与商家协商一致，请勿使用到付或平邮，以免商家拒签。",
                                                                "请填写真实物流信息，逾期未填写，退货申请将撤销。"))
                                                showReturnAddressView(sellerAddr)
                                            }
                                            11 -> {
                                                showStatusDescView("商家逾期未处理已自动同意退货申请。")
                                                showNote(
                                                        arrayOf("未与商家协商一致，请勿使用到付或平邮，以免商家拒签。",
                                                                "请填写真实物流信息，逾期未填写，退货申请将撤销。"))
                                                showReturnAddressView(sellerAddr)
                                            }
                                            // For return-and-refund records the breakdown is shown
                                            // at statuses 40 and 41. Status 40 is also the state
                                            // in which logistics were suppressed above.
                                            40, 41 -> {
                                                showMoneyComposition(this)
                                            }
                                            60 -> {
                                                showStatusDescView("您已主动撤销，本次退款退货申请已关闭。")
                                            }
                                            61 -> {
                                                showStatusDescView("您逾期未处理，本次退款退货申请已关闭。")
                                            }
                                        }
                                    }
                                    2 -> {//换货
                                        when (status) {
                                            // Status 0 for exchanges shows only notes. The status
                                            // description keeps the empty value set by the reset.
                                            0 -> {
                                                showNote(arrayOf("商家同意后，请按照给出的退货地址退货，并请记录退货运单号。",
                                                        "如商家拒绝，您可以修改申请后再次发起或申请交易纠纷。",
                                                        "如商家超时未处理，退货申请将达成，请按系统给出的退货地址退货。"))
                                            }
                                            10 -> {
                                                showStatusDescView("商家已同意换货申请，请尽早退货。")
                                                showReturnAddressView(sellerAddr)
                                                showNote(
                                                        arrayOf("未与商家协商一致，请勿使用到付或平邮，以免商家拒签。",
                                                                "请填写真实物流信息，逾期未填写，换货申请将撤销。"))
                                            }
                                            11 -> {
                                                showStatusDescView("商家逾期未处理已自动同意换货申请。")
                                                showReturnAddressView(sellerAddr)
                                                showNote(arrayOf("未与商家协商一致，请勿使用到付或平邮，以免商家拒签。",
                                                        "请填写真实物流信息，逾期未填写，换货申请将撤销。"))
                                            }
                                            20 -> {
                                                showStatusDescView("如果商家收到货并验货无误，将换货给您。")
                                                showNote(arrayOf("如果商家拒绝换货，需要您修改换货申请。",
                                                        "如果商家超时未处理，系统将自动退款给您。"))
                                            }
                                            // Statuses 30 and 50 build the same reject text but
                                            // are listed as separate branches.
                                            30 -> {
                                                descStr = "您可以修改申请后再次发起，商家会重新处理。\n" +
                                                        "如果您逾期未处理，本次申请将自动撤销，撤销后若超出保障期，将无法再次发起售后申请。"
                                                showRejectView(rejectReason ?: "", rejectRemark ?: "", descStr)
                                            }
                                            // Status 40 puts its guidance into the status
                                            // description rather than the reject panel, because no
                                            // rejection is involved.
                                            40 -> {
                                                descStr = "收到货并验货无误后，请点击“确认收货”。\n" +
                                                        "逾期您的换货申请将自动确认完成，换货完成后，若超出保障期，将无法再次发起售后申请。"
                                                showStatusDescView(descStr)
                                            }
                                            50 -> {
                                                descStr = "您可以修改申请后再次发起，商家会重新处理。\n" +
                                                        "如果您逾期未处理，本次申请将自动撤销，撤销后若超出保障期，将无法再次发起售后申请。"
                                                showRejectView(rejectReason ?: "", rejectRemark ?: "", descStr)
                                            }
                                            60 -> {
                                                showStatusDescView("您已确认收货，本次换货完成。")
                                            }
                                            61 -> {
                                                showStatusDescView("系统已自动确认收货，本次换货完成。")
                                            }
                                            70 -> {
                                                showStatusDescView("您已主动撤销，本次换货申请已关闭。")
                                            }
                                            71 -> {
                                                showStatusDescView("您逾期未处理，本次换货申请已关闭。")
                                            }
                                            72 -> {
                                                showStatusDescView("商家逾期未处理已为您自动退款，本次换货申请已关闭。")
                                            }
                                        }
                                    }
                                    3 -> {//补发货
                                        when (status) {
                                            // As with exchanges, status 0 shows notes only and
                                            // leaves the description empty.
                                            0 -> {
                                                showNote(arrayOf("如果商家同意，将根据订单收货地址进行补发货。",
                                                        "如果商家拒绝，或在超时结束前未处理，需要您修改申请。"))
                                            }
                                            10 -> {
                                                descStr = "收到货并验货无误后，请点击“确认收货”。\n"+
                                                        "逾期您的补发货申请将自动确认完成，补发货完成后，若超出保障期，将无法再次发起售后申请。"
                                                showStatusDescView(descStr)
                                            }
                                            20 -> {
                                                descStr = "您可以修改申请后再次发起，商家会重新处理。\n"+
                                                        "如果您逾期未处理，本次申请将自动撤销，撤销后若超出保障期，将无法再次发起售后申请。"
                                                showRejectView(rejectReason ?: "", rejectRemark ?: "", descStr)
                                            }
                                            // Status 21 sets a description and also opens the
                                            // reject panel with the same guidance as status 20, so
                                            // both panels are visible together.
                                            21 -> {
                                                showStatusDescView("商家逾期未处理。")
                                                descStr = "您可以修改申请后再次发起，商家会重新处理。\n"+
                                                        "如果您逾期未处理，本次申请将自动撤销，撤销后若超出保障期，将无法再次发起售后申请。"
                                                showRejectView(rejectReason ?: "", rejectRemark ?: "", descStr)
                                            }
                                            30 -> {
                                                showStatusDescView("您已确认收货，本次补发货完成。")
                                            }
                                            31 -> {
                                                showStatusDescView("系统已自动确认收货，本次补发货完成。")
                                            }
                                            40 -> {
                                                showStatusDescView("您已主动撤销，本次补发货申请已关闭。")
                                            }
                                            41 -> {
                                                showStatusDescView("您逾期未处理，本次补发货申请已关闭。")
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }, mView?.viewLifecycle)
    }

    /**
     * Holds the last record that arrived with data. It stays null until the first successful load
     * and is never cleared by this presenter.
     */
    var orderBackDetail:OrderBackDetailResultDto? = null

    /**
     * 显示退款金额构成（满意豆、余额、满意券、礼品卡）
     */
    fun showMoneyComposition(detail: OrderBackDetailResultDto) {
        // Maps backMoneyDetail entries into display label to text pairs. Null entries and keys
        // other than the four handled ones are skipped, and a repeated key overwrites the earlier
        // one. A HashMap keeps no order, so the display order is up to the view.
        val map = HashMap<String, String>()
        detail.backMoneyDetail?.forEach {
            if (it != null) {
                // The bean amount is shown as the raw value (0 when null) followed by a unit
                // character. The other three are formatted as money with a null value treated as
                // 0.0. For example, an entry "money" with value 12.5 is stored under the balance
                // label as formatMoneyShow of 12.5.
                when (it.key) {
                    "bean" -> map["退回满意豆"] = StringBuilder().append(it.value ?: 0).append('个').toString()
                    "money" -> map["退回余额"] = (it.value ?: 0.0).formatMoneyShow()
                    "voucher" -> map["退回满意券"] = (it.value ?: 0.0).formatMoneyShow()
                    "giftcard" -> map["退回礼品卡"] = (it.value ?: 0.0).formatMoneyShow()
                }
            }
        }
        // Passes true together with the record's total backMoney and the map, so the view shows
        // the breakdown panel.
        mView?.showMoneyComposition(true, detail.backMoney, map)
    }

    /**
     * Routes a tapped button by its id, using the given record rather than the stored field. The
     * activity is read once at the start, and ids that match no branch do nothing.
     */
    fun buttonClick(detail: OrderBackDetailResultDto, button: ActionButton) {
        val act = mView?.act
        when (button.id) {
            OrderRefundButtonIds.APPLY_FOR_DEAL_DISPUTE.id -> {
                // A server-supplied url wins and opens through the web route with navigationType
                // "1". Otherwise a fixed dispute page address with backNo appended opens in
                // NoTitleWebViewActivity. That fallback needs a live activity, so with no url and
                // no activity nothing happens.
                if (EmptyUtils.isNotEmpty(button.url)) {
                    RouteUtils.webActivity(button.url, "", "1").navigation()
                } else if (act != null) {
                    val disputeUrl = "http://wap.mall.example/transactionDisputes/apply?backNo=" + detail.backNo
                    act.startActivity(Intent(act, NoTitleWebViewActivity::class.java).putExtra("url", disputeUrl)
                            .putExtra("navigationType", "1"))
                }
            }
            OrderRefundButtonIds.AGAIN_APPLY_FOR.id -> {
                // Uses mode 1, so the apply page title is picked from the record's type.
                RouteOrderUtils.modifyApplyActivity(createApplyData(1, detail)).navigation()
            }
            OrderRefundButtonIds.MODIFY_AFTER_SALE_APPLY.id -> {
                // Opens the service-type page for the first goods item, with the order number and
                // order type (null becomes empty) and a trailing mode value of 1.
                RouteOrderUtils.serverTypeActivity(detail.goods?.get(0)?.orderGoodsId.toString(),
                        detail.orderNo ?: "", "", detail.orderType ?: "", 1).navigation()
            }
            // Both receipt-confirmation ids share one confirmation dialog. The follow-up action
            // happens only if the user presses the confirm button, through the listener that holds
            // this presenter and the record.
            OrderRefundButtonIds.SURE_RECEIVE_GOODS.id, OrderRefundButtonIds.CONFIRM_THE_EXCHANGE_OF_GOODS.id -> {
                if (act == null) {
                    return
                }
                TipDialog(act).setMessage("确认收货后，若超出订单服务保障期，则无法再次发起售后申请")
                        .setButton1("取消", R.color.color_333333)
                        .setButton2("确定", R.color.color_e60012, OrderRefundDetailRefundReceivedClickListener(this, detail)).show()
            }
            OrderRefundButtonIds.CONTACT_BUSINESS.id -> {
                contact(detail)
            }
            OrderRefundButtonIds.WRITE_WAYBILL_NUMBER.id -> {
                // Opens the waybill entry page with backNo, rowver and the first goods item's
                // image, title, spec and quantity. Null text fields become empty and a null
                // quantity becomes 0.
                RouteOrderUtils.returnGoodsLogisticsActivity(detail.backNo ?: "",
                        detail.rowver ?: "",
                        detail.goods?.get(0)?.img ?: "",
                        detail.goods?.get(0)?.title ?: "",
                        detail.goods?.get(0)?.spec ?: "",
                        detail.goods?.get(0)?.quantity ?: 0,
                        detail.orderType ?: "").navigation()
            }
            OrderRefundButtonIds.CANCEL_APPLY.id -> {
                // Any revocationCount other than 0 selects the warning that only one online
                // application is allowed. A count of 0 selects the service-period warning.
                if (detail.revocationCount != 0) {
                    refund(detail, "线上发起售后申请仅有1次机会，撤销后将无法再次发起。确定撤销吗？")
                } else {
                    refund(detail, "撤销后，若超出订单服务保障期，则无法再次发起售后申请。确定撤销吗？")
                }
            }
            // Shows the same confirmation text as receipt confirmation, but hands the choice to a
            // different listener.
            OrderRefundButtonIds.CONFIRM_REPLENISHMENT.id -> {
                if (act == null) {
                    return
                }
                TipDialog(act).setMessage("确认收货后，若超出订单服务保障期，则无法再次发起售后申请")
                        .setButton1("取消", R.color.color_333333)
                        .setButton2("确定", R.color.color_e60012, OrderRefundDetailSecondClickListener(this, detail)).show()
            }
            OrderRefundButtonIds.BUY_AGAIN.id -> {
                // 再次购买接口使用 goods 作为商品订单类型
                if (detail.orderType.toString() == "GDS") {
                    detail.orderType = "goods"
                }
                BaseClient.getApi(BuyerOrderApi::class.java)
                        .orderAgainBuy(orderType = detail.orderType.toString(), orderNo = detail.orderNo.toString())
                        .execute(object : BaseObserver<BaseResponse<Any>>(mView) {
                            override fun onNext(t: BaseResponse<Any>) {
                                // After a successful re-buy request the cart page opens, but only
                                // if an activity was present when the click started.
                                act?.let { RouteOrderUtils.shopCartActivity().navigation(it) }
                            }
                        }, mView?.viewLifecycle)
            }
        }
    }

    /**
     * Asks for confirmation with the given tip. No dialog appears when the view or its activity is
     * missing, and the cancel request is left to RefundClickListener.
     */
    fun refund(detail: OrderBackDetailResultDto, tip: String) {
        mView?.act?.let { act ->
            TipDialog(act).setMessage(tip)
                    .setButton1("取消", R.color.color_333333)
                    .setButton2("确定", R.color.color_e60012, RefundClickListener(this, detail)).show()
        }
    }

    /**
     * 联系商家：需登录后获取商家客服账号再进入聊天
     */
    private fun contact(detail: OrderBackDetailResultDto) {
        // Contacting the shop needs a non-empty session id. Without one the method returns without
        // any request or message.
        val sessionID = CommonUtil.getSessionId()
        if (EmptyUtils.isNotEmpty(sessionID)) {
            // A missing shop id is sent as 0.
            BaseClient.getApi(BuyerOrderBackApi::class.java).shopContactInfo(detail.shop?.id ?: 0L)
                    .execute(object : BaseObserver<BaseResponse<ShopContactInfoDto>>(mView) {
                        override fun onNext(t: BaseResponse<ShopContactInfoDto>) {
                            t.data?.let {
                                // A null account is passed as empty text, together with the shop's
                                // isBlackList flag.
                                toChat(detail, it.qQAcount ?: "", it.isBlackList)
                            }
                        }
                    }, mView?.viewLifecycle)
        }
    }

    /**
     * Opens the chat page for the account with the shop's name and id (defaults are empty and 0).
     * The route result may be null, in which case no page opens.
     */
    fun toChat(detail: OrderBackDetailResultDto, account: String, isPullBlack: Int) {
        ChatRouteUtils.chatPageActivity(account, detail.shop?.name ?: "", detail.shop?.id ?: 0L)?.navigation()
    }

    /**
     * @param type 1：再次申请 2：修改申请
     */
    private fun createApplyData(type: Int, detail: OrderBackDetailResultDto): CreateApplyData {
        // Fills apply data from the record's type, order number, order type and first goods item's
        // orderGoodsId (0 when null). isEditApply is always 1 whatever the mode.
        val data = CreateApplyData()
        data.type = detail.type ?: 0
        data.orderNo = detail.orderNo ?: ""
        detail.goods?.get(0)?.let {
            data.orderGoodsId = it.orderGoodsId ?: 0L
        }
        data.isEditApply = 1
        data.orderType = detail.orderType ?: ""
        // Mode 1 takes the title from the record's type, and mode 2 uses a fixed edit title. For
        // example, mode 1 with record type 2 gets the exchange title. A record type outside 0 to
        // 3, or any other mode, leaves topTitle at its default.
        if (type == 1) {
            when (detail.type) {
                0 -> data.topTitle = "仅退款申请"
                1 -> data.topTitle = "退货退款申请"
                2 -> data.topTitle = "换货申请"
                3 -> data.topTitle = "补发货申请"
            }
        } else if (type == 2) {
            data.topTitle = "修改申请"
        }
        return data
    }

}
