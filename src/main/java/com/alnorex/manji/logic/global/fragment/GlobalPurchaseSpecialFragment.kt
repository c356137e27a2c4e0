/*
 * Shows a list of special-offer goods for one configure type and lets the user add an item to the
 * cart, either directly or through a spec-picking bottom dialog. onViewCreated asks the presenter
 * for the list, and showGlobalSpecialListResult fills the adapter, whose rows parse each item's
 * JSON extra info on every bind. Tapping a row's add button asks the presenter for that article's
 * spec info, which comes back in showWareSpaceResult. With exactly one goods entry it is added at
 * quantity 1 at once; with more, setSpcData builds testData, then showDalog1 lets spec chips
 * choose goodsId and a quantity before showAddShopCartResult reports success. The fields testData,
 * mWareSpecInfo, goodsID and goodsId are shared across these steps, so setSpcData must run before
 * showDalog1.
 */
package com.alnorex.manji.logic.global.fragment

import android.app.AlertDialog
import android.graphics.Paint
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.support.v7.widget.RecyclerView
import android.util.Log
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.EditText
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.global.empty.GlobalGoodsEmpty
import com.alnorex.manji.logic.global.empty.GlobalSpecialData
import com.alnorex.manji.logic.global.empty.Templatecontents
import com.alnorex.manji.logic.global.injection.component.DaggerGlobalPurchaseComponent
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseSpecialPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseSpecialView
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.alnorex.manji.utils.AppJumpUtil
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.CornersTransform
import com.kotlin.base.widgets.DividerItemDecoration

import java.util.concurrent.TimeUnit

import kotlinx.android.synthetic.main.fragment_global_purchase_special.*

import org.greenrobot.eventbus.EventBus

class GlobalPurchaseSpecialFragment : BaseMvpFragment<GlobalPurchaseSpecialPresenter>(), GlobalPurchaseSpecialView {

    /**
     * Rebuilt by setSpcData for each multi-goods spec result. It holds the stock map keyed by each
     * goods' specIDs string and the attribute groups in spec order. Being lateinit, it must be set
     * before showDalog1 or its click listeners read it.
     */
    private lateinit var testData: ProductModel

