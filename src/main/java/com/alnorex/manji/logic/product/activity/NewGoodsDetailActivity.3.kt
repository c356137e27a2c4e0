/*
 * Wires the click handlers of a product detail screen, registered under the route path above; it
 * also receives string results from business requests through the listener interface. Tab labels
 * and the back button move a pager between tabs 0, 1 and 2. The tag string ("good" or "card") on
 * several text views decides whether the add, buy and cart buttons follow the ordinary goods flow
 * or the gift card flow. For goods with exactly one spec entry, the buttons add to the cart or
 * open order creation directly; otherwise they open a bottom sheet with mode 1 (add) or 2 (buy).
 * Product, shop, spec and order fields must be filled in before these buttons can act.
 */
package com.alnorex.manji.logic.product.activity

import android.Manifest
import android.content.Context
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.WareSpec
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.product.BuyType
import com.alnorex.manji.logic.product.fragment.NewGoodsFragment
import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.alnorex.manji.model.LoginModel
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.shopcare.NewShoppingCartActivity
import com.alnorex.manji.utils.CommUtil
import com.alnorex.manji.views.ViewpagerOnScrollview
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.router.RouteGiftCardUtils
import com.kotlin.base.router.RouteOrderUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.widgets.setOnSingleClickListener
import com.permission.AndPermission
import java.io.Serializable
import java.util.ArrayList

