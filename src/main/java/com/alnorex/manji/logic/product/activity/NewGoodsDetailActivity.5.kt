/*
 * Handles the replies to this product detail screen's network requests. Each reply arrives as a
 * JSON string with an integer request type, is parsed with Gson, and then updates activity fields,
 * the bottom bar views and the hosted NewGoodsFragment. Some replies start further requests: a
 * product reply with isSpec 1 asks for specs (1001), the spec reply picks the cheapest goods entry
 * and asks for express data (1007), a successful cart add (1003) asks for the cart count (1005),
 * and a shop reply (1006) asks for the shop rest warning (1008). Parsed results are stored in
 * fields before the fragment's setShow, setShopView or setExpressView is called.
 */
package com.alnorex.manji.logic.product.activity

import android.app.Dialog
import android.content.Context
import android.content.Intent
import android.support.v4.content.ContextCompat
import android.view.View
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.google.gson.GsonBuilder
import com.google.gson.JsonSyntaxException
import com.google.gson.reflect.TypeToken
import com.alnorex.manji.R
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenBusGoodsDetailBean
import com.alnorex.manji.entity.IsCheckLoginBean
import com.alnorex.manji.entity.UsersGoodsCartCountBean
import com.alnorex.manji.entity.WareDetailArticleExpressGetBean
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.WareSpec
import com.alnorex.manji.entity.business.shopInfo.ShopContactInfoDto
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.giftcard.presenter.ElectronicCardPresenter
import com.alnorex.manji.logic.product.fragment.NewGoodsFragment
import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.views.ChildClickableLinearLayout
import com.alnorex.manji.views.ViewpagerOnScrollview
import com.kotlin.base.bussiness.chat.ChatInEventLogin
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.data.GsonAdapter
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import java.util.Collections
import java.util.HashMap
import org.greenrobot.eventbus.EventBus
import org.json.JSONException
import org.json.JSONObject

/**
 * Registered under a router path. The class implements View.OnClickListener and
 * IBusinessResponseListener<String>, so replies to requests started through model come back to
 * onBusinessResponse with the type code they were sent with.
 */