    /**
     * The presenter is injected first and then given this view. Any presenter call made before
     * this runs would have no view to report back to.
     */
    override fun injectComponent() {
        DaggerGlobalPurchaseComponent.builder().activityComponent(activityComponent)
            .build().inject(this)
        mPresenter.mView = this
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_global_purchase_special, container, false)
    }
    val adapter =
        object : BaseQuickAdapter<Templatecontents, BaseViewHolder>(R.layout.item_global_full_screen_content){
            // Runs on every bind, so the JSON is parsed again and new click subscriptions are
            // added to the same views each time a row is reused.
            override fun convert(helper: BaseViewHolder?, item: Templatecontents?) {
                if (helper != null && item != null) {
                    val bean = Gson().fromJson(item.contentAdditionalInformation,GlobalGoodsEmpty::class.java)
                    GlideUtils.display(requests, bean.img, helper.getView(R.id.mIvIcon))
                    helper.setText(R.id.mTvTitle,bean.title)
                    // A null price is not formatted, so the field gets null text.
                    helper.setText(R.id.mTvNewPrices,bean.sellPrice?.let { formatMoneySimplyShow(it) })
                    helper.getView<TextView>(R.id.mTvOldPrices).text = bean.marketPrice?.let { formatMoneySimplyShow(it) }
                    helper.getView<TextView>(R.id.mTvOldPrices).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    // The strike-through market price is hidden when it equals the sell price, for
                    // example both 9.9. INVISIBLE keeps its space, so the row layout does not
                    // shift.
                    if(bean.sellPrice == bean.marketPrice){
                        helper.getView<TextView>(R.id.mTvOldPrices).visibility = View.INVISIBLE
                    }else{
                        helper.getView<TextView>(R.id.mTvOldPrices).visibility = View.VISIBLE
                    }
                    // throttleFirst lets the first click in each 2-second window through and drops
                    // the rest, so a double tap opens the route once.
                    RxView.clicks(helper.itemView)
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe {
                            AppJumpUtil.getInstance().AppJump(item.contentAPPRoute)

                        }
                    RxView.clicks(helper.getView(R.id.mTvAddCard))
                        .throttleFirst(2, TimeUnit.SECONDS)
                        .subscribe {
                            // The answer arrives in showWareSpaceResult together with this
                            // articleId, which is later sent with the cart request.
                            mPresenter.wareSpace(bean.articelId)
                        }
                }
            }
        }
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Falls back to 0 when there are no arguments or the key is absent.
        mPresenter.querySpecialGoods(arguments?.getInt("configureType") ?: 0)
        mRcvGlobalSpecial.addItemDecoration(DividerItemDecoration(0, 1, resources.getColor(R.color.color_divider)))

        mRcvGlobalSpecial.layoutManager = LinearLayoutManager(activity)
        mRcvGlobalSpecial.adapter = adapter
        // The footer is assigned here and read by showGlobalSpecialListResult when results arrive.
        footer = View.inflate(activity,R.layout.footer_exclusive_recommend,null)
        footer.findViewById<TextView>(R.id.tvDesc).text = "人家是有底线的"
        // This back-to-top button is made visible only once list data arrives.
        RxView.clicks(mIvBackUp)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe {
                mRcvGlobalSpecial.smoothScrollToPosition(0)
            }
    }

    override fun showGlobalSpecialListResult(result: GlobalSpecialData) {
        mIvBackUp.visibility = View.VISIBLE
        // Any earlier footer is removed before the current one is attached, so only one footer
        // is shown.
        adapter.setNewData(result.templatecontentsList)
        adapter.removeAllFooterView()
        adapter.addFooterView(footer)
    }
    private lateinit var footer: View

    /**
     * Set only for results with more than one goods entry. setSpcData opens the dialog only when
     * this is non-null.
     */
    private var mWareSpecInfo: WareSpecInfo? = null

    /**
     * There are three outcomes. With no goods nothing happens. With one goods it is added at
     * quantity 1 and no dialog opens. With more, the first goods is preselected; for example, with
     * three goods, goodsID becomes goods[0].goodsID, and the dialog replays that selection.
     */
    override fun showWareSpaceResult(it: WareSpecInfo, articleId: Long) {
        if (it.goods.isNotEmpty()) {
            if (it.goods.size == 1) {
                mPresenter.addShopCart(AddCartParameter(articleId = articleId, goodsId = it.goods[0].goodsID, quantity = 1))

            } else {
                mWareSpecInfo = it
                if (it.goods.isNotEmpty()) {
                    goodsID = it.goods[0].goodsID
                }
                setSpcData(it, articleId)
            }

        }
    }

    /**
     * The posted event lets other screens refresh their cart count.
     */
    override fun showAddShopCartResult() {
        EventBus.getDefault().post(CartNumModifyEvent(true, false))
        ToastUtil.cartToast()
    }
    /**
     * goodsID is the goods preselected by showWareSpaceResult and is matched at the end of
     * showDalog1. goodsId is the goods currently chosen in the dialog, and -1 blocks the confirm
     * button.
     */
    var goodsID : Long = 0
    var goodsId: Long = -1

    /**
     * Converts the spec info into testData. Stocks are keyed by each goods' specIDs string.
     * Attribute members carry their group's index i, which the click listener later uses to index
     * spec for the group label.
     */
    fun setSpcData(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        testData = ProductModel()
        val goods = activityGuigeInfo.goods
        val spec = activityGuigeInfo.spec
        if (goods != null && goods.isNotEmpty()) {
            for (i in 0 until goods.size) {
                testData.productStocks.put(
                    goods[i].specIDs,
                    BaseSkuModel(
                        goods[i].sellPrice,
                        goods[i].stockQuantity,
                        goods[i].goodsNo,
                        goods[i].goodsID
                    )
                )
            }
        }
        if (spec != null && spec.isNotEmpty()) {
            for (i in spec.indices) {
                val group = ProductModel.AttributesEntity()
                group.name = spec[i].string
                val specDetails = spec[i].`object`
                for (j in specDetails.indices) {
                    // Each member gets its group index, its spec id (which becomes its
                    // attributeMemberId), its label and its image.
                    group.attributeMembers.add(
                        j,
                        ProductModel.AttributesEntity.AttributeMembersEntity(
                            i,
                            specDetails[j].int,
                            specDetails[j].string,
                            specDetails[j].image
                        )
                    )
                }
                testData.attributes.add(i, group)
            }
        }
        // Only opens the dialog when showWareSpaceResult stored mWareSpecInfo.
        mWareSpecInfo?.let { showDalog1(it,articleId) }
    }

    /**
     * Builds and shows the bottom dialog for choosing a spec and quantity. It fills one chip grid
     * per attribute group and wires selection callbacks that resolve the chosen goodsId. It then
     * replays the preselected goods so the dialog opens with a choice already made.
     */
    private fun showDalog1(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        val mUiData = UiData()

        val alertDialog = AlertDialog.Builder(activity, R.style.GoodsSpecDialog).create()
        // The window content is set after show(), once the dialog's window exists.
        alertDialog.show()
        val window = alertDialog.window!!
        window.setContentView(R.layout.dialog_newshopcar)
        window.setGravity(Gravity.BOTTOM) //显示在底部
        window.setWindowAnimations(R.style.mystyle) //添加动画
        val width: Int = ScreenUtils.getScreenWidth(context!!)
        // Two thirds of the screen height; for example, 1920 px gives a dialog 1280 px tall.
        val height: Int = ScreenUtils.getScreenHeight(context!!) * 2 / 3
        window.setLayout(width, height)

        val selectStr = window.findViewById<View>(R.id.tv_select) as TextView
        val sure = window.findViewById<View>(R.id.buy_sure) as Button
        val Dkuncun = window.findViewById<View>(R.id.tv_kucun) as TextView
        val Dprice = window.findViewById<View>(R.id.tv_price) as TextView
        val pic_size = window.findViewById<View>(R.id.pic_size) as ImageView
        val guanbi = window.findViewById<View>(R.id.iv_guanbi) as ImageView

        val bt_reduce = window.findViewById<View>(R.id.bt_reduce) as ImageView
        val bt_add = window.findViewById<View>(R.id.bt_add) as ImageView
        val tv_shopNum = window.findViewById<View>(R.id.tv_shopNum) as EditText

        bt_reduce.setOnClickListener {
            // An empty or non-numeric quantity falls back to 1.
            var count = tv_shopNum.text.toString().trim().toIntOrNull() ?: 1
            // The quantity never drops below 1 through this button.
            if (count <= 1) {
                ToastUtil.toast("不能再少了")
                return@setOnClickListener
            }
            tv_shopNum.setText((count - 1).toString() + "")
        }

        bt_add.setOnClickListener {
            var count = tv_shopNum.text.toString().trim().toIntOrNull() ?: 1
            // Caps the quantity at 99; at 99 the tap does nothing.
            if (count >= 99) {
                return@setOnClickListener
            }
            tv_shopNum.setText((count + 1).toString() + "")
        }

        sure.setOnClickListener {
            // goodsId stays -1 until the selected members match a stock key or the preselection
            // replay sets it.
            if (goodsId == -1L) {
                ToastUtil.toast("请选择规格")
                return@setOnClickListener
            } else {

                val strNum: String = tv_shopNum.text.toString().trim()
                // An empty quantity field, or 0, falls back to 1 when adding to the cart.
                val int: Int = strNum.ifEmpty {
                    "1"
                }.toInt().coerceAtLeast(1)
                mPresenter.addShopCart(AddCartParameter(articleId = articleId, goodsId = goodsId, quantity = int))
                alertDialog.dismiss()
            }
        }
        guanbi.setOnClickListener {
            alertDialog.dismiss()
        }

        val speclist = window.findViewById<View>(R.id.ll_list) as LinearLayout
        // The header image starts as the first member image of the first spec group; a null spec
        // list or object list throws here.
        GlideUtils.display(requests, activityGuigeInfo.spec!![0].`object`!![0].image, pic_size)
        mUiData.adapters.clear()
        // One group view with a 4-column chip grid is added per attribute. The adapters are kept
        // in mUiData.adapters in group order, matching the group indices stored in the members.
        for (i in 0 until testData.attributes.size) {
            val viewList =
                layoutInflater.inflate(R.layout.bottom_sheet_group, null)
            val test = viewList.findViewById<View>(R.id.tv_title) as TextView
            val test05 = viewList.findViewById<View>(R.id.recycler_bottom) as RecyclerView
            val skuAdapter =
                SkuAdapter(activity, testData.attributes[i].attributeMembers)
            test.text = testData.attributes[i].name
            mUiData.adapters.add(skuAdapter)
            val gridLayoutManager = GridLayoutManager(activity, 4)
            test05.layoutManager = gridLayoutManager
            test05.adapter = skuAdapter
            speclist.addView(viewList)
        }
        // The result map is looked up below by member id strings, and its values carry a stock
        // count.
        mUiData.result = Sku.skuCollection(testData.productStocks)
        for (k in mUiData.result.keys) {
            Log.d("SKU Result", "key = $k value = " + mUiData.result[k])
        }

        for (adapter in mUiData.adapters) {
            // Every adapter shares mUiData, so a selection in one group is seen through
            // selectedEntities when any callback runs.
            val listener: ItemClickListener = object : ItemClickListener(activity, adapter, mUiData) {
                override fun onClickListener(mUiData: UiData) {
                    val AttributesEntityListsAll = mUiData.selectedEntities
                    var strSpc = ""
                    var selectSpc = ""
                    // This reset means confirm is blocked unless the new selection exactly matches
                    // a stock key.
                    goodsId = -1
                    for (i in AttributesEntityListsAll.indices) {
                        requests.load(AttributesEntityListsAll[0].image).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(CornersTransform(context, 10))
                            .error(R.drawable.ic_default)
                            .placeholder(R.drawable.image_loading)
                            .into(pic_size)
                        // Ids are joined with commas, and the trailing comma is cut at the
                        // substring step; members 12 and 34 give "12,34". A match against
                        // productStocks keys needs this order to equal the goods' specIDs order.
                        strSpc += AttributesEntityListsAll[i].attributeMemberId.toString() + ","
                        // attributeGroupId indexes the spec list to get the group label, giving
                        // text like "Color:Red" followed by two tabs.
                        selectSpc = selectSpc +
                                (mWareSpecInfo?.spec?.get(
                                    AttributesEntityListsAll[i].attributeGroupId
                                )?.string + ":" + AttributesEntityListsAll[i].name) + "\t" + "\t"
                    }
                    var isstate = false
                    // An empty id string means no member is selected in any group.
                    if (strSpc != "") {
                        selectStr.text = selectSpc
                        // The selection label is posted on the EventBus as a plain String.
                        EventBus.getDefault().post(selectSpc)
                        strSpc = strSpc.substring(0, strSpc.length - 1)
                        for (key in testData.productStocks.keys) {
                            if (strSpc == key) {
                                isstate = true
                                val baseSkuModel = testData.productStocks[key]
                                Dprice.text = java.lang.String.format("%.2f", baseSkuModel?.price)
                                Dkuncun.text = baseSkuModel?.stock.toString() + "件"
                                if (strSpc.contains(key)) {
                                    goodsId = baseSkuModel?.goodsID!!
                                }
                            }
                        }
                        // If no goods has exactly these ids, stock shows 0 and the price falls
                        // back to the first goods' sell price, with the first spec image.
                        if (!isstate) {
                            Dkuncun.text = "0" + "件"
                            Dprice.text = "" + java.lang.String.format("%.2f", activityGuigeInfo.goods?.get(0)?.sellPrice!!)
                            requests.load(activityGuigeInfo.spec!![0].`object`!![0].image).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(CornersTransform(context, 10))
                                .error(R.drawable.ic_default)
                                .placeholder(R.drawable.image_loading)
                                .into(pic_size)
                        }
                    } else {
                        // With nothing selected, the label, stock, price and image return to their
                        // defaults.
                        selectStr.text = "请选择商品规格"
                        Dkuncun.text = "0" + "件"
                        Dprice.text = "" + java.lang.String.format("%.2f", activityGuigeInfo.goods?.get(0)?.sellPrice!!)
                        requests.load(activityGuigeInfo.spec!![0].`object`!![0].image).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .transform(CornersTransform(context, 10))
                            .error(R.drawable.ic_default)
                            .placeholder(R.drawable.image_loading)
                            .into(pic_size)

                    }
                }
            }
            adapter.setOnClickListener(listener)
        }

        // Replays the preselection by finding the goods whose id equals goodsID. Its stock, price,
        // id and spec text are shown before the user taps anything.
        for (i in 0 until activityGuigeInfo.goods?.size!!) {
            if (goodsID == activityGuigeInfo.goods[i].goodsID) {

                Dkuncun.text = "" + activityGuigeInfo.goods[i]?.stockQuantity.toString() + "件"
                Dprice.text = "" + activityGuigeInfo.goods[i]?.sellPrice
                goodsId = activityGuigeInfo.goods[i]?.goodsID!!
                // dropLastWhile removes trailing empty parts, so "Red,L," becomes ["Red", "L"] and
                // gives no extra tabs.
                val guige = activityGuigeInfo.goods[i].specText.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var selStr = ""
                for (j in guige.indices) {
                    selStr = "$selStr${guige[j]}\t\t"
                }
                selectStr.text = selStr

                // Members whose id is absent from the result map, or whose stock is 0 or less, get
                // status 2 in both cases.
                for (k in 0 until mUiData.adapters.size) {
                    val adapter = mUiData.adapters[k]
                    for (n in adapter.attributeMembersEntities) {
                        if (mUiData.result[n.attributeMemberId.toString()] == null){
                            n.status = 2
                        } else if (mUiData.result[n.attributeMemberId.toString()]?.stock!! <= 0) {
                            n.status = 2
                        }
                    }
                }
                val attributes = testData.attributes
                if (attributes != null && attributes.size >= 1) {

                    for (adapter in mUiData.adapters) {
                        val onItemClickListener = adapter.onItemClickListener
                        // currentAdapter is pointed at this adapter before its clicks are
                        // replayed, so each replayed index refers to this group's members.
                        onItemClickListener.currentAdapter = adapter
                        val attributeMembersEntities = adapter.attributeMembersEntities
                        for (j in attributeMembersEntities.indices) {
                            val attributeMembersEntity = attributeMembersEntities[j]
                            // specIDs is split on commas and matched by whole id. Every hit
                            // replays a click, which
                            // selects the member in that adapter as if the user tapped it.
                            if (activityGuigeInfo.goods[i].specIDs.split(",").contains(attributeMembersEntity.attributeMemberId.toString())) {
                                onItemClickListener.onItemClickListener(j)
                            }
                        }
                    }
                }
            }
        }
    }
}
