/*
 * Runs the confirm-and-submit screen for a gift card order. The goods selected on the previous
 * screen are turned into a confirm request. The presenter answers through cardOrderSubmitResult,
 * which stores the server's order preview in result and fills the header, shop list and footer.
 * Address changes come back through onActivityResult and rerun the confirm request. The submit
 * button rebuilds a create body from result and the per-shop messages typed into the adapter. The
 * screen closes once createResult receives pay data.
 */
package com.alnorex.manji.logic.giftcard.activity

import android.content.DialogInterface
import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.LinearLayoutManager
import android.view.View

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.adapter.NewDeleteSurePayAdapter
import com.alnorex.manji.api.cashier.payment.PayWayDto
import com.alnorex.manji.entity.OrderBean
import com.alnorex.manji.entity.OrderGoodsSureBeans
import com.alnorex.manji.entity.ProductOrdersBean
import com.alnorex.manji.entity.cardorder.CardOrderCreateBody
import com.alnorex.manji.entity.cardorder.Goods
import com.alnorex.manji.entity.cardorder.OrderInfo
import com.alnorex.manji.entity.commodities.shopCart.GiftCardOrderSubmitBean
import com.alnorex.manji.entity.commodities.shopCart.Shop
import com.alnorex.manji.logic.giftcard.adapter.CardOrderSubmitAdapter
import com.alnorex.manji.logic.giftcard.injection.component.DaggerGiftCardComponent
import com.alnorex.manji.logic.giftcard.presenter.CardOrderSubmitPresenter
import com.alnorex.manji.logic.giftcard.presenter.view.CardOrderSubmitView
import com.alnorex.manji.ui.shopcare.GoodsHarvestAddressActivity
import com.kotlin.base.data.protocol.response.cashier.payment.PayOrderStatusResultDto
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewButtonOnClickListener
import com.kotlin.base.utils.setEmptyViewButtonText
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.utils.RouteUtils
import kotlinx.android.synthetic.main.activity_card_order_submit.*
import kotlinx.android.synthetic.main.footer_card_order_submit.view.*
import kotlinx.android.synthetic.main.header_card_order_submit.view.*

@Route(path = "/card_order_submit/activity")
class CardOrderSubmitActivity : BaseMvpActivity<CardOrderSubmitPresenter>(), CardOrderSubmitView{

    // Must run before the presenter is used, because it wires this activity in as the presenter's
    // view so that its callbacks land here.
    override fun injectComponent() {
        DaggerGiftCardComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }


    // Read from the intent and sent unchanged as the confirm request's from field.
    private var isCartJump = 0

    // Its message collection holds per-shop notes and is read at submit time.
    lateinit var adapter: CardOrderSubmitAdapter
    // Set only by cardOrderSubmitResult. Until the first response arrives it stays null, and
    // submitting then sends an empty orderInfoList.
    var result: GiftCardOrderSubmitBean? = null
    private lateinit var deleteSurePayAdapter: NewDeleteSurePayAdapter

    private lateinit var header: View
    private lateinit var footer: View

    // Starts from the intent. It is replaced by the server's default address or by the address
    // picked in GoodsHarvestAddressActivity, and is sent in both the confirm and create requests.
    var addressId = 0
    // Set from the invoice result under request 100. The value 2 selects the personal-name title.
    var invoiceType = 0
    var personalNameValue: String? = ""
    var identityCodeValue: String? = ""
    var companyNameValue: String? = ""
    private var goodsJson = ArrayList<ProductOrdersBean.GoodsJsonBean>()
    private var data = ArrayList<MyGoodsOrderData>()
    private var shopData: MutableList<Shop> = mutableListOf()
    private var deleteData: MutableList<OrderGoodsSureBeans.DeleteGoodsBean> = mutableListOf()
    private var areaCode: String = ""
    // Becomes true once the user removes the unsellable goods. A newly picked address resets it
    // and reruns the confirm request.
    private var isRemove = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The layout must be set before initView, because the synthetic view references such as
        // mRcvGiftCard resolve against it.
        setContentView(R.layout.activity_card_order_submit)