@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener, IBusinessResponseListener<String> {
    /**
     * Sent with the spec request (1001) and the express request (1007).
     */
    private var articleId: Long = 0//商品ID
    /**
     * Set during 1001 handling to the goodsID of the first goods entry whose sellPrice equals the
     * lowest price, then passed as the last argument of the express request.
     */
    private var goodsOldId: Long = 0//最低价商品ID

    private var fragment1: NewGoodsFragment? = null//商品详细信息
    private var areaHasnotGood: TextView? = null
    private var shopcar_dian: TextView? = null

    /**
     * Starts as an empty WareSpec and is replaced by every parsed 1001 reply.
     */
    private var activityGuigeInfo: WareSpec? = WareSpec()
    private var isExpressFee: Int = 0//是否包郵
    /**
     * Gets the sellPrice of every goods entry appended each time a 1001 reply succeeds, and
     * Collections.min over it picks the cheapest entry.
     */
    private val list = ArrayList<Double>()// 创建集合 获取最低价的商品ID
    private var adCode: String? = null
    /**
     * Stays -1 until a 1007 reply reports a non-zero addressID.
     */
    private var addrId = -1

    private var tvAddCare: TextView? = null
    private var tvBuy: TextView? = null

    /**
     * Stock of the cheapest goods entry chosen in the 1001 branch.
     */
    private var stockQuantity1: Int = 0//规格库存
    /**
     * Makes the 1001 branch call fragment1.setExpressView only for the first cheapest-entry match;
     * the flag is then set to false.
     */
    private var isFirst = true//第一次默认加载

    private var shopId: Int = 0
    /**
     * Copied from isFavorites of each successful product reply.
     */
    private var isCollect: Int = 0//是否收藏

    private var viewPager: ViewpagerOnScrollview? = null
    private var rl_surepay: RelativeLayout? = null
    /**
     * Sends requests tagged with type codes, and their results come back to onBusinessResponse.
     */
    private var model: MyGoodsModel? = null//网络请求封装类
    private lateinit var cardPresenter: ElectronicCardPresenter

    private var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null
    private var specData: List<WareSpec.DatasBean.SpecBean>? = null
    private var goodsData: List<WareSpec.DatasBean.GoodsBean>? = null
    private var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    private var expressDatas: WareDetailArticleExpressGetBean.DatasBean? = null

    private var dialog: SpotsDialog? = null
    private var alertDialog: Dialog? = null

    private var lay_all: ChildClickableLinearLayout? = null

    private var context: Context? = null

    private var data: ShopContactInfoDto? = null


    /**
     * Dispatches on type, and unknown codes fall through to an empty else. Code 1 means success in
     * every branch, and 101 triggers logout or login handling in the cart count and login check
     * branches.
     */
    override fun onBusinessResponse(result: String, type: Int) {
        // A new Gson is built on every call, with the GsonAdapter type adapter factory registered.
        val gson = GsonBuilder()
                .registerTypeAdapterFactory(GsonAdapter())
                .create()
        when (type) {
            //商品数据
            10 -> {
                val json = gson.fromJson(result, WareDetailArticleGetBean::class.java)
                // On any code other than 1, the else branch at the end hides the pager, shows desc
                // and calls showCommentGoods.
                if (json.code == 1) {
                    fragmetnDatas = json.datas
                    if (fragmetnDatas != null) {
                        if (fragment1 != null) {
                            fragment1!!.data
                            fragment1!!.setShow(fragment1!!.view)
                        }

                        isCollect = fragmetnDatas!!.isFavorites
                        // Only products flagged with specs (isSpec 1) request spec data, so the
                        // 1001 branch never runs for products without specs.
                        if (fragmetnDatas!!.isSpec == 1) { //商品是否有规格 1商品有规格 0商品没有规格
                            model!!.WareSpec(1001, this, articleId)
                        }
                        // Zero or negative stock recolours both bottom buttons, makes them
                        // unclickable, shows the hasnot_good text and calls showCommentGoods.
                        if (fragmetnDatas!!.stockQuantity <= 0) {
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
                            rl_surepay!!.setBackgroundColor(-0xa665f)
                            tvAddCare!!.setTextColor(-0x41328)
                            tvBuy!!.setTextColor(-0x41328)
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
                            rl_surepay!!.isClickable = false
                            areaHasnotGood!!.text = resources.getString(R.string.hasnot_good)
                            areaHasnotGood!!.visibility = View.VISIBLE

                            showCommentGoods()
                        }
                        // 0 shows the normal heart with "收藏". Any other value shows the selected
                        // heart with "已收藏".
                        when (fragmetnDatas!!.isFavorites) {
                            0 -> {
                                fragment1?.mView?.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_normal)
                                fragment1?.mView?.findViewById<TextView>(R.id.tv_collet)?.text = "收藏"

                                fragment1?.mView?.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.liuliliu))
                            }
                            else -> {
                                fragment1?.mView?.findViewById<ImageView>(R.id.iv_collet)?.setImageResource(R.drawable.icon_love_selected)
                                fragment1?.mView?.findViewById<TextView>(R.id.tv_collet)?.text = "已收藏"
                                fragment1?.mView?.findViewById<TextView>(R.id.tv_collet)?.setTextColor(ContextCompat.getColor(context!!, R.color.shouhuo))
                            }
                        }

                        // The loading dialog is dismissed here only when product data is present.
                        dialog!!.dismiss()
                    } else {
                        ToastUtil.toast(json.desc)
                    }
                    // The pager is shown for any reply with code 1, even when datas is null.
                    viewPager!!.visibility = View.VISIBLE

                    // Gift cards switch the add button, cart icon and cart label to the card list
                    // and tag three views "card". Other products tag them "good", so the tag tells
                    // which list a view acts on.
                    if (json.datas.isGiftCard == 1)//如果为1的话则是卡清单
                    {
                        cardPresenter.giftCardNum()
                        findViewById<TextView>(R.id.tv_addcare).text = "加入卡清单"
                        findViewById<TextView>(R.id.tv_addcare).tag = "card"
                        findViewById<ImageView>(R.id.iv_car).setImageResource(R.drawable.commodity_details_order)
                        findViewById<TextView>(R.id.tvCartType).text = "卡清单"
                        findViewById<TextView>(R.id.tvCartType).tag = "card"
                        findViewById<TextView>(R.id.tv_newpay).tag = "card"
                    } else {
                        findViewById<TextView>(R.id.tv_addcare).text = "加入购物车"
                        findViewById<TextView>(R.id.tv_addcare).tag = "good"
                        findViewById<ImageView>(R.id.iv_car).setImageResource(R.mipmap.shopping_cart)
                        findViewById<TextView>(R.id.tvCartType).text = "购物车"
                        findViewById<TextView>(R.id.tvCartType).tag = "good"
                        findViewById<TextView>(R.id.tv_newpay).tag = "good"
                    }


                } else {
                    // A failed product reply hides the pager, so nothing of the product is shown.
                    viewPager!!.visibility = View.GONE
                    ToastUtil.toast(json.desc)
                    showCommentGoods()
                }
            }
            //获取商品规格数据
            1001 -> {
                // Only JsonSyntaxException is caught; other exceptions from this branch propagate.
                try {
                    activityGuigeInfo = gson.fromJson(result, WareSpec::class.java)
                    if (activityGuigeInfo!!.code == 1) {
                        // Child clicks on lay_all are enabled on a successful spec reply and
                        // disabled on a failed one.
                        lay_all!!.isChildClickable = true
                        specData = activityGuigeInfo!!.datas.spec
                        goodsData = activityGuigeInfo!!.datas.goods

                        // A spec reply with no goods entries disables both bottom buttons the same
                        // way as zero stock does.
                        if (goodsData!!.size > 0) {
                            for (i in goodsData!!.indices) {
                                list.add(goodsData!![i].sellPrice)
                            }
                        } else {
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.setBackgroundColor(-0xa316d)
                            rl_surepay!!.setBackgroundColor(-0xa665f)
                            tvAddCare!!.setTextColor(-0x41328)
                            tvBuy!!.setTextColor(-0x41328)
                            findViewById<RelativeLayout>(R.id.rl_addCare)!!.isClickable = false
                            rl_surepay!!.isClickable = false
                        }
                        // For example, prices 12.5, 9.9 and 9.9 give minPrice 9.9. The flag makes
                        // index 1 the chosen entry and index 2 is skipped. The exact == test
                        // matches because minPrice is one of the stored values.
                        if (EmptyUtils.isNotEmpty(list) && list.size > 0) {
                            val minPrice = Collections.min(list)
                            var flag = true
                            for (i in goodsData!!.indices) {
                                if (flag) {
                                    if (minPrice == goodsData!![i].sellPrice) {
                                        goodsOldId = goodsData!![i].goodsID
                                        val spec = goodsData!![i].specText
                                        val eventBusAttrSpcBean = EvenBusGoodsDetailBean()
                                        eventBusAttrSpcBean.spc = spec

                                        eventBusAttrSpcBean.goodsId = goodsData!![i].goodsID
                                        eventBusAttrSpcBean.goodsStock = goodsData!![i].stockQuantity
                                        stockQuantity1 = goodsData!![i].stockQuantity
                                        // areaHasGoods is set to 1 only when the chosen entry has
                                        // stock; otherwise it keeps the bean's default.
                                        if (stockQuantity1 > 0) {
                                            eventBusAttrSpcBean.areaHasGoods = 1
                                        }
                                        // The express request and the EventBus post happen only
                                        // when the fragment exists and has not marked another
                                        // address as selected.
                                        if (fragment1 != null) {
                                            val isSelectOtherAddress = fragment1?.isSelectOtherAddress
                                            if (!isSelectOtherAddress!!) {

                                                // Requests express fee data for the cheapest entry
                                                // at adCode, and the reply is handled under 1007.
                                                model!!.WareDetailArticleExpressGet(1007, this, articleId, adCode, 1, goodsOldId)

                                                eventBusAttrSpcBean.eventSource = "NewGoodsDetailActivity:onBusinessResponse"
                                                // Sends the chosen spec text, goods ID and stock to
                                                // EventBus subscribers, with eventSource naming this
                                                // handler.
                                                EventBus.getDefault().post(eventBusAttrSpcBean)
                                            }
                                        }

                                        // Stores the chosen entry's stock through SPUtil under the
                                        // key "goodsStock", whether or not the fragment exists.
                                        SPUtil.putInt("goodsStock", goodsData!![i].stockQuantity)
                                        flag = false
                                        if (isFirst) {
                                            if (fragment1 != null) {

                                                fragment1!!.setExpressView(fragment1!!.view)
                                            }
                                            isFirst = false
                                        }
                                    }
                                }
                            }
                        }
                        // Runs with the whole spec reply whether or not a cheapest entry was
                        // found.
                        setSpcData(activityGuigeInfo!!)

                    } else {
                        ToastUtil.toast(activityGuigeInfo!!.desc)
                        lay_all!!.isChildClickable = false
                        showCommentGoods()

                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

            }
            //购物车
            1003 -> try {
                // Parsed with org.json instead of Gson. Any exception in this branch is swallowed
                // without a message.
                val result_json = JSONObject(result)
                val state = result_json.getInt("code")
                // The loading dialog is closed before the code is checked, so it closes on failure
                // too.
                if (dialog!!.isShowing)
                    dialog!!.dismiss()
                if (state == 1) {
                    ToastUtil.toast("添加成功")
                    // A successful add refreshes the cart count (1005), posts
                    // CartNumModifyEvent(true, false) and closes alertDialog if one exists.
                    model!!.UsersGoodsCartCount(1005, this)
                    EventBus.getDefault().post(CartNumModifyEvent(true, false))
                    alertDialog?.dismiss()

                } else {
                    ToastUtil.toast(result_json.getString("desc"))
                }
            } catch (e: Exception) {
            }

            //购物车数量
            1005 -> {
                // For example, data "150" shows "99+", "7" shows "7", and "0" or null hides the
                // badge. Code 101 posts LoginOut.
                val userGoodsCartCount = gson.fromJson(result, UsersGoodsCartCountBean::class.java)
                if (userGoodsCartCount.code == 1)
                    if (userGoodsCartCount.data != null) {
                        val count = Integer.parseInt(userGoodsCartCount.data!!)
                        if (count > 0) {
                            if (count > 99) {
                                shopcar_dian?.text = "99+"
                            } else {
                                shopcar_dian?.text = userGoodsCartCount.data
                            }
                            shopcar_dian?.visibility = View.VISIBLE
                        } else {
                            shopcar_dian?.visibility = View.GONE
                        }
                    } else
                        shopcar_dian?.visibility = View.GONE
                else if (userGoodsCartCount.code == 101) {
                    EventBus.getDefault().post(LoginOut())
                }
            }
            //店铺信息
            1006 -> {
                // The rest warning request is sent before the null check, with shopID 0 when datas
                // is null.
                val bean = gson.fromJson(result, WareDetailArticleShopGetBean::class.java)
                if (bean.code == 1) {
                    shopDatas = bean.datas
                    model!!.getShopRestWarning(1008, this, shopDatas?.shopID?:0)
                    if (shopDatas != null) {
                        // shopId is updated only when shop data is present.
                        shopId = shopDatas!!.shopID
                        if (fragment1 != null) {
                            fragment1?.shopDatas
                            fragment1?.setShopView(fragment1?.view)
                        }
                    }
                }
            }
            //快递费信息/包邮
            1007 -> {
                // On success with data present, isExpressFee is updated and a zero addressID
                // leaves the previous addrId in place.
                val expressBean = gson.fromJson(result, WareDetailArticleExpressGetBean::class.java)
                if (expressBean.code == 1) {
                    expressDatas = expressBean.data
                    if (expressDatas != null) {
                        isExpressFee = expressDatas!!.isExpressFee
                        if (expressDatas!!.addressID != 0) {
                            addrId = expressDatas!!.addressID
                        }
                        if (fragment1 != null) {

                            // The fragment receives the express data directly and then redraws its
                            // express view.
                            fragment1!!.expressDatas = expressBean.data
                            fragment1!!.setExpressView(fragment1!!.view)
                        }
                    }
                } else {
                    ToastUtil.toast(expressBean.desc)
                }
            }
            //店铺休息提示
            1008 -> try {
                // A TypeToken is used because the generic BaseResponse<String> type cannot be
                // passed as a plain class.
                val baseResponse = gson.fromJson<BaseResponse<String>>(result, object : TypeToken<BaseResponse<String>>() {}.type)
                if (baseResponse.code == 1) {
                    // Non-empty warning text is shown in the fragment's restWarn view. Empty text
                    // hides it. Both need the fragment and restWarn to exist.
                    if (EmptyUtils.isNotEmpty(baseResponse.data)) {
                        if (fragment1 != null) {
                            if (fragment1!!.restWarn != null) {
                                fragment1!!.restWarn?.visibility = View.VISIBLE
                                fragment1!!.restWarn?.text = baseResponse.data
                            }
                        }
                    } else {
                        if (fragment1 != null) {
                            if (fragment1!!.restWarn != null) {
                                fragment1!!.restWarn?.visibility = View.GONE
                            }
                        }
                    }
                }
            } catch (e: JSONException) {
                e.printStackTrace()
            }

            1009 -> //判断用户是否登录，未登录则跳转，已登录则获取七巧账户
                try {
                    // With code 1, a ChatInEventLogin carrying account, sign, yx_account and
                    // yx_token is posted only when both qC_Account and qC_Sign are non-empty.
                    val loginBean = gson.fromJson(result, IsCheckLoginBean::class.java)
                    if (loginBean.code == 1) {
                        if (loginBean.data != null) {
                            if (EmptyUtils.isNotEmpty(loginBean.data!!.qC_Account)) {

                                if (EmptyUtils.isNotEmpty(loginBean.data!!.qC_Sign)) {
                                    val map = HashMap<String, String>()
                                    map["account"] = loginBean.data!!.qC_Account
                                    map["sign"] = loginBean.data!!.qC_Sign
                                    map["yx_account"] = loginBean.data!!.wy_account
                                    map["yx_token"] = loginBean.data!!.wy_sign
                                    EventBus.getDefault().post(ChatInEventLogin(map))
                                }
                            }
                        }
                    } else if (loginBean.code == 101) {
                        // Code 101 clears the session ID and then opens UserLoginActivity.
                        CommonUtil.setSessionId("", TAG)
                        val intent = Intent(context, UserLoginActivity::class.java)
                        startActivity(intent)
                    }
                } catch (e: JsonSyntaxException) {
                    e.printStackTrace()
                }

            else -> {
            }
        }
    }

}
