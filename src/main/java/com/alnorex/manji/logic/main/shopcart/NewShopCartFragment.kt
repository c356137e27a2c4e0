/*
 * Shows the user's shopping cart as shop groups (ShopCareData, each holding goodsCarGoodsList) and
 * lets the user select, re-spec, resize, delete, favorite and check out goods, with an empty view
 * and recommendation grid as fallback. searchDb first restores the last JSON snapshot from the
 * local database. shopCarts then reapplies the remembered selection (cache plus cache_ids) to
 * fresh data and saves a new snapshot only when its JSON differs from dbJson. Each selection or
 * quantity change ends in setPrice, which runs calculateAmount per valid shop. Row clicks store
 * parentPosition and childPosition, which the spec dialog and editSuccess read later.
 */
package com.alnorex.manji.logic.main.shopcart

import android.app.AlertDialog
import android.app.Dialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.util.Log
import android.util.SparseIntArray
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.RelativeLayout
import android.widget.TextView

import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.GiftGoodsAdapter
import com.alnorex.manji.dialog.EditBuyNumberDialog
import com.alnorex.manji.entity.commodities.userFavorites.CollectionsBody
import com.alnorex.manji.entity.commodities.userFavorites.Paramlist
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.event.UnReadMsgEvent
import com.alnorex.manji.logic.collect.CollectActivity
import com.alnorex.manji.logic.main.injection.component.DaggerMainComponent
import com.alnorex.manji.logic.main.shopcart.adapter.DialogCouponAdapter
import com.alnorex.manji.logic.main.shopcart.adapter.ShopCartAdapter
import com.alnorex.manji.logic.main.shopcart.adapter.ShopCartGoodOnClickListener
import com.alnorex.manji.logic.main.shopcart.adapter.YouLikeAdapter
import com.alnorex.manji.logic.main.shopcart.entity.GoodsCarGoods
import com.alnorex.manji.logic.main.shopcart.entity.SelectType
import com.alnorex.manji.logic.main.shopcart.entity.ShopCareData
import com.alnorex.manji.logic.main.shopcart.entity.TypeAll
import com.alnorex.manji.logic.main.shopcart.entity.TypeNone
import com.alnorex.manji.logic.main.shopcart.entity.TypeSome
import com.alnorex.manji.logic.main.shopcart.entity.UsersGoodsCartCouponInfo
import com.alnorex.manji.logic.main.shopcart.presenter.ShopCartPresenter
import com.alnorex.manji.logic.main.shopcart.presenter.ShopCartView
import com.alnorex.manji.logic.main.shopcart.room.ShopCartDatabase
import com.alnorex.manji.logic.main.shopcart.room.ShopCartDbEntity
import com.alnorex.manji.logic.order.create.OrderCreateActivity
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.alnorex.manji.utils.CommUtil
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kotlin.base.bussiness.user.LoginOut
import com.kotlin.base.common.Constant
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.goods.FullDiscounts
import com.kotlin.base.data.protocol.response.goods.FullGiving
import com.kotlin.base.data.protocol.response.goods.Gifts
import com.kotlin.base.data.protocol.response.goods.GoodsTypeEnum
import com.kotlin.base.data.protocol.response.goods.ReturnCouponBean
import com.kotlin.base.data.protocol.response.goods.SelectedGoods
import com.kotlin.base.data.protocol.response.home.shopcart.DeleteShopCartBody
import com.kotlin.base.data.protocol.response.home.shopcart.ShopCartBody
import com.kotlin.base.data.protocol.response.order.MyGoodsOrderData
import com.kotlin.base.data.protocol.response.order.OrderGoodsList
import com.kotlin.base.dialog.TipDialog
import com.kotlin.base.ext.formatMoneyShow
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.router.RouteShopUtils
import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.StringUtil
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.XLog

import java.util.ArrayList
import java.util.HashMap

import kotlinx.android.synthetic.main.shop_cart_empty.view.*
import kotlinx.android.synthetic.main.shop_cart_fragment.*
import kotlinx.android.synthetic.main.shopcart_guess_you_like.view.*

import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

/**
 * Acts as the MVP view for ShopCartPresenter, receives its results through ShopCartView, and takes
 * goods-row clicks from ShopCartAdapter through ShopCartGoodOnClickListener.
 */
class NewShopCartFragment : BaseMvpFragment<ShopCartPresenter>(), ShopCartView, ShopCartGoodOnClickListener {
    override fun closeRefresh() {
        mSmartRefreshLayout.finishRefresh()
    }

    /**
     * An empty description shows no toast, but the cart is reloaded either way so claimed coupons
     * show up in the shop groups.
     */
    override fun addVoucherSuccess(desc: String) {
        if (!TextUtils.isEmpty(desc)) {
            ToastUtil.toast(desc)
        }
        mPresenter.getMyShopCart(true)
    }

    /**
     * Same toast-then-reload sequence as addVoucherSuccess; the true flag is passed unchanged to
     * getMyShopCart.
     */
    override fun refresh(desc: String) {
        if (!TextUtils.isEmpty(desc)) {
            ToastUtil.toast(desc)
        }
        mPresenter.getMyShopCart(true)

    }

    /**
     * articleId is not used; the spec data alone drives the dialog, and the goods being changed
     * comes from parentPosition and childPosition.
     */
    override fun showWareSpaceResult(it: WareSpecInfo, articleId: Long) {
        setSpcData(it)
    }

    /**
     * Converts the spec response into a ProductModel: each goods variant becomes a stock entry
     * keyed by its specIDs string, and each spec group becomes an attribute group whose members
     * carry the group index, member id, name and image. Skips either part when its list is null or
     * empty, so the dialog can open with no groups.
     */
    fun setSpcData(activityGuigeInfo: WareSpecInfo) {

        val testData = ProductModel()

        val goods = activityGuigeInfo.goods
        val spec = activityGuigeInfo.spec

        if (goods != null && goods.size >= 1) {
            //sku
            for (i in goods.indices) {
                // One entry per variant, holding sell price, stock, goods number and goods id;
                // Sku.skuCollection later builds its lookup table from this map, so a variant
                // missing here can never be matched by a selection.
                testData.productStocks[goods[i].specIDs] = BaseSkuModel(goods[i].sellPrice.toDouble(),goods[i].stockQuantity, goods[i].goodsNo , goods[i].goodsID)
            }
        }
        if (spec != null && spec.size >= 1) {
            //规格
            for (i in spec.indices) {
                val group01 = ProductModel.AttributesEntity()
                group01.name = spec[i].string

                val list = spec[i].`object`
                for (j in list.indices) {
                    // Each member records its group index i, so a click handler can tell which
                    // group it belongs to; inserting at j keeps members in the order the server
                    // sent them.
                    group01.attributeMembers.add(j, ProductModel.AttributesEntity.AttributeMembersEntity(i  , list[j].int , list[j].string, list[j].image))
                }
                testData.attributes.add(i, group01)
            }
        }

        // Needs parentPosition and childPosition to still point at the row whose spec button
        // started the request, because the dialog edits that cart line.
        showDalog1(activityGuigeInfo, testData)
    }

    /**
     * Goods id of the variant picked in the spec dialog; 0 means none, and the confirm button
     * refuses to proceed on 0.
     */
    private var goodsId: Long = 0
    /**
     * Sum of selectBeforeGoodsDiscountAmount over valid shops, rebuilt by each setPrice call and
     * shown next to the discount total.
     */
    private var totalPrice = 0.0
    /**
     * Sum of selectDiscountAmount over valid shops; total_tv is shown only while this is above
     * zero and not editing.
     */
    private var discountPrice = 0.0

    /**
     * Kept in a field so the close icon's listener can dismiss the dialog it belongs to.
     */
    var voucherDialog: AlertDialog? = null

    /**
     * Inflated once by showEmptyView and reused as the header of youLikeAdapter; shopCarts removes
     * it again when the cart has data.
     */
    private var noDatalayout: View? = null
    /**
     * Inflated once by likeData and attached as the cart adapter's footer only when the cart has
     * at least one shop.
     */
    private var likeLayout: View? = null
    var youLikeAdapter: YouLikeAdapter? = null
    var shopCartAdapters: ShopCartAdapter? = null
    /**
     * Set in onViewCreated, which runs before onResume reads it to load the cached snapshot.
     */
    lateinit var userDB: ShopCartDatabase
    /**
     * 是否在编辑状态
     */
    var isEditing = false
    /**
     * 结算数量
     */
    private var jiesuanSum = 0
    /**
     * Sum of selectAfterFullDiscountAmount over valid shops, shown as the payable total.
     */
    private var sumPrice = 0.0
    /**
     * Blocks a second navigation from a double tap: cleared when opening a detail page and set
     * again in onResume, or at once when an agricultural item has no URL.
     */
    var notClick = true
    /**
     * 各种选择状态，none，some，all标识
     */
    private var cache: SelectType = TypeNone(0)
    /**
     * 在some状态下，存储被选中的ids
     */
    private var cache_ids: HashMap<String, String> = HashMap()