        initView()
        // Runs after initView because the listeners use the lateinit header and footer that
        // initView inflates.
        click()
    }

    fun initView() {
        isCartJump = intent.getIntExtra("isCartJump", 0)
        addressId = intent.getIntExtra("addressId", 0)
        areaCode = intent.getStringExtra("areaCode")
        // The launching screen must supply a SelectedGoods under goodsDetailData, or this cast
        // throws.
        val orderData = intent.getSerializableExtra("goodsDetailData") as SelectedGoods
        data = orderData.info

        header = View.inflate(this, R.layout.header_card_order_submit, null)
        footer = View.inflate(this, R.layout.footer_card_order_submit, null)
        adapter = CardOrderSubmitAdapter()
        mRcvGiftCard.layoutManager = LinearLayoutManager(this)
        mRcvGiftCard.isNestedScrollingEnabled = false
        mRcvGiftCard.adapter = adapter
        // The header and footer are attached to the list adapter, so they scroll with the shop
        // rows instead of being fixed in the layout.
        adapter.addHeaderView(header)
        adapter.addFooterView(footer)

        deleteSurePayAdapter = NewDeleteSurePayAdapter(this, deleteData)
        header.lvDeleteGoods.adapter = deleteSurePayAdapter

        // Called last, so the adapters exist before the response can reach cardOrderSubmitResult.
        getData()
    }

    // Builds the confirm request from the current addressId, areaCode and selected goods. It is
    // called again after each address change, so the server can recompute amounts and unsellable
    // goods for the new address.
    private fun getData() {
        val shoppingCarBean = ProductOrdersBean()
        shoppingCarBean.addrId = addressId
        shoppingCarBean.areaCode = areaCode
        shoppingCarBean.from = this.isCartJump
        shoppingCarBean.goodsJson = getGoodsJson()
        shoppingCarBean.sessionId = CommonUtil.getSessionId()
        shoppingCarBean.loginType = "App_Android"
        shoppingCarBean.clientVersion = "1.0"
        shoppingCarBean.clientTimespan = DateUtils.getCurrentAccurateTime()
        shoppingCarBean.orderType = "CARD"
        mPresenter.giftCardOrderConfirm(shoppingCarBean)
    }

    // Builds one goods entry per seller from the selected order data
    private fun getGoodsJson(): List<ProductOrdersBean.GoodsJsonBean> {
        // Cleared first because the list is a field reused on every getData call, so repeated
        // confirms don't pile up old entries.
        goodsJson.clear()
        data.forEach { item ->
            val goodsJsonBean: ProductOrdersBean.GoodsJsonBean = ProductOrdersBean.GoodsJsonBean()
            val goodsListBeans = ArrayList<ProductOrdersBean.GoodsJsonBean.GoodsListBean>()
            var mCount = 0
            val mMaxCount = item.orderGoodsList.size
            while (mCount < mMaxCount) {
                val goodsListBean: ProductOrdersBean.GoodsJsonBean.GoodsListBean = ProductOrdersBean.GoodsJsonBean.GoodsListBean()
                goodsListBean.articleId = item.orderGoodsList[mCount].orderGoodsId
                goodsListBean.goodsId = item.orderGoodsList[mCount].goodsId
                goodsListBean.quantity = item.orderGoodsList[mCount].quantity
                goodsListBeans.add(goodsListBean)
                mCount++
            }
            goodsJsonBean.goodsList = goodsListBeans
            goodsJsonBean.shopId = item.sellerID
            // The same stored couponId is attached to every seller's entry.
            goodsJsonBean.couponId = SPUtil.getString("couponId", "")
            goodsJson.add(goodsJsonBean)
        }
        return goodsJson
    }


    fun click() {
        header.rlAddress.setOnClickListener {
            val intent = Intent(this, GoodsHarvestAddressActivity::class.java)
            intent.putExtra("type", 1)
            // This listener sends addrId 0, while the add-address listener below sends none. Both
            // use request code 101.
            intent.putExtra("addrId",0)
            startActivityForResult(intent, 101)
        }
        header.rlAddAddress.setOnClickListener {
            val intent = Intent(this, GoodsHarvestAddressActivity::class.java)
            intent.putExtra("type", 1)
            startActivityForResult(intent, 101)
        }
        footer.llInvoice.setOnClickListener {
        }

        btSubmit.setOnClickListener {
            val invoiceTitle: String?
            if (invoiceType == 2) {
                invoiceTitle = personalNameValue
                identityCodeValue = ""
            } else {
                invoiceTitle = companyNameValue
            }

            val orderInfoList: ArrayList<OrderInfo> = ArrayList()
            result?.shopList?.forEach { shop ->
                val orderInfo = OrderInfo()
                // The message collection is keyed by shop ID. Only the note whose key equals this
                // shop's shopID is copied into the order.
                for (i in 0 until adapter.message.size()) {
                    val key: Int = adapter.message.keyAt(i)
                    if (shop.shopID != null && (shop.shopID == key)) {
                        orderInfo.message = adapter.message.get(key) as String
                    }
                }
                shop?.goodsList?.forEach { goodsBean ->
                    val mGoods = Goods()
                    mGoods.articleId = goodsBean.articleID
                    mGoods.goodsId = goodsBean.goodsID
                    mGoods.quantity = goodsBean.quantity
                    // Goods are added through a null-safe call, so nothing is added if OrderInfo
                    // starts with a null goodsList.
                    orderInfo.goodsList?.add(mGoods)
                }
                orderInfo.shopId = shop.shopID
                orderInfo.orderMoneyPre = shop.payAmount
                orderInfoList.add(orderInfo)
            }


            val body = CardOrderCreateBody()
            body.addrId = addressId
            body.invoiceTitle = invoiceTitle
            body.invoiceType = invoiceType
            body.invoiceCode = identityCodeValue
            // The anonymous flag is taken from the confirm response, not from the user.
            body.anonymous = result?.isAnonymous
            body.sessionId = CommonUtil.getSessionId()
            body.loginType = "App_Android"
            body.clientVersion = "1.0"
            body.clientTimespan = DateUtils.getCurrentAccurateTime()
            body.orderInfoList = orderInfoList


            // If the confirm response listed unsellable goods, the user must confirm in a dialog
            // first. Choosing "continue" sends the same body, and "back" only closes the dialog.
            if (EmptyUtils.isNotEmpty(result?.deleteGoods) && result?.deleteGoods?.size!! > 0) {
                TipDialog(this)
                    .setMessage("有不在商家可售区域内的商品,是否继续购买？")
                    .setButton1("返回")
                    .setButton3("继续购买", 0, DialogInterface.OnClickListener { dialog, _ ->
                        mPresenter.create(body)
                        dialog.dismiss()
                    }).show()
                // Returning here keeps create from also running straight away while the dialog is
                // open.
                return@setOnClickListener
            }


            mPresenter.create(body)

        }



        // Clears the unsellable list shown in the header and hides that section. Only the
        // displayed list changes: result and the body sent on submit are left as they were.
        header.tvRemoveGoods.setOnClickListener {
            isRemove = true
            deleteData.clear()
            deleteSurePayAdapter.addData(deleteData)
            header.llRemoveGoods.visibility = View.GONE
            if (EmptyUtils.isEmpty(result?.shopList)) {
                // Only a non-null, empty shop list reaches this branch. In that case the address
                // rows and the bottom bar are hidden.
                if (result?.shopList?.size == 0) {
                    header.rlAddress.visibility = View.GONE
                    header.rlAddAddress.visibility = View.GONE
                    llBottom.visibility = View.GONE

                    val emptyView = createEmptyView(this,EmptyImageRes.OrderSure)
                    emptyView.setEmptyViewDescribeText("没有可提交的商品")
                    emptyView.setEmptyViewButtonText("我要逛逛")
                    emptyView.setEmptyViewButtonOnClickListener(View.OnClickListener {
                        RouteUtils.webActivity("https://wap.giftshop.example/AppFinance/car_buy.html?sessionid=${CommonUtil.getSessionId()}","").navigation()
                    })
                    adapter.setEmptyView(emptyView)
                }
            }
        }

    }




    // A null response is ignored, leaving the previous result in place.
    override fun cardOrderSubmitResult(result: GiftCardOrderSubmitBean?) {
        if (result == null) {
            return
        }
        this.result = result
        tvCopeWithMoney.text = String.format("%.2f", result.realAmount)

        if (EmptyUtils.isNotEmpty(result.userAddress)) {
            // A server-supplied address overrides whatever addressId the screen held.
            addressId = result.userAddress?.addressID!!
            header.rlAddress.visibility = View.VISIBLE
            header.rlAddAddress.visibility = View.GONE
            header.tvName.text = result.userAddress?.acceptName
            header.tvPhone.text = result.userAddress?.mobile
            header.tvAddress.text = result.userAddress?.area + result.userAddress?.address
        } else {
            header.rlAddAddress.visibility = View.VISIBLE
            header.rlAddress.visibility = View.GONE
        }

        // No address is needed unless a physical card is ordered
        var isAllVirtual = true
        result.shopList?.forEach { shop ->
            shop.goodsList?.forEach {
                if (it.cardType == "Entity") {
                    isAllVirtual = false
                }
            }
        }
        if (isAllVirtual) {
            header.rlAddAddress.visibility = View.GONE
            header.rlAddress.visibility = View.GONE
        }


        if (EmptyUtils.isNotEmpty(result.deleteGoods) && result.deleteGoods?.size!! > 0) {
            header.llRemoveGoods.visibility = View.VISIBLE
            // Here deleteData is replaced by the response list itself, and the remove button later
            // clears that same list.
            deleteData = result.deleteGoods!!
            deleteSurePayAdapter.setData(deleteData)
        } else {
            header.llRemoveGoods.visibility = View.GONE
        }

        // shopData is appended to on every response, while the adapter's data is replaced.
        result.shopList?.let { shopData.addAll(it) }
        adapter.setNewData(result.shopList)
    }

    override fun createResult(result: OrderBean?) {
        // The screen closes only when the response carries pay data. Otherwise the user stays on
        // this screen.
        if (result != null && result.resultPayData != null) {
            finish()
        }
    }
    override fun onPayOrderSucceed(payDao: PayWayDto, result: PayOrderStatusResultDto?) {
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Request 100 returns invoice details: result code 1 is personal and 2 is company. Request
        // 101 returns a chosen address.
        when (requestCode) {
            100 -> {
                if (resultCode == 1) {
                    personalNameValue = data?.getStringExtra("personalNameValue").toString()
                    // If the invoiceType extra is missing, the type becomes -1, which the submit
                    // code treats as non-personal.
                    invoiceType = data?.getIntExtra("invoiceType", -1)!!
                    footer.tvInvoice.text = personalNameValue

                }
                if (resultCode == 2) {
                    companyNameValue = data?.getStringExtra("companyNameValue").toString()
                    identityCodeValue = data?.getStringExtra("identityCodeValue").toString()
                    invoiceType = data?.getIntExtra("invoiceType", -1)!!
                    footer.tvInvoice.text = companyNameValue
                }
            }
            101 -> {
                // A result code of -1 is Activity.RESULT_OK. Any other outcome, or no data, keeps
                // the current address.
                if (resultCode == -1 && null != data) {
                    header.tvName.text = data.getStringExtra("name")
                    header.tvPhone.text = data.getStringExtra("phone")
                    header.tvAddress.text = data.getStringExtra("area") + data.getStringExtra("address")
                    // The address ID comes back under distributionId. If it is missing, addressId
                    // becomes -1 before the confirm request reruns.
                    addressId = data.getIntExtra("distributionId", -1)
                    isRemove = false
                    if (!isRemove) {
                        getData()
                    }
                }
            }
        }
    }



}