@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {
    private var context: Context? = null
    /**
     * When non-null, supplies the chosen address, area code and limitation count to the order
     * creation intent.
     */
    private var fragment1: NewGoodsFragment? = null
    /**
     * Holds tabs 0, 1 and 2, matching the shangpin, xiangqing and pingjia labels; every handler
     * checks it for null before using it.
     */
    private var viewPager: ViewpagerOnScrollview? = null

    private var isAddCare = true
    /**
     * Dereferenced with !! in setListener, so it must be assigned before setListener runs.
     */
    private var rl_surepay: RelativeLayout? = null
    /**
     * Sent both as the article id and as OrderGoodsId when building order lines.
     */
    private var articleId: Long = 0
    /**
     * Reset to 0 on the back path that finishes the screen.
     */
    private var GoodsId: Long = -1
    /**
     * Forwarded to order creation under the "stock" extra and cleared on exit.
     */
    private var stockQuantity: Int = 0
    /**
     * Must be non-null when a single-spec goods is added to the cart; that request uses code 1003.
     */
    private var model: MyGoodsModel? = null
    private var data: ShopContactInfoDto? = null
    /**
     * Must be non-null when chat is tapped by a logged-in user; its check uses request code 1009.
     */
    private var loginModel: LoginModel? = null
    private val list = ArrayList<Double>()
    /**
     * Shown before the chat login check and handed to the cart add call.
     */
    private var dialog: SpotsDialog? = null
    var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
        private set
    /**
     * Both product and shop data must be non-null before the buy button does anything.
     */
    var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null
        private set
    /**
     * A size of exactly 1 means direct add or buy. Any other size opens the spec sheet. The card
     * flows read element 0.
     */
    private var goodsData: List<WareSpec.DatasBean.GoodsBean>? = null
    /**
     * When it is 1, back resets it to 0 and stays on the screen.
     */
    private var indexCurrentPage: Int = 0
    /**
     * Defaults to -1 and is passed to both the goods and the gift card order screens.
     */
    private var addrId = -1
    private var adCode: String? = null
    /**
     * Must be non-null for the direct buy path; seller and goods fields are overwritten on each
     * tap and then sent as the "data" extra.
     */
    private var info: MyGoodsOrderData? = null
    /**
     * Set to true on every chat tap, before the login state is checked.
     */
    private var monitorChat = false
    /**
     * Handed to the spec bottom sheet for both add and buy.
     */
    private var testData: ProductModel? = null
    /**
     * 选择的商品规格名称
     */
    private var select = ""
    /**
     * Reset to Normal before the spec sheet opens from the cart or buy buttons.
     */
    private var mBuyType = BuyType.Normal

    /**
     * 监听方法注册
     */
    private fun setListener() {
        // Each tab label moves the pager and recolors the same index, so the highlight and the
        // page stay in step.
        findViewById<TextView>(R.id.shangpin)?.setOnClickListener {
            if (viewPager != null) {
                viewPager!!.setCurrentItem(0)
            }
            setColor(0)
        }
        findViewById<TextView>(R.id.xiangqing)?.setOnClickListener {
            if (viewPager != null) {
                viewPager!!.setCurrentItem(1)
            }
            setColor(1)
        }
        findViewById<TextView>(R.id.pingjia)?.setOnClickListener {
            if (viewPager != null) {
                viewPager!!.setCurrentItem(2)
            }
            setColor(2)
        }
        // Back unwinds one level at a time: page index 1 goes to 0, then a non-first pager tab
        // goes to tab 0, and only after that does the screen clear its selection and finish.
        findViewById<ImageView>(R.id.iv_back)?.setOnClickListener {
            if (indexCurrentPage == 1) {
                setIndexCurrentPage(0)
            } else {
                if (EmptyUtils.isNotEmpty(viewPager) && viewPager!!.getCurrentItem() != 0) {
                    viewPager!!.setCurrentItem(0)
                } else {
                    GoodsId = 0
                    select = ""
                    stockQuantity = 0
                    finish()
                }
            }
        }
        // Sharing needs both storage permissions; without them, a permission request is sent with
        // request code 101 instead of opening the dialog.
        findViewById<ImageView>(R.id.tv_share)!!.setOnClickListener {
            if (AndPermission.hasPermission(this@NewGoodsDetailActivity, Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE)) {
                showSharDialog()
            } else {
                AndPermission.with(this@NewGoodsDetailActivity).requestCode(101).permission(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE).send()
            }
        }
        // A logged-in user triggers an asynchronous login check under code 1009 with the loading
        // dialog shown; anyone else is sent to the login screen.
        findViewById<RelativeLayout>(R.id.rl_chat)!!.setOnClickListener {
            monitorChat = true
            if (CommonUtil.isLogin()) {
                dialog?.show()
                loginModel!!.IsCheckLogin(1009, this@NewGoodsDetailActivity)
            } else {
                startActivity(Intent(context, UserLoginActivity::class.java))
            }
        }

        findViewById<RelativeLayout>(R.id.rl_addCare)!!.setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                // A null tag or any value other than "good" or "card" makes the tap do nothing.
                val tag = findViewById<TextView>(R.id.tv_addcare).getTag() as String?
                 if ("good" == tag) {
                    if (fragmetnDatas != null) {
                        isAddCare = true
                        // For example, with one spec entry, quantity 1 of that goods id is added
                        // directly; with three entries, the sheet opens in mode 1.
                        if (EmptyUtils.isNotEmpty(goodsData) && goodsData!!.size == 1) {
                            model!!.GoodsCartAdd(1003, this@NewGoodsDetailActivity, articleId, goodsData!![0].getGoodsID(), 1, dialog)
                        } else {
                            mBuyType = BuyType.Normal
                            showBottomSheetDialog(testData, 1)
                        }
                    }
                } else if ("card" == tag){
                    // The gift card path adds the first spec's goods id, quantity 1, through the
                    // card presenter while the loading view shows.
                    loading.show()
                    cardPresenter.addGiftCard(articleId, goodsData!!.get(0).getGoodsID(), 1)
                }

            }
        }

        rl_surepay!!.setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                // Returns early unless product, shop and spec data have all loaded, so the later
                // !! uses on them cannot be null.
                if (fragmetnDatas == null || shopDatas == null || goodsData == null) return@setOnClickListener

                if (fragmetnDatas != null) {
                    val tag = findViewById<TextView>(R.id.tv_newpay).getTag() as String?
                    if ("good" == tag) {
                        if (EmptyUtils.isNotEmpty(goodsData) && goodsData!!.size == 1) {
                            val orderGoodsLists = ArrayList<OrderGoodsList>()
                            val goods = OrderGoodsList()
                            // The real price comes from the spec's sell price and the goods price
                            // from the article's market price, with a fallback of 0.0.
                            goods.setRealPrice(goodsData!![0].getSellPrice())
                            goods.setGoodsPrice(if (fragmetnDatas != null) fragmetnDatas!!.getMarketPrice() else 0.0)
                            goods.setQuantity(1)
                            goods.setSpecText(goodsData!![0].getSpecText())
                            goods.setImgUrl(fragmetnDatas!!.getLogImg())
                            goods.setGoodsTitle(fragmetnDatas!!.getTitle())
                            goods.setOrderGoodsId(articleId)
                            goods.setGoodsId(goodsData!![0].getGoodsID())
                            orderGoodsLists.add(goods)
                            info!!.setSellerName(shopDatas!!.getShopName())
                            info!!.setSellerID(if (shopDatas != null) shopDatas!!.getShopID() else 0)
                            info!!.setOrderGoodsList(orderGoodsLists)
                            //设置跳转界面
                            val i = Intent(this@NewGoodsDetailActivity, OrderCreateActivity::class.java)
                            i.putExtra("data", info as Serializable?)
                            i.putExtra("isCart", 0)
                            i.putExtra("shopId", shopDatas!!.getShopID())
                            i.putExtra("addrId", addrId)
                            i.putExtra("isShoppingCartFrom", true)
                            // The fragment's chosen address is only sent when its isValue flag is
                            // set; otherwise empty strings are sent.
                            if (fragment1 != null && fragment1!!.isValue) {
                                i.putExtra("selectAddress", fragment1!!.address)
                                i.putExtra("selectAreaCode", fragment1!!.areaCode)

                            } else {
                                i.putExtra("selectAddress", "")
                                i.putExtra("selectAreaCode", "")
                            }
                            if (fragment1 != null) {
                                i.putExtra("LimitationCount", fragment1!!.limitationCount)
                                i.putExtra("areaCode", fragment1!!.areaCode)
                                // This replaces the addrId put above: with an empty area code it
                                // stays, for example 12; with an area code it becomes -1.
                                if (TextUtils.isEmpty(fragment1!!.areaCode)) {
                                    i.putExtra("addrId", addrId)
                                } else {
                                    i.putExtra("addrId", -1)
                                }
                            }
                            i.putExtra("stock", stockQuantity)
                            // Clears any stored gift id before a plain goods order starts.
                            SPUtil.putString("giftId","")
                            startActivity(i)
                        } else {
                            mBuyType = BuyType.Normal
                            // Mode 2 opens the spec sheet for buying, as opposed to mode 1 for
                            // adding to the cart.
                            showBottomSheetDialog(testData, 2)
                        }
                    }else if ( "card" == tag){
                        // Builds a one-seller, one-line gift card order with quantity 1 and seller
                        // id 0 when shop data is missing, then routes to card order submission.
                        val selectGoods = SelectedGoods()
                        val info = ArrayList<MyGoodsOrderData>()
                        val orderData = MyGoodsOrderData()
                        val goodsList = ArrayList<OrderGoodsList>()
                        val orderGoodsList = OrderGoodsList()
                        orderGoodsList.setArticle_Id(articleId)
                        orderGoodsList.setGoodsId(goodsData!!.get(0).getGoodsID())
                        orderGoodsList.setOrderGoodsId(articleId)
                        orderGoodsList.setQuantity(1)
                        goodsList.add(orderGoodsList)
                        orderData.setSellerID(if (shopDatas == null) 0 else shopDatas!!.getShopID())
                        orderData.setOrderGoodsList(goodsList)
                        info.add(orderData)
                        selectGoods.setInfo(info)

                        RouteOrderUtils.cardOrderSubmitActivity(0,addrId,adCode.toString(),selectGoods ).navigation()
                    }
                }
            }
        }
        findViewById<RelativeLayout>(R.id.rl_shop)!!.setOnClickListener {
            if (shopDatas == null) return@setOnClickListener
            // The shop id falls back to 0; name and logo come from the loaded shop data.
            RouteShopUtils.shopHomeActivity(shopDatas?.getShopID()?:0,shopDatas!!.getShopName(),shopDatas!!.getShopLogo()).navigation()
        }

        findViewById<ImageView>(R.id.iv_more)!!.setOnClickListener { showRightTool(findViewById<ImageView>(R.id.iv_more)) }
        /*查看购物车*/
        findViewById<RelativeLayout>(R.id.rl_shopcare).setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                val tag = findViewById<TextView>(R.id.tvCartType).getTag() as String?
                if ("card" == tag ) {
                    RouteGiftCardUtils.giftCardListActivity().navigation()
                }else if ( "good" == tag ){
                    startActivity(Intent(this@NewGoodsDetailActivity, NewShoppingCartActivity::class.java))
                }
            }


        }

        /*拼团直接购买*/
        findViewById<TextView>(R.id.mGroupBookingDirectBuyView).setOnSingleClickListener(this)
        /*支付并拼团*/
        findViewById<TextView>(R.id.mGroupBookingBuyView).setOnSingleClickListener(this)
        // Group buying and both lottery buttons go through this activity's onClick via
        // single-click listeners.
        findViewById<TextView>(R.id.tvLuckDraw).setOnSingleClickListener(this)
        findViewById<TextView>(R.id.tvPointLuckDraw).setOnSingleClickListener(this)
    }

}