    /**
     * Last JSON loaded from or written to the database; shopCarts compares against it to skip
     * identical saves.
     */
    var dbJson: String? = ""
    private val idList = SparseIntArray()
    /**
     * Index into the goods list of the shop at parentPosition; written on each child click, read
     * by showDalog1 and editSuccess.
     */
    var childPosition: Int = 0
    /**
     * Adapter position of the shop group last clicked; editSuccess uses it to update and redraw
     * that group.
     */
    var parentPosition: Int = 0
    fun getGoodsId(): Long {
        return goodsId
    }

    fun setGoodsId(goodsId: Long) {
        this.goodsId = goodsId
    }

    /**
     * Builds a bottom-sheet style spec picker for the stored cart line, one grid per spec group,
     * then preselects the variant currently in the cart.
     */
    private fun showDalog1(activityGuigeInfo: WareSpecInfo, testData: ProductModel) {
        val shopCare = shopCartAdapters!!.getItem(parentPosition)!!
        val good = shopCare.goodsCarGoodsList[childPosition]

        // Shown before its window is configured; the size is then set to full screen width and
        // four sixths of the height, so a 1920-pixel screen gets a 1280-pixel sheet.
        val alertDialog = Dialog(context, R.style.GoodsSpecDialog)
        alertDialog.show()

        val window = alertDialog.window
        val inflate = LayoutInflater.from(context).inflate(R.layout.dialog_goods_size, null, false)

        window!!.setContentView(inflate)//此处改成自定义布局

        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mystyle) //添加动画
        val wm = ScreenUtils.getScreenWidth(requireContext()) //设置宽度充满屏幕。
        window.setLayout(wm, ScreenUtils.getScreenHeight(requireContext())*4/6) //设置布局的宽和高

        val selectStr = window.findViewById<TextView>(R.id.tv_yixuan)
        val sure = window.findViewById<RelativeLayout>(R.id.bt_sure)
        val tvGoodsNo = window.findViewById<TextView>(R.id.tv_goodsNo)

        // With a variant chosen, closes and only calls editShoppingCart when it differs from the
        // line's current goods, keeping the quantity; choosing the same variant just closes, and
        // goods id 0 shows a toast instead.
        sure.setOnClickListener {
            if (getGoodsId() != 0L) {
                alertDialog.dismiss()
                if (getGoodsId() != good.goodsID) {
                    mPresenter.editShoppingCart(good.id, getGoodsId(), good.quantity, shopCare.cartEnum)
                }
            }else{
                ToastUtil.toast("请选择更换规格")
            }
        }

        val dKucun = window.findViewById<TextView>(R.id.tv_kucun)
        val dPrice = window.findViewById<TextView>(R.id.tv_price)
        val picSize = window.findViewById<ImageView>(R.id.pic_size)
        val guanbi = window.findViewById<ImageView>(R.id.iv_guanbi)
        val linAllshow = window.findViewById<LinearLayout>(R.id.lin_allshow)
        // Hides the summary and quantity areas, since this dialog only swaps the variant.
        linAllshow.visibility = View.GONE
        val rlytNum = window.findViewById<RelativeLayout>(R.id.rlyt_num)
        rlytNum.visibility = View.GONE
        guanbi.setOnClickListener(AlertDismissListener(alertDialog))

        val speclist = window.findViewById<LinearLayout>(R.id.ll_list)

        GlideUtils.display(requests, good.imgUrl, picSize, R.drawable.ic_default, R.drawable.ic_default)

        val uiData = UiData()


        // One inflated group per attribute, each with a four-column grid; adapters are added to
        // uiData.adapters in attribute order, which the later auto-selection walks.
        for (i in 0 until testData.attributes.size) {
            val viewList = layoutInflater.inflate(R.layout.bottom_sheet_group, null)

            val tvTitle = viewList.findViewById<TextView>(R.id.tv_title)
            val recyclerViewBottom = viewList.findViewById<RecyclerView>(R.id.recycler_bottom)

            val skuAdapter = SkuAdapter(mActivity, testData.attributes[i].attributeMembers)
            tvTitle.text = testData.attributes[i].name
            uiData.adapters.add(skuAdapter)
            val linearLayoutManager = GridLayoutManager(mActivity, 4)
            recyclerViewBottom.layoutManager = linearLayoutManager
            recyclerViewBottom.adapter = skuAdapter

            speclist.addView(viewList)

        }

        // Lookup table from selection keys to BaseSkuModel; below it is queried with a single
        // member id as the key to read that member's stock. The loop after it only logs entries.
        uiData.result = Sku.skuCollection(testData.productStocks)
        for (key in uiData.result.keys) {
            Log.d("SKU Result", "key = $key value = ${uiData.result[key]}")
        }

        // Every group adapter gets its own listener sharing the same uiData and text views, so a
        // click in one group can update stock, price, selection text and goods number for the
        // whole dialog.
        for (mAdapter in uiData.adapters) {
            mAdapter.setOnClickListener(
                SkuItemClickListener(this, picSize, activityGuigeInfo, selectStr,testData, dPrice, dKucun, tvGoodsNo, mAdapter , uiData, mActivity , mAdapter,
                    uiData
                )
            )
        }

