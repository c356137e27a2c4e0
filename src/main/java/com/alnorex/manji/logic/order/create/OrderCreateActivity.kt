/*
 * Confirm-order screen for goods bought now, bought again or checked out from the cart. The goods
 * come in as one MyGoodsOrderData under "data" (or "goodsDetailData" by route) or as a
 * SelectedGoods under "da" from the cart. The confirm request fills the address header, the shop
 * rows and the cost footer; submit checks real name and pay password where gift cards are used,
 * creates the order, polls its result and opens the cashier.
 */
package com.alnorex.manji.logic.order.create

import android.app.Activity
import android.app.AlertDialog
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.text.InputType
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.OrderGoodsSureAddressBean
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.alnorex.manji.entity.OrderInfoListBean
import com.alnorex.manji.entity.OrderProcessBean
import com.alnorex.manji.entity.ProductOrdersBean
import com.alnorex.manji.entity.customer.user.UserSafetyVerificationInfo
import com.alnorex.manji.logic.order.adapter.GiftCardPayAdapter
import com.alnorex.manji.logic.order.entity.CreateOrderBean
import com.alnorex.manji.logic.order.injection.component.DaggerOrderComponent
import com.alnorex.manji.logic.order.presenter.CreateOrderPresenter
import com.alnorex.manji.logic.order.presenter.view.CreateOrderView
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.common.GlideApp
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.ext.formatMoney
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.RSAUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.ToastUtil
import com.quavivel.usercenter.widget.PayKeyboard.TradePwdPopUtils

import kotlinx.android.synthetic.main.activity_order_create.*
import kotlinx.android.synthetic.main.footer_order_create.view.*
import kotlinx.android.synthetic.main.header_order_create.view.*

@Route(path = "/order/order_sure_activity")
class OrderCreateActivity : BaseMvpActivity<CreateOrderPresenter>(), CreateOrderView {

    override fun injectComponent() {
        DaggerOrderComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter reports results through mView, so it is set once the presenter is
        // injected.
        mPresenter.mView = this
    }

    // Shows the shop rows from the confirm result between the address header and the cost footer.
    lateinit var adapter: CreateOrderAdapter
    private lateinit var header: View
    lateinit var footer: View

    /** 确认接口返回的订单预览，礼品卡弹窗和提交都读它 */
    var datas: OrderGoodsSureBeans.DataBean? = null
    /** 提交用的下单参数，礼品卡选择写入 giftCardsUsage */
    var orderBean = CreateOrderBean()
    /** 礼品卡全额抵扣时为 true */
    var directPay = false
    // Gift card total chosen by the user; showMoneyDetailList subtracts it from the payable
    // amount, never going below zero.
    var mGiftCardSelectedMoney = 0.0

