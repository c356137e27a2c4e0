/*
 * Holds a product's spec data and purchase state, and turns them into either a cart add or the
 * launch of order creation. setSpcData fills a ProductModel with per-combination price and stock,
 * keyed by specIDs, plus attribute groups. It also sets stockQuantity, capped by the group-buy
 * limit. addCar and buyNow both need a session id and otherwise open login. Both read the quantity
 * typed in tv_shopNum and share the fields GoodsId, select and stockQuantity. buyNow packs one
 * OrderGoodsList into info, starts OrderCreateActivity, then clears that selection state.
 */
package com.alnorex.manji.logic.product.activity

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.text.TextUtils
import android.view.View
import android.widget.EditText
import android.widget.TextView
import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.WareDetailArticleShopGetBean
import com.alnorex.manji.entity.WareSpec
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.logic.product.BuyType
import com.alnorex.manji.logic.product.fragment.NewGoodsFragment
import com.alnorex.manji.logic.user.activity.UserLoginActivity
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ProductModel
import com.kotlin.base.data.protocol.response.goods.WareDetailArticleGetBean
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.ui.activity.BaseActivity
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ToastUtil
import java.io.Serializable
import kotlin.math.min

/**
 * ARouter opens this activity by this path.
 */
@Route(path = "/goods/goods_detail_activity")
class NewGoodsDetailActivity : BaseActivity(), View.OnClickListener,
    IBusinessResponseListener<String> {

    private var dialog: SpotsDialog? = null
    private var model: MyGoodsModel? = null

    //适合区域标记
    private var isAvailable = 1

    /**
     * Sent as "addrId" only when the fragment's areaCode is empty; otherwise -1 is sent.
     */
    private var addrId = -1

    private var alertDialog: Dialog? = null
    /**
     * -1 means no spec combination is chosen; both actions refuse with a toast in that case, and
     * buyNow sets it back to -1 after launching.
     */
    private var GoodsId = -1L
    //已选规格文本
    private var select = ""

    private var testData: ProductModel? = null
    private var activityGuigeInfo = WareSpec()
    private var info: MyGoodsOrderData? = null
    private var fragmetnDatas: WareDetailArticleGetBean.DatasBean? = null
    private var shopDatas: WareDetailArticleShopGetBean.DatasBean? = null
    private var fragment1:NewGoodsFragment? = null
    private var articleId = 0L
    /**
     * A value of 0 with a quantity of 1 blocks both addCar and buyNow.
     */
    private var stockQuantity = 0
    private var tv_shopNum: EditText?=null
    private var tv_price: TextView?=null

    /**
     * With GroupBooking, per-combination stock and stockQuantity come from the first
     * crowdActivityGoods entry's limitNumber.
     */
    var mBuyType = BuyType.Normal

    /**
     * Builds a new ProductModel on every call, so earlier stocks and attributes are dropped rather
     * than merged.
     */
    fun setSpcData(activityGuigeInfo: WareSpec) {
        testData = ProductModel()
        val goods = activityGuigeInfo.datas.goods
        val spec = activityGuigeInfo.datas.spec
        //设置规格属性goods
        if (goods!=null&& goods.size >= 1) {
            goods.indices.forEach { i ->
                var stockQuanity = goods[i].stockQuantity
                // Stock becomes the smaller of the limit and the real stock, e.g. a limit of 2
                // with stock 10 gives 2, and a limit of 5 with stock 3 gives 3.
                if (mBuyType == BuyType.GroupBooking){
                    val limitNumber = fragment1?.groupBookingData?.crowdActivityGoods!![0].limitNumber
                    stockQuanity = min(limitNumber, goods[i].stockQuantity)
                }
                // Each entry's key is the combination's specIDs and holds its sell price, capped
                // stock, goods number and goods id.
                testData!!.productStocks.put(
                    goods[i].specIDs,
                    BaseSkuModel(
                        goods[i].sellPrice,
                        stockQuanity, goods[i].goodsNo,
                        goods[i].goodsID
                    )
                )
            }
        }
        //设置规格具体属性
        if (spec!=null&& spec.size >= 1) {
            spec.indices.forEach { i ->
                val group01 = ProductModel.AttributesEntity()
                group01.name = spec[i].string
                val objectList = spec[i].`object`
                // Every member keeps its group index i, tying it to the group it was listed under.
                objectList.indices.forEach { j ->
                    group01.attributeMembers.add(
                        j, ProductModel.AttributesEntity.AttributeMembersEntity(
                            i, objectList[j].int, objectList[j].string, objectList[j].image
                        )
                    )
                }
                // Inserting at index i keeps the groups in the order the spec list gives them.
                testData!!.attributes.add(i, group01)
            }
        }

        // stockQuantity changes only when fragmetnDatas is present; otherwise it keeps its
        // previous value.
        if (EmptyUtils.isNotEmpty(fragmetnDatas)) {
            stockQuantity = if (mBuyType==BuyType.GroupBooking){
                fragment1?.groupBookingData?.crowdActivityGoods!![0].limitNumber
            }else{
                fragmetnDatas!!.stockQuantity
            }
        }
    }

    fun addCar() {
        if (!TextUtils.isEmpty(CommonUtil.getSessionId())) {
            if (activityGuigeInfo.datas!=null){
                if (GoodsId==-1L){
                    ToastUtil.toast("请选择规格")
                    return
                }
            }
            // Trimming with it <= ' ' removes spaces and control characters; blank input leaves
            // the count at 1.
            val result = tv_shopNum!!.text.toString().trim{it <= ' '}
            var count = 1
            if("" != result){
                count = result.toInt()
            }
            // The empty-stock check fires only when the count is exactly 1 and stockQuantity is 0.
            if (count == 1&&stockQuantity==0){
                ToastUtil.toast("该商品没有库存")
                return
            }
            // Request code 1003 goes to MyGoodsModel with this activity as the response listener;
            // the SpotsDialog is passed cast to AlertDialog.
            model!!.GoodsCartAdd(1003, this, articleId, GoodsId, count, dialog as AlertDialog?)
        } else {
            val intent = Intent(this, UserLoginActivity::class.java)
            startActivity(intent)
        }

    }

    fun buyNow() {
        if (!TextUtils.isEmpty(CommonUtil.getSessionId())) {
            // An isAvailable of 0 ends buyNow silently, with no toast.
            if (isAvailable == 0) {
                return
            }
            if (activityGuigeInfo.datas!=null){
                // Unlike addCar, a spec is required only when the spec data also has a goods list.
                if (GoodsId==-1L && activityGuigeInfo.datas.goods != null){
                    ToastUtil.toast("请选择规格")
                    return
                }
            }
            val result = tv_shopNum!!.text.toString().trim{it <= ' '}
            var count = 1
            if("" != result){
                count = result.toInt()
            }
            if (count == 1&&stockQuantity==0){
                ToastUtil.toast("该商品没有库存")
                return
            }
            // The chosen count is written into the shared info object, which is sent whole as the
            // "data" extra.
            info!!.total = count
            val orderGoodsList = ArrayList<OrderGoodsList>()
            val list = OrderGoodsList()
            // realPrice comes from the displayed price text, while goodsPrice uses marketPrice and
            // falls back to 0.0.
            val tvPrice = tv_price!!.text.toString().trim{it <= ' '}.toDouble()
            list.realPrice = tvPrice
            list.goodsPrice = fragmetnDatas?.marketPrice ?: 0.0
            list.quantity = count
            list.specText = select
            list.imgUrl = fragmetnDatas!!.logImg
            list.goodsTitle = fragmetnDatas!!.title
            list.orderGoodsId = articleId
            list.goodsId = GoodsId
            orderGoodsList.add(list)
            info!!.sellerName =(shopDatas!!.shopName)
            info!!.sellerID = (shopDatas?.shopID ?: 0L)
            info!!.orderGoodsList = (orderGoodsList)
            val intent = Intent(this, OrderCreateActivity::class.java)
            intent.putExtra("data", info as Serializable?)
            intent.putExtra("isCart", 0)
            intent.putExtra("shopId", shopDatas!!.shopID)
            intent.putExtra("isShoppingCartFrom", true)
            // An address and area code are passed only when the fragment reports isValue;
            // otherwise, or with no fragment, empty strings are sent.
            fragment1?.let {
                if (it.isValue) {
                    intent.putExtra("selectAddress", it.address)
                    intent.putExtra("selectAreaCode",it.areaCode)
                } else {
                    intent.putExtra("selectAddress", "")
                    intent.putExtra("selectAreaCode","")
                }
            } ?: run {
                intent.putExtra("selectAddress", "")
                intent.putExtra("selectAreaCode","")
            }
            // The limit count and area code are sent only when the fragment exists.
            fragment1?.let {
                intent.putExtra("LimitationCount", it.limitationCount)
                intent.putExtra("areaCode", it.areaCode)
                if (TextUtils.isEmpty(it.areaCode)){
                    intent.putExtra("addrId",addrId)
                }else{
                    intent.putExtra("addrId",-1)
                }
            }

            intent.putExtra("stock", stockQuantity)
            // Stores an empty giftId through SPUtil before the order screen starts.
            SPUtil.putString("giftId", "")
            startActivity(intent)
            alertDialog!!.dismiss()
            // Clearing the selection after launch means the next purchase needs a new spec choice,
            // and stock stays 0 until setSpcData runs again.
            GoodsId = -1
            select = ""
            stockQuantity = 0
        } else {
            val intent = Intent(this, UserLoginActivity::class.java)
            startActivity(intent)
        }

    }
}