        //默认选择
        for (x in 0 until activityGuigeInfo.goods.size) {
            if (good.goodsID == activityGuigeInfo.goods[x].goodsID) {
                dKucun.text = activityGuigeInfo.goods[x].stockQuantity.toString() + "件"
                dPrice.text = "" + activityGuigeInfo.goods[x].sellPrice
                setGoodsId(activityGuigeInfo.goods[x].goodsID)
                val sums = activityGuigeInfo.goods[x].specText

                // Splits the variant's spec text on commas and drops trailing empty parts; for
                // example "Red,XL" becomes "Red\t\tXL\t\t".
                val guige = sums.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray() //分割规格
                var selStr = ""
                guige.indices.forEach { ix ->
                    selStr += guige[ix] + "\t\t"
                }
                selectStr.text = selStr
                tvGoodsNo.text = activityGuigeInfo.goods[x].goodsNo  //商品编码


                // Sets status 2 on each member with no entry in the result table or with stock of
                // zero or less, before any click is replayed.
                uiData.adapters.forEach { skuAdapter ->
                    skuAdapter.attributeMembersEntities.forEachIndexed { index, attributeMembersEntity ->
                        if (uiData.result[attributeMembersEntity.attributeMemberId.toString()] != null) {
                            if ((uiData.result[attributeMembersEntity.attributeMemberId.toString()] as BaseSkuModel).stock <= 0){
                                attributeMembersEntity.status = 2
                            }
                        } else {
                            attributeMembersEntity.status = 2
                        }
                    }
                }

                //有规格才自动选择
                if (testData.attributes != null && testData.attributes.size >= 1) {
                    uiData.adapters.forEach { skuAdapter -> //有几组规格
                        skuAdapter.onItemClickListener.setCurrentAdapter(skuAdapter)

                        skuAdapter.attributeMembersEntities.forEachIndexed { index, attributeMembersEntity ->
                            if (activityGuigeInfo.goods[x].specIDs.split(Regex("\\D+")).contains("" + attributeMembersEntity.attributeMemberId)) {
                                skuAdapter.onItemClickListener.onItemClickListener(index)
                            }
                        }
                    }
                }

            }

        }

    }

    /**
     * desc is the new quantity. It is stored on the stored cart line, then setPrice recomputes
     * allQuantity, so the limit check compares the article's total across variants with the
     * discount limit. Example: limit 3, two variants of 2 each gives 4, above 3, so the limit
     * toast appears; a limit of 0 or below selects the other toast.
     */
    override fun editSuccess(desc: Int) {
        shopCartAdapters!!.getItem(parentPosition)!!.goodsCarGoodsList[childPosition].quantity = desc
        shopCartAdapters!!.notifyItemChanged(parentPosition)

        val good = shopCartAdapters!!.getItem(parentPosition)!!.goodsCarGoodsList[childPosition]
        setPrice()
        EventBus.getDefault().post(CartNumModifyEvent(true, true))
        //超额提示
        if (good.discount != null && (good.allQuantity - good.quantity + desc) > good.discount!!.number) {
            if (good.discount!!.number <= 0) {
                ToastUtil.toast("此商品折扣活动您已参与过并达到限额，本次购买将按原价计算")
            } else if (good.discount!!.number > 0) {
                ToastUtil.toast("此折扣商品限购" + good.discount!!.number + "件，超过部分按原价计算")
            }
        }
    }

    /**
     * Opens the goods detail page for ordinary goods and a web page for agricultural goods; a
     * missing agricultural URL gives a toast and re-enables clicks. Other cart types do nothing,
     * and notClick then stays false until onResume.
     */
    override fun onItemClick(childPosition: Int, view: View, parentPosition: Int) {
        if (notClick) {
            notClick = false
            val type = shopCartAdapters!!.getItem(parentPosition)!!.cartEnum
            if (type == GoodsTypeEnum.GOODS.type) {
                RouteGoodsUtils.goodsDetailActivity(shopCartAdapters!!.getItem(parentPosition)!!.goodsCarGoodsList[childPosition].articleID).navigation()
            } else if (type == GoodsTypeEnum.AGRICULTURAL.type) {
                if (shopCartAdapters!!.getItem(parentPosition)!!.goodsCarGoodsList[childPosition].goodsUrl == null) {
                    ToastUtil.toast("农村的商品地址为空，请联系客服")
                    notClick = true
                } else {
                    RouteUtils.webActivity(shopCartAdapters!!.getItem(parentPosition)!!.goodsCarGoodsList[childPosition].goodsUrl!!, "", "1").navigation()
                }
            }
        }
    }

    /**
     * After a delete, disables and greys out both edit-mode buttons and unchecks select-all before
     * reloading, since the reloaded list starts with those ids gone.
     */
    override fun deleteSuccess(des: String) {
        EventBus.getDefault().post(CartNumModifyEvent(true, true))
        ToastUtil.toast(des)
        bt_delect.setBackgroundColor(resources.getColor(R.color.CCCCCC))
        bt_move.setBackgroundColor(resources.getColor(R.color.CCCCCC))
        bt_delect.isClickable = false
        bt_move.isClickable = false
        cb_all.isChecked = false
        mPresenter.getMyShopCart(true)
    }

    /**
     * Positions are stored before branching so the spec dialog and editSuccess, which run after
     * presenter callbacks, edit the same line.
     */
    override fun onItemChildClickListener(childPosition: Int, view: View, parentPosition: Int) {
        this.childPosition = childPosition
        this.parentPosition = parentPosition

        //一个发货人的所有商品
        val shopCare = shopCartAdapters!!.getItem(parentPosition)!!

        val good = shopCare.goodsCarGoodsList[childPosition]

        when (view.id) {
            //编辑数量
            R.id.etSelectSum -> {
                val articleID = good.articleID
                val goodsID = good.goodsID
                val id = good.id

                // Sends the typed quantity with 0 as the goods id argument, as the plus and minus
                // buttons do, while the spec dialog passes the chosen goods id.
                val editDialog = EditBuyNumberDialog(mActivity, good.quantity.toString())
                editDialog.show()
                editDialog.setListener(object : EditBuyNumberDialog.Listener {
                    override fun sure(tvSelectNum: EditText) {
                        // Empty input or zero shows a toast and sends nothing; the keyboard is
                        // closed in both cases.
                        if (tvSelectNum.text.toString().isNotEmpty() && Integer.valueOf(tvSelectNum.text.toString()) > 0) {
                            mPresenter.editShoppingCart(id, 0, Integer.parseInt(tvSelectNum.text.toString()), shopCare.cartEnum)
                        } else {
                            ToastUtil.toast("请输入购买数量")
                        }

                        val isShowKeyboard = CommUtil.isShowKeyboard(mActivity, tvSelectNum)
                        if (isShowKeyboard) {
                            CommUtil.closeKeybord(tvSelectNum, mActivity)
                        }
                    }

                })
            }
            //规格
            R.id.tvRule -> {
                mPresenter.wareSpace(good.articleID)
            }
            //单选
            R.id.ivSelect -> {
                // Flips the goods selection and mirrors it in cache_ids, then checkAllSelect
                // recomputes the shop flag before the shop key is added or removed.
                val isSelect = good.isSelected == 1
                shopCare.goodsCarGoodsList[childPosition].isSelected = if (isSelect) 0 else 1
                val selectId = shopCare.goodsCarGoodsList[childPosition].id
                if (!isSelect) {
                    cache_ids[selectId.toString()] = ""
                } else {
                    if (cache_ids.containsKey(selectId.toString())) {
                        cache_ids.remove(selectId.toString())
                    }
                }
                checkAllSelect(shopCare)


                if (shopCare.isSelect) {
                    cache_ids[shopCare.shopID.toString()] = ""
                } else {
                    if (cache_ids.containsKey(shopCare.shopID.toString())) {
                        cache_ids.remove(shopCare.shopID.toString())
                    }
                }
                // Any single toggle moves cache to TypeSome; it becomes TypeAll only when every
                // goods of every shop is selected.
                cache = TypeSome(cache_ids)
                cb_all.isChecked = shopCareAllcheck()
                if (cb_all.isChecked) {
                    cache = TypeAll(1)
                }

                // showFree redoes the return-coupon tier for this shop only; other shops keep
                // their current tiers.
                setPrice()
                showFree(shopCare)
                shopCartAdapters!!.notifyItemChanged(parentPosition)
            }
            //加
            R.id.ivAdd -> {
                // Only sends the request; the local quantity changes when editSuccess receives the
                // result.
                val num = good.quantity + 1
                mPresenter.editShoppingCart(good.id, 0, num, shopCare.cartEnum)
            }
            R.id.ivReduce -> {
                // A quantity of 1 gives 0 here, so nothing is sent and the minimum stays 1.
                val num = good.quantity - 1

                if (num > 0) {
                    mPresenter.editShoppingCart(good.id, 0, num, shopCare.cartEnum)
                }
            }
            // Toggles point-activity participation between 0 and 1; calculateAmount then uses
            // pointActivityPrice for non-discount goods, and checkout copies the flag to the
            // order.
            R.id.tvJoin -> {
                if (good.pointActivity != null) {
                    if (good.pointActivity!!.isJoinPoint == 0) {
                        good.pointActivity!!.isJoinPoint = 1
                    } else {
                        good.pointActivity!!.isJoinPoint = 0
                    }

                    shopCartAdapters!!.notifyItemChanged(parentPosition)
                    setPrice()
                }
            }
        }

    }

    /**
     * 检查一个发货人下所有商品 是否全选
     */
    private fun checkAllSelect(shopCare: ShopCareData) {
        // Counts selected goods in one shop to enable the delete and move buttons and to set the
        // shop's select-all flag; for example 3 of 3 selected sets isSelect true. Button state
        // follows only this shop's count.
        if (shopCare.goodsCarGoodsList != null && shopCare.goodsCarGoodsList.size > 0) {
            var selectedCount = 0
            for (good in shopCare.goodsCarGoodsList) {
                if (good.isSelected == 1) {
                    selectedCount++
                }
            }

            XLog.d("ShoppingCartActivity", "当前的j----$selectedCount")
            bt_delect.setBackgroundColor(resources.getColor(if (selectedCount > 0) R.color.Crimson else R.color.CCCCCC))
            bt_delect.isClickable = selectedCount > 0
            bt_move.setBackgroundColor(resources.getColor(if (selectedCount > 0) R.color.ffad47 else R.color.CCCCCC))
            bt_move.isClickable = selectedCount > 0

            //判断一个发货人下所有商品是否全选
            shopCare.isSelect = selectedCount == shopCare.goodsCarGoodsList.size
        }


    }

    /**
     * Outside edit mode, asks for confirmation and then deletes only the long-pressed line,
     * identified by its cart type and cart id.
     */
    override fun onItemLongClick(childPosition: Int, view: View, parentPosition: Int) {
        //弹出是否删除该商品的提示
        if (!isEditing) {
            TipDialog(mActivity).setMessage("确认删除？").setTitle("", 0)
                    .setButton1("取消", 0, LongClickDismissListener)
                    .setButton3("确定", 0,
                            DialogInterface.OnClickListener { dialog, _ ->
                                val bodyList = ArrayList<ShopCartBody>()
                                val deleteBody = DeleteShopCartBody()
                                bodyList.add(ShopCartBody(shopCartAdapters!!.getItem(parentPosition)!!.cartEnum, shopCartAdapters!!.getItem(parentPosition)!!.goodsCarGoodsList[childPosition].id))
                                deleteBody.list = bodyList
                                mPresenter.deleteFromCart(deleteBody)

                                dialog.dismiss()
                            }).show()

        }
    }


    override fun toast(desc: String) {
        ToastUtil.toast(desc)
    }

    /**
     * The presenter gets its view reference right after injection; its callbacks reach this
     * fragment through mView.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }


    /**
     * Inflated with no parent, so the layout's root uses default layout parameters.
     */
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return View.inflate(requireContext(), R.layout.shop_cart_fragment, null)
    }

    /**
     * initView creates the adapters that initClick and later callbacks use; userDB is opened last,
     * still before onResume.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        XLog.e("NewShopCartFragment", "onViewCreated")
        initView(view)
        initClick()
        userDB = ShopCartDatabase.getInstance(requireContext())
    }

    /**
     * Shows the cached snapshot right away so the list appears before the network reply;
     * ShopCartListType supplies the list Type that Gson needs to build MutableList<ShopCareData>.
     */
    override fun searchDb(it: ShopCartDbEntity?) {
        XLog.e("NewShopCart searchDb", it?.dbdatas ?: "")
        if (it != null) {
            if (!TextUtils.isEmpty(it.dbdatas)) {
                dbJson = it.dbdatas
                val json = Gson()
                val listType = ShopCartListType().type
                shopCartAdapters?.setNewData(json.fromJson<MutableList<ShopCareData>>(dbJson, listType))
                val linearLayoutManager = LinearLayoutManager(mActivity)
                lv_list_all.layoutManager = linearLayoutManager
                lv_list_all.adapter = shopCartAdapters
            }
        }
    }

    /**
     * Loads the snapshot and the live cart on every resume; the flag passed to getMyShopCart is
     * true only when the fragment is visible and the adapter holds no shops.
     */
    override fun onResume() {
        super.onResume()
        notClick = true
        XLog.e("NewShopCartFragment", "onResume")
        if (CommonUtil.isLogin()) {
            mPresenter.getDataFromDb(userDB)
            mPresenter.getMyShopCart(userVisibleHint && (shopCartAdapters?.data?.size ?: 0) == 0)
        } else {
            showEmptyView()
        }
    }

    /**
     * Empty data clears the selection state, shows the empty view and stores an empty snapshot for
     * this session id. Otherwise the stored selection is copied onto the new objects and the
     * return-coupon tier is rebuilt per shop before any comparison.
     */
    override fun shopCarts(data: List<ShopCareData>?) {
        mSmartRefreshLayout.finishRefresh()
        if (data == null || data.size == 0) {
            //显示暂无数据图，隐藏编辑图
            edit_txt.visibility = View.GONE
            cache = TypeNone(0)
            showEmptyView()
            mPresenter.save(userDB, ShopCartDbEntity(CommonUtil.getSessionId(), ""))
        } else {
            edit_txt.visibility = View.VISIBLE
            // Elvis binds tighter than the comparison, so a null adapter counts as zero headers
            // and nothing is removed.
            if (youLikeAdapter?.headerLayoutCount ?: 0 > 0) {
                youLikeAdapter?.removeHeaderView(noDatalayout)
            }
            val linearLayoutManager = LinearLayoutManager(mActivity)
            lv_list_all.layoutManager = linearLayoutManager
            lv_list_all.adapter = shopCartAdapters
            when (cache) {
                is TypeAll -> {
                    data.forEach { d ->
                        d.isSelect = true
                        d.goodsCarGoodsList.forEach { g ->
                            g.isSelected = 1
                        }
                        showFree(d)
                    }
                }
                is TypeSome -> {
                    // Restores selection by key: a shop is marked when its shopID is in cache_ids
                    // and a goods when its cart id is; missing ids stay as the server sent them.
                    data.forEach { d ->
                        if (cache_ids.containsKey(d.shopID.toString())) {
                            d.isSelect = true
                        }
                        d.goodsCarGoodsList.forEach { g ->
                            if (cache_ids.containsKey(g.id.toString())) {
                                g.isSelected = 1
                            }
                        }
                        showFree(d)
                    }
                }
                is TypeNone -> {
                    data.forEach { d ->
                        showFree(d)
                    }
                }
            }
            // Recommendations are fetched on every non-empty load, and likeData attaches them as
            // the cart footer.
            mPresenter.getLikeData()
            //与本地对比
            val result = Gson().toJson(data)
            XLog.e("NewShopCart result", result)
            if (result != dbJson) {
                XLog.e("NewShopCart save", result)
                shopCartAdapters?.setNewData(data)
                dbJson = result
                mPresenter.save(userDB, ShopCartDbEntity(CommonUtil.getSessionId(), result))
            }
            // Runs after the list may have been replaced, so totals reflect what the adapter now
            // holds.
            setPrice()


        }
    }

    /**
     * When logged out, a pull-to-refresh only requests recommendations, so this callback ends the
     * refresh animation. The footer is attached only when the cart has shops; in the empty state
     * youLikeAdapter is already the list's adapter.
     */
    override fun likeData(data: MutableList<WareRecommendInfo>?) {
        if (!CommonUtil.isLogin()) {
            mSmartRefreshLayout.finishRefresh()
        }
        if (data != null) {
            if (likeLayout == null) {
                likeLayout = LayoutInflater.from(mActivity).inflate(R.layout.shopcart_guess_you_like, null)
                val gridLayoutManager = GridLayoutManager(mActivity, 2)
                likeLayout!!.rv.layoutManager = gridLayoutManager
                likeLayout!!.rv.adapter = youLikeAdapter
            }
            youLikeAdapter?.setNewData(data)
            if (shopCartAdapters!!.data.size > 0) {
                shopCartAdapters!!.setFooterView(likeLayout)
            }
        }
    }

    /**
     * Clears the session id under one tag and, if that throws, again under another, then marks the
     * app logged out, posts LoginOut and switches to the empty view.
     */
    override fun showNeedLogin() {
        mSmartRefreshLayout.finishRefresh()
        Constant.ID_NUMBER = ""

        try {
            CommonUtil.setSessionId("", "ShopCartPresenter")
        } catch (e: Exception) {
            CommonUtil.setSessionId("", "BaseObserverException")
        }

        SPUtil.getString("BindPhone", "")
        Constant.IS_LOGIN = false
        EventBus.getDefault().post(LoginOut())
        showEmptyView()
    }


    /**
     * Inflates the empty layout and wires its buttons once, then on each call makes
     * youLikeAdapter, with that layout as header, the list's adapter on a two-column grid and
     * clears the cart adapter.
     */
    private fun showEmptyView() {
        if (noDatalayout == null) {
            noDatalayout = LayoutInflater.from(mActivity).inflate(R.layout.shop_cart_empty, null)

            noDatalayout!!.tvLogin.setOnClickListener(EmptyViewLoginListener)

            noDatalayout!!.tv_collection.setOnClickListener {
                if (CommonUtil.isLogin())
                    startActivity(Intent(mActivity, CollectActivity::class.java).putExtra("type", 0))
                else
                    RouteUserUtils.loginActivity("", 3, "").navigation()
            }
            // Posts the integer 0 on the event bus, and when the cart was opened with isShowDialog
            // true also finishes the host activity; arguments must be present or this throws.
            noDatalayout!!.tvGoSee.setOnClickListener(
                View.OnClickListener {
                    //刷新商品列表
                    EventBus.getDefault().post(0)
                    //以dialog显示的，点击“去逛逛”按钮，点击小球的类型 关闭购物车页面
                    if (arguments!!.getBoolean("isShowDialog")) {
                        mActivity.finish()
                    }
                }
            )
        }
        youLikeAdapter?.setHeaderView(noDatalayout)
        val gridLayoutManager = GridLayoutManager(mActivity, 2)
        lv_list_all.layoutManager = gridLayoutManager
        lv_list_all.adapter = youLikeAdapter
        shopCartAdapters?.setNewData(null)
        // The login prompt row is shown only to logged-out users.
        noDatalayout!!.findViewById<LinearLayout>(R.id.llLogin).visibility = if (CommonUtil.isLogin()) View.GONE else View.VISIBLE

        mPresenter.getLikeData()


    }

    /**
     * Resets the saved gift id, sizes the status-bar spacer to the real status bar height, and
     * uses isShowDialog to show either the back button or the spacer.
     */
    private fun initView(view: View) {
        SPUtil.putString("giftId", "")
        val lp = mStatusBar.layoutParams as RelativeLayout.LayoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = CommUtil.getStatusBar(mActivity)
        mStatusBar.layoutParams = lp
        val isShowDialog = arguments!!.getBoolean("isShowDialog")

        iv_back.visibility = if (isShowDialog) View.VISIBLE else View.GONE
        mStatusBar.visibility = if (isShowDialog) View.GONE else View.VISIBLE
        //防止页面刷新闪烁
        lv_list_all.itemAnimator?.changeDuration = 0

        // Shop-level clicks are routed by the clicked view's id; goods-level clicks reach
        // onItemChildClickListener through this fragment.
        shopCartAdapters = ShopCartAdapter(requests, this)
        shopCartAdapters!!.setEnableLoadMore(false)
        shopCartAdapters!!.setOnItemChildClickListener { _, itemView, position ->
            when (itemView.id) {
                R.id.tv_buy, R.id.tv_go_buy -> {
                    //去结算 和去购买
                    RouteShopUtils.shopHomeActivity(shopCartAdapters!!.getItem(position)!!.shopID).navigation()

                }

                // The branch depends on the label the adapter put on the view: one label opens the
                // gift popup for this shop's fullGiving, the other opens the shop home page.
                R.id.continue_shop_text -> {
                    val txt = (itemView as TextView).text
                    when (txt) {
                        "领赠品" -> {
                            val viewByPosition = shopCartAdapters!!.getViewByPosition(position, R.id.shop_car_content)!!
                            val cartData = shopCartAdapters!!.getItem(position)!!
                            showPopupWindow(viewByPosition, cartData.fullGiving!!, position)
                        }
                        "去凑单" -> {
                            //去凑单
                            RouteShopUtils.shopHomeActivity(shopCartAdapters!!.getItem(position)!!.shopID).navigation()

                        }
                    }
                }
                // isSelect holds the old shop state: every goods gets the opposite of it and
                // cache_ids gains or loses the shop key and all goods keys to match.
                R.id.cb_all -> {
                    //一个发货人的所有商品
                    val good = shopCartAdapters!!.getItem(position)!!
                    val isSelect = good.isSelect
                    good.isSelect = !isSelect
                    if (good.isSelect) {
                        cache_ids[good.shopID.toString()] = ""
                    } else {
                        if (cache_ids.containsKey(good.shopID.toString())) {
                            cache_ids.remove(good.shopID.toString())
                        }
                    }
                    for (k in good.goodsCarGoodsList.indices) {
                        val id = good.goodsCarGoodsList[k].id

                        good.goodsCarGoodsList[k].isSelected = if (isSelect) 0 else 1

                        if (!isSelect) {
                            cache_ids[id.toString()] = ""
                            idList.put(id, id)
                        } else {
                            idList.delete((id))
                            if (cache_ids.containsKey(id.toString())) {
                                cache_ids.remove(id.toString())
                            }
                        }
                    }
                    cache = TypeSome(cache_ids)
                    shopCartAdapters!!.notifyItemChanged(position)
                    cb_all.isChecked = shopCareAllcheck()
                    if (cb_all.isChecked) {
                        cache = TypeAll(1)
                    }
                    // The buttons stay enabled when select-all is on, when this shop was just
                    // selected, or when any shop is still selected; deselecting shop A while shop
                    // B is selected keeps them enabled.
                    val checkOut = cb_all.isChecked || !isSelect || checkData()
                    bt_delect.setBackgroundColor(resources.getColor(if (checkOut) R.color.Crimson else R.color.CCCCCC))
                    bt_delect.isClickable = checkOut
                    bt_move.setBackgroundColor(resources.getColor(if (checkOut) R.color.ffad47 else R.color.CCCCCC))
                    bt_move.isClickable = checkOut

                    setPrice()
                    showFree(good)
                }

                // Ignored in edit mode; ordinary shops open the shop home page and agricultural
                // shops open shopUrl in a web page, or toast when it is null.
                R.id.ll_shop -> {
                    if (!isEditing) {
                        val good = shopCartAdapters!!.getItem(position)!!
                        if (good.cartEnum == GoodsTypeEnum.GOODS.type) {
                            RouteShopUtils.shopHomeActivity(shopCartAdapters!!.getItem(position)!!.shopID).navigation()

                        } else if (good.cartEnum == GoodsTypeEnum.AGRICULTURAL.type) {
                            if (good.shopUrl == null) {
                                ToastUtil.toast("农村店铺地址为空，请联系客服")
                            } else {
                                RouteUtils.webActivity(good.shopUrl!!, "", "1").navigation()
                            }
                        }
                    }



                }
                // Type "1" removes every line of failed shops, selected or not, plus the selected
                // lines of the other shops.
                R.id.clean_invalid_baby_btn ->
                    deleteCart("1")
                R.id.collar_coupons_text -> {
                    val cartData = shopCartAdapters!!.getItem(position)!!
                    // Opens the coupon list for this shop; claiming a coupon goes through
                    // addVoucher and then addVoucherSuccess.
                    voucherDialog(cartData.coupons)
                }
            }
        }

        // Starts empty; likeData fills it, and item clicks share the notClick guard with cart
        // rows.
        youLikeAdapter = YouLikeAdapter(requests, mutableListOf<WareRecommendInfo>())
        youLikeAdapter!!.setEnableLoadMore(false)
        youLikeAdapter?.setOnItemClickListener { _, _, position ->
            //商品id
            val id = youLikeAdapter?.getItem(position)?.id
            if (id != null && notClick) {
                notClick = false
                RouteGoodsUtils.goodsDetailActivity(youLikeAdapter?.getItem(position)?.id!!).navigation()
            }
        }


    }

    /**
     * Shows the dialog first, then sets its window to full display width and half display height,
     * offset down by half the screen height.
     */
    private fun voucherDialog(datas: List<UsersGoodsCartCouponInfo>) {
        val popupWindow = LayoutInflater.from(context).inflate(R.layout.dialog_goodsdetail_exercise, null)
        val layout = popupWindow as LinearLayout
        voucherDialog = AlertDialog.Builder(context, R.style.goodsdetaildialog).create()
        voucherDialog!!.show()
        val wm = requireContext().getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val display = wm.defaultDisplay//屏幕尺寸
        val dialogWindow = voucherDialog!!.window
        val lp = dialogWindow!!.attributes
        lp.width = display.width//宽
        lp.height = display.height / 2//高
        lp.x = 0//居中
        lp.y = ScreenUtils.getScreenHeight(requireContext()) / 2
        dialogWindow.attributes = lp//设置属性
        dialogWindow.setContentView(layout)
        val title = layout.findViewById<TextView>(R.id.tv_title)
        title.text = "优惠券"
        val reclView = layout.findViewById<RecyclerView>(R.id.recl_view)
        val mLinearLayout = LinearLayoutManager(context)

        reclView.layoutManager = mLinearLayout
        val adapter = DialogCouponAdapter(datas)
        reclView.adapter = adapter
        adapter.setOnItemClickListener { _, _, position ->
            val voucherInfo = adapter.getItem(position)

            // Only coupons with isGet equal to 0 react: the row is marked as claimed before the
            // request, so a second tap sends nothing.
            val isGet = voucherInfo!!.isGet
            if (isGet != null && isGet.toInt() == 0) {
                voucherInfo!!.isGet = 1
                adapter.notifyItemChanged(position)
                mPresenter.addVoucher(adapter.getItem(position)!!.voucherId)//领取优惠券
            }
        }
        val ivClose = layout.findViewById<ImageView>(R.id.iv_close)
        ivClose.setOnClickListener { voucherDialog!!.dismiss() }
    }

    /**
     * Sums sellPrice times quantity of the shop's selected goods, without discount or point
     * prices, and stores the matching return-coupon tier on the shop with that sum as
     * currentAmount. Shops with no goods or no return coupons keep their previous tier.
     */
    private fun showFree(infos: ShopCareData) {
        var selectProMoney = 0.0
        if(EmptyUtils.isNotEmpty(infos.goodsCarGoodsList) && infos.goodsCarGoodsList.size > 0){
            for (good in infos.goodsCarGoodsList) {
                if (good.isSelected == 1) {
                    selectProMoney += good.sellPrice * good.quantity
                }
            }
            if (infos.returnCoupons!=null && infos.returnCoupons.size > 0){
                val coupon = getCurrentReturnCoupon(infos.returnCoupons , selectProMoney)
                if (EmptyUtils.isNotEmpty(coupon)){
                    coupon!!.currentAmount = selectProMoney
                }
                infos.currentReturnCoupon = coupon

            }
        }
    }

    /**
     * Returns the last entry, in list order, whose fullAmount the amount reaches, and links the
     * next entry as higherReturnCoupon. With tiers 100 and 200, 150 gives tier 100 with 200
     * linked; 50 also gives tier 100 since idx starts at 0; 250 gives tier 200, whose link is left
     * as is. An empty list gives null.
     */
    fun getCurrentReturnCoupon(list: List<ReturnCouponBean>, selectProMoney: Double): ReturnCouponBean? {
        var idx = 0
        for (index in list.indices) {
            val full = list[index].fullAmount
            if (selectProMoney >= full) {
                idx = index
            }
        }
        if (list.size > 0) {
            if (idx == list.size - 1) {
                return list[idx]
            } else {
                val fullConpon = list[idx]
                if (idx <= list.size - 1) {
                    fullConpon.higherReturnCoupon = list[idx + 1]
                }
                return fullConpon
            }
        }
        return null

    }

    /**
     * Zeroes all totals and the count, then adds up the amounts calculateAmount writes onto each
     * shop; only shops whose isFailure is exactly 0 count, so null counts as failed here.
     */
    private fun setPrice() {
        sumPrice = 0.0
        totalPrice = 0.0
        discountPrice = 0.0

        jiesuanSum = 0
        for (shop in shopCartAdapters!!.data) {
            if (shop.isFailure != null && shop.isFailure!!.toInt() == 0) {
                calculateAmount(shop)
                sumPrice += shop.selectAfterFullDiscountAmount
                totalPrice += shop.selectBeforeGoodsDiscountAmount
                discountPrice += shop.selectDiscountAmount
            }
        }
        StringUtil.strSize(19, 15, sumPrice.formatMoneyShow(), tv_sumprice)
        // The list-price and discount line is hidden in edit mode, which is why toggling edit mode
        // calls setPrice again.
        if (discountPrice > 0 && !isEditing) {
            total_tv.visibility = View.VISIBLE
            total_tv.text = "总价:" + String.format("%.2f", totalPrice) + "  折扣减:" + String.format("%.2f", discountPrice)
        } else {
            total_tv.visibility = View.GONE
        }
        bt_jiesuan.text = "结算($jiesuanSum)"
        // The checkout button turns grey when nothing valid is selected but keeps its listener.
        if (jiesuanSum <= 0) {
            bt_jiesuan.setBackgroundResource(R.color.CCCCCC)
        } else {
            bt_jiesuan.setBackgroundResource(R.drawable.btn_food_drinkpay)
        }

    }

    /**
     * 计算数量
     */
    fun calculateAmount(data: ShopCareData) {
        val goodsList = data.goodsCarGoodsList
        val calculateGoods = ArrayList<GoodsCarGoods>()
        for (goods in data.goodsCarGoodsList) {
            if (goods.isSelected == 1) {
                goods.isCalculate = false
                calculateGoods.add(goods)//当前选中的商品
                jiesuanSum += goods.quantity

            }
            val currentArticleId = goods.articleID
            var allQuantity = 0
            for (temp in data.goodsCarGoodsList) {
                if (temp.articleID == currentArticleId)
                    allQuantity += temp.quantity
            }
            goods.allQuantity = allQuantity
        }
        var totalPrice = 0.0
        var totalMarketPrice = 0.0
        var totalFullDiscountPrice = 0.0
        // Discount goods of one article are handled together when the first of them is reached:
        // all selected lines of that article are collected and marked calculated, so later lines
        // only add their market price.
        for (goods in calculateGoods) {
            val currentArticleId = goods.articleID
            if (goods.discount != null) {
                if (!goods.isCalculate) {
                    //有折扣需要计算
                    val currentGoods = ArrayList<GoodsCarGoods>()
                    for (temp in calculateGoods) {
                        if (temp.articleID == currentArticleId) {
                            currentGoods.add(temp)
                            temp.isCalculate = true
                        }

                    }
                    val len = currentGoods.size
                    var length: Int
                    // Bubble sort by sell price, highest first, so the discount quota goes to the
                    // priciest variants before cheaper ones.
                    for (i in 0 until len) {
                        length = currentGoods.size - i - 1
                        for (j in 0 until length) {
                            if (currentGoods[j].sellPrice < currentGoods[j + 1].sellPrice) {
                                val temp = currentGoods[j]
                                currentGoods[j] = currentGoods[j + 1]
                                currentGoods[j + 1] = temp
                            }
                        }

                    }
                    //计算价格
                    var sumDiscountPrice = 0.0
                    // The article's discount quota; a negative limit is treated as 0, so every
                    // unit is charged at market price.
                    val discounts = goods.discount!!.number
                    var discountTotalNumber = if (discounts < 0) 0 else discounts
                    for (anaGoods in currentGoods) {
                        // A line within the remaining quota pays sell price on all units. One past
                        // it pays sell price on the remaining quota and market price on the rest:
                        // quota 3, sell 80, market 100, quantity 5 gives -2, so 80×3 + 100×2 = 440
                        // with 2 undiscounted units.
                        val leaveNumber = discountTotalNumber - anaGoods.quantity
                        if (leaveNumber >= 0) {//不超
                            anaGoods.noDiscountQuantity = 0
                            for (allIn in goodsList) {
                                if (anaGoods.goodsID == allIn.goodsID) {
                                    // noDiscountQuantity is copied to every line with the same
                                    // goods id in the whole shop list, selected or not.
                                    allIn.noDiscountQuantity = 0
                                }
                            }
                            sumDiscountPrice += anaGoods.sellPrice * anaGoods.quantity
                            discountTotalNumber -= anaGoods.quantity
                        } else {
                            //超了
                            anaGoods.noDiscountQuantity = anaGoods.quantity - discountTotalNumber
                            for (allIn in goodsList) {
                                if (anaGoods.goodsID == allIn.goodsID) {
                                    allIn.noDiscountQuantity = anaGoods.quantity - discountTotalNumber
                                }
                            }
                            sumDiscountPrice = anaGoods.sellPrice * (anaGoods.quantity + leaveNumber) + sumDiscountPrice + anaGoods.marketPrice * leaveNumber * -1
                            discountTotalNumber = 0
                        }
                    }
                    totalPrice += sumDiscountPrice
                    // The whole discounted amount of the article counts toward the full-reduction
                    // base only when the goods' isFullDiscount is 1.
                    if (goods.isFullDiscount != null && goods.isFullDiscount!!.toInt() == 1) {
                        //参加满减
                        totalFullDiscountPrice += sumDiscountPrice
                    }
                }
                // Every selected discount line adds its market value, giving the list-price total
                // the discount is measured against.
                totalMarketPrice += goods.marketPrice * goods.quantity
            } else {
                //不存在折扣
                var currentPrice = 0.0
                if (goods.isSelected == 1) {
                    // Without a quota discount, a joined point activity replaces the sell price;
                    // market total uses the same price, so these goods add nothing to the discount
                    // amount.
                    currentPrice = if (goods.pointActivity != null && goods.pointActivity!!.isJoinPoint == 1) {
                        goods.pointActivity!!.pointActivityPrice
                    } else {
                        goods.sellPrice
                    }

                }
                totalPrice += goods.quantity * currentPrice
                totalMarketPrice += goods.quantity * currentPrice
                if (goods.isFullDiscount != null && goods.isFullDiscount!!.toInt() == 1) {
                    totalFullDiscountPrice += goods.quantity * currentPrice
                }
            }
            data.goodsCarGoodsList = goodsList

        }


        // The full-reduction tier is chosen by the same rule as return coupons, from the amount of
        // goods taking part in full reductions.
        var currentFullDiscounts: FullDiscounts? = null
        if (data.fullDiscounts != null && data.fullDiscounts.size > 0) {
            currentFullDiscounts = getCurrentFullDiscountsWithSelect(data.fullDiscounts, totalFullDiscountPrice)
            currentFullDiscounts!!.currentAmount = totalFullDiscountPrice
            data.currentFullDiscounts = currentFullDiscounts
        }
        //再计算满减
        //折扣后，满减后，满减所需价格
        var discountPayPrice = totalFullDiscountPrice
        //不参与满减 金额
        var noFullDiscountPayPrice = totalPrice - totalFullDiscountPrice
        //减钱
        var reducePrice = discountPayPrice - discountPayPrice
        // discountNum is applied in tenths: threshold 150, discountNum 9 and a base of 200 give a
        // payment of 180 and a reduction of 20.
        if (currentFullDiscounts != null && totalFullDiscountPrice >= currentFullDiscounts.fullAmount) {
            //折扣后，满减后，满减所需价格
            discountPayPrice = totalFullDiscountPrice * (currentFullDiscounts.discountNum * 0.1)
            reducePrice = totalFullDiscountPrice - discountPayPrice

        }
        // Pay equals the reduced full-reduction part plus goods outside it. Discount equals market
        // total minus discounted total plus the reduction: market 300, discounted 250, reduction
        // 20 gives 70.
        val payPrice = discountPayPrice + noFullDiscountPayPrice
        val discountLastReducePrice = totalMarketPrice - totalPrice + reducePrice


        data.selectAfterFullDiscountAmount = payPrice
        data.selectBeforeGoodsDiscountAmount = totalMarketPrice
        data.selectDiscountAmount = discountLastReducePrice
        // The full-giving progress uses the whole discounted total of selected goods, not only the
        // part taking part in full reductions.
        if (data.fullGiving != null) {
            //更新满赠活动
            data.fullGiving!!.currentAmount = totalPrice
        }


    }


    /**
     * 获得当前折扣
     */
    fun getCurrentFullDiscountsWithSelect(fullList: List<FullDiscounts>, select_in_full_discount_amount: Double): FullDiscounts? {
        var idx = 0
        for (index in fullList.indices) {
            val full = fullList[index].fullAmount
            if (select_in_full_discount_amount >= full) {
                idx = index
            }
        }
        if (fullList.size > 0) {
            if (idx == fullList.size - 1) {
                return fullList[idx]
            } else {
                val fullConpon = fullList[idx]
                if (idx <= fullList.size - 1) {
                    fullConpon.higherDiscount = fullList[idx + 1]
                }
                return fullConpon
            }
        }
        return null
    }

    /**
     * True when no goods in any shop has isSelected 0, failed shops included; an empty cart also
     * returns true.
     */
    fun shopCareAllcheck(): Boolean {
        if (shopCartAdapters!!.data != null) {
            for (data in shopCartAdapters!!.data!!) {
                for (good in data.goodsCarGoodsList) {
                    if (good.isSelected == 0) {
                        return false
                    }
                }

            }
        }
        return true
    }

    /**
     * True when at least one shop has its shop-level select flag set; single goods selections are
     * not checked.
     */
    private fun checkData(): Boolean {
        if (shopCartAdapters!!.data != null) {
            for (data in shopCartAdapters!!.data!!) {
                if (data.isSelect) {
                    return true
                }
            }
        }
        return false
    }

    /**
     * Opens the gift picker over the shop row at two thirds of screen height, dimming the activity
     * window until dismissal. The height is divided before multiplying, so 1921 pixels gives 640×2
     * = 1280.
     */
    private fun showPopupWindow(contentView: View?, fullgiving: FullGiving, position: Int) {

        val popupLayout = LayoutInflater.from(context).inflate(R.layout.gift_popwindow_layout, null)
        val popupWindow = PopupWindow(context)
        popupWindow.width = ViewGroup.LayoutParams.MATCH_PARENT
        popupWindow.height = ScreenUtils.getScreenHeight(mActivity) / 3 * 2
        popupWindow.contentView = popupLayout
        popupWindow.isOutsideTouchable = true
        popupWindow.isFocusable = false
        val dw = ColorDrawable(0x99000000.toInt())
        popupWindow.setBackgroundDrawable(dw)
        setBackGroudalpha(0.5f)
        val xListView = popupLayout.findViewById<XRecyclerView>(R.id.gift_recyclerview)
        xListView.layoutManager = LinearLayoutManager(context)
        val selectedText = popupLayout.findViewById<TextView>(R.id.selected_text)
        val selectNum = getSelectNum(fullgiving.gifts)
        selectedText.text = "已选择" + selectNum + "件"

        // The adapter receives the allowed gift count and the selected-count label.
        val giftAdapter = GiftGoodsAdapter(context, fullgiving.gifts, fullgiving.quantity, selectedText)

        xListView.adapter = giftAdapter
        xListView.setLoadingMoreEnabled(false) //禁止加载更多


        val mPopupContentLayout = popupLayout.findViewById<LinearLayout>(R.id.popup_content_layout)
        val closeImg = popupLayout.findViewById<ImageView>(R.id.pop_close_img)
        val maxFiftsText = popupLayout.findViewById<TextView>(R.id.max_fifts_text)
        maxFiftsText.text = "(最多可选" + fullgiving.quantity + "件)"
        closeImg.setOnClickListener(PopupCloseListener(popupWindow))
        mPopupContentLayout.setOnClickListener(PopupCancelListener(popupWindow))

        // A null anchor means the row is not on screen, so a toast is shown instead of the popup.
        if (contentView != null) {
            popupWindow.showAtLocation(contentView, Gravity.BOTTOM, 0, 0)

        } else {
            ToastUtil.toast("没有显示")
        }
        val sb = StringBuffer()
        // Confirm matches each picked adapter item by id against the shop's gifts, marks those as
        // selected, stores their ids with a trailing comma under giftId and makes them the shop's
        // currentGifts; picking ids 5 and 8 stores "5,8,".
        popupLayout.findViewById<View>(R.id.btn_gift_ok).setOnClickListener {
            var giftId = ""

            val mGifts = ArrayList<Gifts>()

            if (giftAdapter.Datas != null && giftAdapter.Datas.size > 0) {
                for (i in giftAdapter.Datas.indices) {
                    if (giftAdapter.Datas[i].isSelect) {

                        if (shopCartAdapters!!.getItem(position)!!.fullGiving != null) {
                            for (gift in shopCartAdapters!!.getItem(position)!!.fullGiving!!.gifts) {
                                if (giftAdapter.Datas[i].id == gift.id) {
                                    gift.isSelect = true
                                    mGifts.add(gift)
                                    sb.append(gift.id).append(",")
                                }

                            }
                        }
                    }
                }
                giftId = sb.toString()
                SPUtil.putString("giftId", giftId)
                XLog.i("giftId---", giftId)
                shopCartAdapters!!.getItem(position)!!.fullGiving!!.currentGifts = mGifts

            }
            shopCartAdapters!!.notifyItemChanged(position)
            if (popupWindow.isShowing) {
                popupWindow.dismiss()
            }
        }
        popupWindow.setOnDismissListener { setBackGroudalpha(1.0f) }
    }

    /**
     * Counts gifts already flagged as selected so the label shows the earlier choice when the
     * popup reopens; null or empty lists count as 0.
     */
    private fun getSelectNum(datas: List<Gifts>?): Int {
        if (datas==null || datas.size==0){
            return 0
        }
        var selectNum = 0
        for (data in datas) {
            if (data.isSelect) {
                selectNum = selectNum + 1
            }

        }
        return selectNum
    }

    /**
     * Sets the host activity window's alpha: 0.5 while the gift popup is open, 1.0 once it is
     * dismissed.
     */
    private fun setBackGroudalpha(bg: Float) {
        //获得当前窗体对象
        val window = mActivity.window
        //改变透明度
        val lp = window.attributes
        lp.alpha = bg
        window.attributes = lp

    }


    /**
     * Pull-to-refresh reloads the cart when logged in, or only recommendations otherwise; likeData
     * then ends the refresh for logged-out users.
     */
    private fun initClick() {
        mSmartRefreshLayout.setOnRefreshListener {
            if (CommonUtil.isLogin())
                mPresenter.getMyShopCart()
            else
                mPresenter.getLikeData()
        }
        // Logged-out users are sent to login. Entering edit mode enables delete and move when
        // select-all is on or anything is selected, and swaps the checkout bar for the edit bar;
        // leaving swaps back.
        edit_txt.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                if (!CommonUtil.isLogin()) {
                    RouteUserUtils.loginActivity("", 3, "").navigation()

                } else {

                    if (isEditing) {
                        isEditing = false
                        edit_txt.text = getString(R.string.common_edit)
                        group_jiesuan.visibility = View.VISIBLE
                        rl_all.visibility = View.GONE

                        setPrice()
                    } else {
                        isEditing = true
                        edit_txt.text = getString(R.string.common_complete)
                        if (cb_all.isChecked || checkAllData()) {
                            bt_delect.isClickable = true
                            bt_move.isClickable = true
                        } else {
                            bt_delect.isClickable = false
                            bt_move.isClickable = false
                        }
                        //隐藏结算并显示移入收藏夹和删除
                        group_jiesuan.visibility = View.GONE
                        rl_all.visibility = View.VISIBLE

                        setPrice()
                    }
                }
            }
        }
        )
        iv_back.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                mActivity?.finish()
            }

        }
        )
        rl_message.setOnClickListener(MessageClickListener)

        cb_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //点击全选/反选：
                checkAll()
            }

        }
        )
        // Tapping the label flips the checkbox by hand, then runs the same select-all logic as
        // tapping the box.
        tv_all.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                cb_all.isChecked = !cb_all.isChecked
                checkAll()
            }

        }
        )
        // Collects the article id and cart type of every selected goods in every shop, failed ones
        // included; with nothing selected it shows a toast and sends no request.
        bt_move.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                //移动到收藏夹
                val collectionsBody = CollectionsBody()

                val paramlist = ArrayList<Paramlist>()
                shopCartAdapters!!.data.forEach { shopCartGoods ->
                    shopCartGoods.goodsCarGoodsList.forEach { shopCartBody ->
                        if (shopCartBody.isSelected == 1) {
                            val param = Paramlist()
                            param.articleId = shopCartBody.articleID.toString()
                            param.fromTypeStr = shopCartGoods.cartEnum
                            paramlist.add(param)
                        }
                    }
                }

                if (paramlist.size == 0) {
                    ToastUtil.toast("您还未选择商品")
                    XLog.e("ShopCartFragment", "cachedata is null")
                    return
                } else {
                    collectionsBody.paramlist = paramlist
                    collectionsBody.sessionId = CommonUtil.getSessionId()
                    mPresenter.addToFavo(collectionsBody)
                }


            }

        }
        )
        bt_delect.setOnClickListener(DeleteClickListener(this))
        // Builds one order group per shop from selected goods, skipping shops whose isFailure is
        // 1, and records their cart lines for removal. goodsPrice takes the market price,
        // realPrice the sell price and the gift list is sent empty. Any exception is logged and
        // the tap ends silently.
        bt_jiesuan.setOnClickListener(object : View.OnClickListener {
            override fun onClick(v: View?) {
                try {
                    if (shopCartAdapters?.data == null) {
                        throw NullPointerException()
                    } else {
                        if (shopCartAdapters!!.data!!.size > 0) {
                            var allNumer = 0
                            val selectedGoods = SelectedGoods()
                            val info = ArrayList<MyGoodsOrderData>()
                            val list = ArrayList<Gifts>()
                            val cartBody = DeleteShopCartBody()
                            val bodyList = ArrayList<ShopCartBody>()
                            for (shops in shopCartAdapters!!.data) {
                                val shopdata = MyGoodsOrderData()
                                val lists = ArrayList<OrderGoodsList>()
                                allNumer = 0
                                shopdata.sellerID = shops.shopID
                                shopdata.sellerName = shops.shopName
                                for (good in shops.goodsCarGoodsList) {
                                    if (good.isSelected == 1 && (shops.isFailure == null || shops.isFailure!!.toInt() != 1)) {
                                        val orderGoods = OrderGoodsList()
                                        orderGoods.goodsId = good.goodsID
                                        orderGoods.orderGoodsId = good.articleID
                                        //订单原始价格
                                        orderGoods.goodsPrice = good.marketPrice
                                        //优惠处理后 实际价格
                                        orderGoods.realPrice = good.sellPrice

                                        orderGoods.quantity = good.quantity
                                        orderGoods.specText = good.specText
                                        orderGoods.imgUrl = good.imgUrl
                                        orderGoods.goodsTitle = good.title
                                        if (EmptyUtils.isNotEmpty(good.pointActivity)) {
                                            orderGoods.isPointActivity = good.pointActivity!!.isJoinPoint
                                        }


                                        allNumer += good.quantity
                                        lists.add(orderGoods)
                                        val body = ShopCartBody()
                                        body.cartId = good.id
                                        body.cartEnum = shops.cartEnum
                                        bodyList.add(body)
                                        cartBody.list = bodyList
                                    }
                                }
                                shopdata.orderType = shops.cartEnum
                                // allNumer is reset per shop, so each shop's total counts only
                                // its own selected quantities.
                                shopdata.total = allNumer
                                shopdata.orderGoodsList = lists
                                // Shops with no selected goods are left out, so an empty info list
                                // means nothing valid was selected.
                                if (shopdata.orderGoodsList.size > 0) {
                                    info.add(shopdata)
                                }
                            }



                            if (info.size > 0) {
                                selectedGoods.info = info
                                val intent = Intent(mActivity, OrderCreateActivity::class.java)
                                intent.putExtra("cartBody", cartBody)//删除集合
                                intent.putExtra("da", selectedGoods)
                                intent.putExtra("isCart", 1)
                                intent.putExtra("addrId", 0)
                                intent.putExtra("GiftList", list)
                                intent.putExtra("isShoppingCartFrom", false)
                                startActivity(intent)
                            } else {
                                ToastUtil.toast("请选择结算订单")
                            }
                        } else {
                            ToastUtil.toast("购物车空空如也，先去添加吧")
                        }

                    }

                } catch (e: Exception) {
                    XLog.i("ShopCartFragment", e.message)
                    return
                }

            }
        }
        )
    }

    /**
     * Gathers cart lines to delete: any type other than "1" takes selected lines only, and nothing
     * is sent when none match.
     */
    fun deleteCart(type: String) {
        val bodyList = ArrayList<ShopCartBody>()
        val deleteBody = DeleteShopCartBody()
        for (shop in shopCartAdapters!!.data) {
            if (type == "1") {
                if (shop.isFailure != null && shop.isFailure!!.toInt() == 1) {
                    for (good in shop.goodsCarGoodsList) {
                        val cartBody = ShopCartBody()
                        cartBody.cartEnum = shop.cartEnum
                        cartBody.cartId = good.id
                        bodyList.add(cartBody)
                    }
                } else {
                    for (good in shop.goodsCarGoodsList) {
                        if (good.isSelected == 1) {
                            val cartBody = ShopCartBody()
                            cartBody.cartEnum = shop.cartEnum
                            cartBody.cartId = good.id
                            bodyList.add(cartBody)
                        }
                    }
                }
            } else {
                for (good in shop.goodsCarGoodsList) {
                    if (good.isSelected == 1) {
                        val cartBody = ShopCartBody()
                        cartBody.cartEnum = shop.cartEnum
                        cartBody.cartId = good.id
                        bodyList.add(cartBody)
                    }
                }
            }
        }
        if (bodyList.size == 0) {
            ToastUtil.toast("请选择商品")
        } else {
            deleteBody.list = bodyList
            mPresenter.deleteFromCart(deleteBody)
        }
    }

    /**
     * Throws when the adapter or its data is null. Otherwise true when any shop is selected or any
     * goods is selected; an empty list gives false.
     */
    private fun checkAllData(): Boolean {
        val data = shopCartAdapters?.data ?: throw NullPointerException()
        return if (data.size > 0) {
            if (shopCartAdapters?.data == null) {
                throw NullPointerException()
            } else {
                var flag = false
                for (shop in shopCartAdapters!!.data) {
                    if (shop.isSelect) {
                        flag = true
                        break
                    }
                    if (shop.goodsCarGoodsList != null && shop.goodsCarGoodsList.size > 0) {
                        for (good in shop.goodsCarGoodsList) {
                            if (good.isSelected == 1) {
                                flag = true
                                break
                            }
                        }
                    }
                }
                flag
            }
        } else {
            false
        }
    }

    /**
     * Select-all drops the per-id memory and sets cache to all or none, then sets every shop and
     * goods the same way and recomputes return-coupon tiers before redrawing.
     */
    private fun checkAll() {//全选
        //持久化操作
        cache_ids.clear()
        cache = if (cb_all.isChecked) TypeAll(1) else TypeNone(0)
        shopCartAdapters!!.data.forEach { shopCartGoods ->
            shopCartGoods.isSelect = cb_all.isChecked
            shopCartGoods.goodsCarGoodsList.forEach { g ->
                g.isSelected = if (shopCartGoods.isSelect) 1 else 0
            }
            showFree(shopCartGoods)

        }

        bt_delect.setBackgroundColor(resources.getColor(if (cb_all.isChecked) R.color.Crimson else R.color.CCCCCC))
        bt_delect.isClickable = cb_all.isChecked
        bt_move.setBackgroundColor(resources.getColor(if (cb_all.isChecked) R.color.ffad47 else R.color.CCCCCC))
        bt_move.isClickable = cb_all.isChecked
        shopCartAdapters!!.notifyDataSetChanged()

        setPrice()
    }

    /**
     * Runs on the main thread for each unread-count event; a positive count is shown on the
     * message badge, zero or below hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unReadMsgNum(unRead: UnReadMsgEvent) {


        if (unRead.unRead > 0) {


            tv_message_dian.text = unRead.unRead.toString()
            tv_message_dian.visibility = View.VISIBLE
        } else {
            tv_message_dian.visibility = View.GONE
        }


    }


}