    // One entry per shop, taken from the intent. Quantity edits change its goods in place, and
    // getData resends the whole list.
    private var goods = ArrayList<MyGoodsOrderData>()
    // Only passed on to the cashier route after the order is created.
    private var cartBody: DeleteShopCartBody? = null
    // Sent as the confirm body's from field.
    private var isCart = 0
    // 0 means no address. submit refuses to go on until a confirm result or the address picker
    // supplies a positive id.
    private var addrId = 0
    private var areaCode = ""
    private var invoiceType = OrderInvoiceDialog.NO
    private var invoiceTitle: String? = ""
    private var invoiceCode: String? = ""
    // Filled by GiftCardItemClickListener, which receives this same list. A non-empty list makes
    // submit demand the pay password, and createOrder sends it as giftCardsUsage.
    private val giftCardBean = mutableListOf<CreateOrderBean.GiftCardsUsageBean>()
    private var payPop: TradePwdPopUtils? = null
    // Order result id from createOrder, used to query the final pay order.
    private var processSN = ""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_order_create)
        // initView must run first, since getData reads the goods and address that initView takes
        // from the intent.
        initView()
        getData()
        val selectAreaCode = intent.getStringExtra("selectAreaCode") ?: ""
        // With a chosen area, the presenter checks for addresses there; an empty answer shows the
        // prompt in orderGoodsSureAddress.
        if (selectAreaCode.isNotEmpty()) mPresenter.orderGoodsSureAddress(selectAreaCode)
    }

    private fun initView() {
        // Each value has a fallback key: isCart is read first, then isCartJump, then 0. addrId and
        // addressId work the same way.
        isCart = intent.getIntExtra("isCart", intent.getIntExtra("isCartJump", 0))
        addrId = intent.getIntExtra("addrId", intent.getIntExtra("addressId", 0))
        // An empty selectAreaCode counts as missing, so areaCode falls back to the areaCode extra
        // and then to an empty string.
        areaCode = intent.getStringExtra("selectAreaCode")?.takeIf { it.isNotEmpty() } ?: intent.getStringExtra("areaCode") ?: ""
        // If both goods extras are present, the cart entries come first in goods.
        cartBody = intent.getSerializableExtra("cartBody") as? DeleteShopCartBody
        (intent.getSerializableExtra("da") as? SelectedGoods)?.info?.let { goods.addAll(it) }
        ((intent.getSerializableExtra("data") ?: intent.getSerializableExtra("goodsDetailData")) as? MyGoodsOrderData)?.let { goods.add(it) }

        header = View.inflate(this, R.layout.header_order_create, null)
        footer = View.inflate(this, R.layout.footer_order_create, null)
        adapter = CreateOrderAdapter(GlideApp.with(this))
        adapter.setIsShoppingCartFrom(intent.getBooleanExtra("isShoppingCartFrom", false))
        // The header and footer are attached once here; later confirm results only change their
        // contents.
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)
        mRcvOrderCreate.layoutManager = LinearLayoutManager(this)
        mRcvOrderCreate.adapter = adapter
        adapter.setonAdapterOnclick(object : CreateOrderAdapter.OnEdittextStateChangeListener {
            override fun onContactClick(shopID: Int?, shopName: String) {
                mPresenter.contact(shopID ?: 0, shopName)
            }

            override fun onAdapterOnclick(message: String, i: Int, type: Int) {
                // i indexes goods, not the adapter's shop list, and only the first goods line of
                // that entry is changed. An index past the end, or an entry without goods, does
                // nothing.
                val item = goods.getOrNull(i)?.orderGoodsList?.firstOrNull() ?: return
                // Type 2 lowers the quantity but never below 1, and type 3 raises it by 1. Type 6
                // asks for a number, ignoring text that is not a whole number or a value of 0 or
                // less. Other types do nothing.
                when (type) {
                    2 -> if (item.quantity > 1) changeQuantity(item, item.quantity - 1)
                    3 -> changeQuantity(item, item.quantity + 1)
                    6 -> {
                        val input = EditText(this@OrderCreateActivity)
                        input.inputType = InputType.TYPE_CLASS_NUMBER
                        input.setText(message)
                        AlertDialog.Builder(this@OrderCreateActivity).setView(input)
                                .setNegativeButton("取消", OrderCreateActivityOnClickListener)
                                .setPositiveButton("确定") { _, _ ->
                                    input.text.toString().toIntOrNull()?.let { if (it > 0) changeQuantity(item, it) }
                                }.show()
                    }
                }
            }

            override fun onSelectGiftListener(gift: List<OrderGoodsSureBeans.DataBean.GoodsListBean>?, shopPosition: Int) {
                // Gift selections live in the shop data, so a redraw is enough; createOrder picks
                // them up when it adds selected gifts.
                adapter.notifyDataSetChanged()
            }

            // Totals are recomputed from the isSelect flags in datas, not from the arguments.
            override fun onVoucherOnclick(voucher: Double, voucherId: String, vcherPositon: Int, position: Int, isSelect: Boolean) {
                // 选中的店铺券减去其金额，提交时随 shopCouponNo 带上
                showMoneyDetailList()
            }
        })

        header.rlAddress.setOnClickListener { chooseAddress() }
        header.rlAddAddress.setOnClickListener { chooseAddress() }
        footer.llInvoice.setOnClickListener {
            OrderInvoiceDialog(this, object : OrderInvoiceDialog.Callback {
                override fun callback(resultCode: Int, data: Intent?) {
                    // The dialog's result code becomes the invoice type. A personal invoice clears
                    // the tax code, a company invoice keeps it, and any other code clears both.
                    invoiceType = resultCode
                    when (resultCode) {
                        OrderInvoiceDialog.PERSONAL -> { invoiceTitle = data?.getStringExtra("personalNameValue"); invoiceCode = "" }
                        OrderInvoiceDialog.COMPANY -> { invoiceTitle = data?.getStringExtra("companyNameValue"); invoiceCode = data?.getStringExtra("identityCodeValue") }
                        else -> { invoiceTitle = ""; invoiceCode = "" }
                    }
                    footer.tvInvoice.text = if (resultCode == OrderInvoiceDialog.NO) "不开发票" else invoiceTitle
                }
            }).show()
        }
        footer.llGiftCard.setOnClickListener { giftCardDialog() }
        tvSubmit.setOnClickListener { submit() }
    }

    private fun changeQuantity(item: com.kotlin.base.data.protocol.response.order.OrderGoodsList, quantity: Int) {
        // The quantity is changed in place and the whole order is confirmed again, so prices,
        // freight and coupons come back from the server.
        item.quantity = quantity
        getData()
    }

    private fun chooseAddress() {
        val intent = Intent(this, GoodsHarvestAddressActivity::class.java)
        // Request code 101 is what onActivityResult matches; the current address id goes along.
        intent.putExtra("type", 1)
        intent.putExtra("addrId", addrId)
        startActivityForResult(intent, 101)
    }

    /** 确认商品信息 */
    private fun getData() {
        // Rebuilt from the current goods, address and area on every call, so each confirm prices
        // the whole order afresh.
        val body = ProductOrdersBean()
        body.addrId = addrId
        body.areaCode = areaCode
        body.from = isCart
        body.pattern = intent.getIntExtra("pattern", 0)
        body.amountType = intent.getIntExtra("amountType", 0)
        body.sessionId = CommonUtil.getSessionId()
        body.loginType = "App_Android"
        body.clientVersion = "1.0"
        body.clientTimespan = DateUtils.getCurrentAccurateTime()
        // Builds one GoodsJsonBean per goods entry with its shop id and order type, holding every
        // goods line with its quantity.
        body.goodsJson = goods.map { shop ->
            ProductOrdersBean.GoodsJsonBean().apply {
                shopId = shop.sellerID
                orderType = shop.orderType
                goodsList = shop.orderGoodsList.map {
                    ProductOrdersBean.GoodsJsonBean.GoodsListBean().apply {
                        articleId = it.orderGoodsId
                        goodsId = it.goodsId
                        quantity = it.quantity
                        isPointActivity = it.isPointActivity
                    }
                }
            }
        }
        mPresenter.orderSure(body)
    }

    override fun orderSureResult(result: BaseResponse<OrderGoodsSureBeans.DataBean>) {
        // A response without data keeps the previous preview.
        val data = result.data ?: return
        datas = data
        val address = data.userAddress
        // An address with a positive id is shown and adopted as addrId, even if another was asked
        // for. Otherwise the add-address row shows and addrId is left as it was.
        if (address != null && address.addressID > 0) {
            addrId = address.addressID
            header.rlAddress.visibility = View.VISIBLE
            header.rlAddAddress.visibility = View.GONE
            header.tvName.text = address.acceptName
            header.tvPhone.text = address.mobile
            header.tvAddress.text = address.area + address.address
        } else {
            header.rlAddress.visibility = View.GONE
            header.rlAddAddress.visibility = View.VISIBLE
        }
        // The gift card row appears only when the user has at least one card.
        footer.llGiftCard.visibility = if (data.userCard?.list.isNullOrEmpty()) View.GONE else View.VISIBLE
        adapter.setNewData(data.shopList)
        showMoneyDetailList()
    }

    /** 选中的店铺券合计 */
    private fun couponAmount() = datas?.shopList?.sumByDouble { shop -> shop.couponList?.firstOrNull { it.isSelect }?.derateAmount ?: 0.0 } ?: 0.0

    /** 费用明细：商品金额、运费、优惠（含选中的店铺券）、礼品卡抵用，底部显示应付 */
    fun showMoneyDetailList() {
        // For example, realAmount 100, selected coupons of 10 and gift cards of 95 show a total of
        // 90 and a payable amount of 0, since 100 - 10 - 95 is clamped at zero.
        val data = datas ?: return
        val shops = data.shopList ?: listOf()
        footer.tvGoodsAmount.text = "¥" + formatMoney(shops.sumByDouble { it.goodsAmount })
        footer.tvFreight.text = "¥" + formatMoney(shops.sumByDouble { it.expressFee })
        footer.tvDiscount.text = "-¥" + formatMoney(data.discountAmount + couponAmount())
        tv_total_amount.text = "¥" + formatMoney(data.realAmount - couponAmount())
        tvPayAmount.text = "¥" + formatMoney(Math.max(data.realAmount - couponAmount() - mGiftCardSelectedMoney, 0.0))
    }

    override fun orderSureErrorResult(msg: String) {
        AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("确定", OrderCreateActivityOnClickListener).show()
    }

    override fun orderGoodsSureAddress(result: BaseResponse<ArrayList<OrderGoodsSureAddressBean.DataBean>>) {
        // Null or empty address data for the area shows the prompt; if any address is found, the
        // screen stays as it is.
        if (result.data.isNullOrEmpty()) {
            AlertDialog.Builder(this).setMessage("所选地区暂无收货地址，请选择收货地址")
                    .setPositiveButton("确定", OrderGoodsSureAddressClickListener).show()
        }
    }

    /** 礼品卡选择 */
    private fun giftCardDialog() {
        val userCard = datas?.userCard ?: return
        // The cards see the amount after store coupons, so it is set before the adapter is built.
        userCard.payAmount = (datas?.realAmount ?: 0.0) - couponAmount()
        val layout = LayoutInflater.from(this).inflate(R.layout.dialog_order_gift_card, null) as LinearLayout
        val dialog = AlertDialog.Builder(this).setView(layout).create()
        val payAdapter = GiftCardPayAdapter(userCard)
        // The click listener is given giftCardBean, the layout and the dialog.
        payAdapter.addOnItemClickListener(GiftCardItemClickListener(this, giftCardBean, layout, dialog))
        val list = layout.findViewById<android.support.v7.widget.RecyclerView>(R.id.mRcvGiftCard)
        list.layoutManager = LinearLayoutManager(this)
        list.adapter = payAdapter
        payAdapter.setNewData(userCard.list)
        layout.findViewById<TextView>(R.id.mTvCancel).setOnClickListener(GiftCardCancelClickListener(dialog))
        layout.findViewById<TextView>(R.id.mTvBind).setOnClickListener(GiftCardBindClickListener(dialog))
        dialog.show()
    }

    // Checks run in order: a preview must exist, then an address, then real-name data when the
    // order needs it, then the pay password if gift cards are used. The real-name step ends this
    // submit, so the user must tap submit again once the identity number is saved.
    private fun submit() {
        val data = datas ?: return
        if (addrId <= 0) {
            ToastUtil.toast("请选择收货地址")
            return
        }
        // 需要实名的订单，地址没有身份证号时先补填
        if (data.isTag == 1 && EmptyUtils.isEmpty(data.userAddress?.identityCard)) {
            val input = EditText(this)
            input.hint = "请输入收货人身份证号"
            // The entered number goes to the presenter with addrId;
            // onUserBookAddrRealNameEditResult then confirms the order again.
            AlertDialog.Builder(this).setTitle("实名信息").setView(input)
                    .setNegativeButton("取消", OrderCreateActivityOnClickListener)
                    .setPositiveButton("确定") { _, _ -> mPresenter.userBookAddrRealNameEdit(addrId, input.text.toString()) }
                    .show()
            return
        }
        // Gift card orders go through userSecurityVerificationResult and verifyPayPwdResult before
        // createOrder; other orders are created at once with no pay secret.
        if (giftCardBean.isNotEmpty()) {
            // 使用礼品卡需要验证支付密码
            mPresenter.userSafetyVerification()
        } else {
            createOrder(null)
        }
    }

    private fun createOrder(paySecret: String?) {
        val data = datas ?: return
        orderBean.addrId = addrId
        orderBean.cartIds = intent.getStringExtra("cartIds") ?: ""
        orderBean.invoiceType = invoiceType
        orderBean.invoiceTitle = invoiceTitle
        orderBean.invoiceCode = invoiceCode
        // isAnonymous defaults to 1 when the preview leaves it null.
        orderBean.isAnonymous = data.isAnonymous ?: 1
        // The order type comes from the first goods entry only.
        orderBean.orderType = goods.firstOrNull()?.orderType
        orderBean.paySecret = paySecret
        orderBean.cacheKey = data.cacheKey
        orderBean.sessionId = CommonUtil.getSessionId()
        orderBean.loginType = "App_Android"
        orderBean.clientVersion = "1.0"
        orderBean.clientTimespan = DateUtils.getCurrentAccurateTime()
        orderBean.giftCardsUsage = giftCardBean
        orderBean.orderInfoList = data.shopList?.map { shop ->
            OrderInfoListBean().apply {
                shopId = shop.shopID
                // A message typed in the adapter for this shop wins over the one in the preview.
                message = adapter.message.get(shop.shopID) ?: shop.message
                orderMoneyPre = shop.payAmount
                // Only the first selected coupon per shop is sent, matching couponAmount.
                shopCouponNo = shop.couponList?.firstOrNull { it.isSelect }?.couponId
                // The shop's goods are followed by its selected full-giving gifts; with no gifts,
                // the list holds the goods alone.
                goodsList = (shop.goodsList + (shop.fullGiving?.gifts?.filter { it.isSelect } ?: listOf())).map {
                    ProductOrdersBean.GoodsJsonBean.GoodsListBean().apply {
                        articleId = it.articleID
                        goodsId = it.goodsID
                        quantity = it.quantity
                    }
                }
            }
        }
        // Submit stays disabled until queryResult or onErrorResult enables it again, so repeated
        // taps do not send a second order meanwhile.
        tvSubmit.isEnabled = false
        mPresenter.createOrder(false, orderBean)
    }

    override fun createOrderResult(isPoll: Boolean, result: BaseResponse<OrderBean>) {
        // A missing resultPayData gives an empty id, which is still queried.
        processSN = result.data?.resultPayData ?: ""
        mPresenter.queryResult(true, processSN)
    }

    override fun queryResult(isPoll: Boolean, result: BaseResponse<OrderProcessBean>) {
        tvSubmit.isEnabled = true
        // Opens the cashier with the pay order number, the cart body and the back link, each empty
        // or null if missing, then closes this screen.
        RouteUtils.cashierActivity(result.data?.payOrderNo ?: "", cartBody, "", result.data?.backUrl ?: "").navigation()
        finish()
    }

    override fun onErrorResult() {
        tvSubmit.isEnabled = true
    }

    override fun createOrderErrorResult(msg: String) {
        AlertDialog.Builder(this).setMessage(msg)
                .setPositiveButton("确定", OrderCreateActivityOnClickListener).show()
    }

    override fun userSecurityVerificationResult(result: UserSafetyVerificationInfo?) {
        // A null result stops here. Without real-name certification the real-name screen opens,
        // and without a pay password the verify screen opens. Only with both does the password pad
        // show.
        when {
            result == null -> return
            result.certificationStatus == 0 -> UserRouteUtils.realNameActivity(false).navigation()
            result.payPasswordStatus == 0 -> UserRouteUtils.idCardOrPayPwdVerifyActivity().navigation()
            else -> {
                payPop = TradePwdPopUtils()
                payPop?.setCallBackTradePwd(object : TradePwdPopUtils.CallBackTradePwd {
                    override fun callBaceTradePwd(pwd: String) {
                        payPop?.dismissPopWindow()
                        // The entered password bytes are RSA-encrypted with PUBLIC_KEY, and only
                        // the cipher text goes to the presenter; verifyPayPwdResult then continues
                        // the submit.
                        mPresenter.verifyPayPwd(RSAUtils.encryptDataByPublicKey(pwd.toByteArray(), PUBLIC_KEY))
                    }

                    override fun forgetPassword() {
                        UserRouteUtils.idCardOrPayPwdVerifyActivity().navigation()
                    }
                })
                payPop?.showPopWindow(this, this, "", tvSubmit)
            }
        }
    }

    override fun verifyPayPwdResult(password: String) {
        // 验证通过的密文作为支付密钥随订单提交
        createOrder(password)
    }

    override fun onUserBookAddrRealNameEditResult() {
        // Confirming again reloads the preview, so the next submit works from fresh address data.
        getData()
    }

    override fun onUserBookAddrRealNameFailed() {
        ToastUtil.toast("实名信息提交失败")
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Only a successful result from the address picker (request 101) with data counts. Missing
        // extras keep the current address id and area code.
        if (requestCode == 101 && resultCode == Activity.RESULT_OK && data != null) {
            addrId = data.getIntExtra("distributionId", addrId)
            areaCode = data.getStringExtra("areaCode") ?: areaCode
            getData()
        }
    }

    companion object {
        /**
         * Used only to encrypt the pay password in userSecurityVerificationResult.
         */
        private const val PUBLIC_KEY = "MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDC4wHerJc4BSst20Zb07lY9LeZss4OEEhe+SrnLyYy8hGquX/aTQNn+5wnV/+8ierKPgqPGIXPf1ZRww5/6yON+O7dAfJ7BRx85HneIWqwPCZToLck8DN8UXsBuXLMcG7tfMunnnZKenrPsAslN0eKvkYkvz4EPGdvmPwz0NCKXQIDAQAB"
    }
}
