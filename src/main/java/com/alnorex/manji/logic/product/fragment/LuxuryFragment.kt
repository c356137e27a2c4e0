/*
 * Shows a two-column grid of luxury goods for one home template entry, loading it page by page
 * through the presenter, and lets the user add any item to the cart. getData takes the list id
 * from the template's JSON extra data, and onDataResult either replaces or appends the returned
 * page. Tapping an item's cart icon asks the presenter for its spec info. showWareSpaceResult adds
 * a single-variant item at once; otherwise setSpcData builds stock and option data and showDalog1
 * opens a picker, where the chosen options set goodsId before confirm adds that variant.
 */
package com.alnorex.manji.logic.product.fragment

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.os.Bundle
import android.support.v7.widget.GridLayoutManager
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
import com.google.gson.JsonObject
import com.alnorex.manji.R
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.logic.product.injection.component.DaggerGoodsComponent
import com.alnorex.manji.logic.product.presenter.LuxuryFragmentPresenter
import com.alnorex.manji.logic.product.presenter.view.LuxuryFragmentView
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideApp
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.commodities.WareSpecSpecDetailInfo
import com.kotlin.base.data.protocol.response.commodities.WareSpecSpecInfo
import com.kotlin.base.data.protocol.response.commodities.WareSpecWareInfo
import com.kotlin.base.data.protocol.response.home.recommendation.LuxuryGood
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.BaseRefreshLoadMoreListener
import com.kotlin.base.widgets.CornersTransform
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshLayout

import java.util.concurrent.TimeUnit

import org.greenrobot.eventbus.EventBus

class LuxuryFragment : BaseMvpFragment<LuxuryFragmentPresenter>(), LuxuryFragmentView {

    /**
     * Template entry passed in through getInstance; getData needs it for every page request, so it
     * must be set before the first load in onViewCreated.
     */
    private var mTemplateContent: TemplateContent? = null

    private lateinit var mSmartRefreshLayout: SmartRefreshLayout

    /**
     * "No more data" view appended below the list whenever a page shows the list has ended.
     */
    private lateinit var footer: View
    /**
     * Spec info of the item whose picker is open; setSpcData shows the dialog only when this is
     * set.
     */
    private var mWareSpecInfo: WareSpecInfo? = null
    /**
     * Default variant to preselect in the picker, always the first entry of goods as set in
     * showWareSpaceResult; this is a different field from goodsId.
     */
    private var goodsID: Long = 0

    override fun injectComponent() {
        DaggerGoodsComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter reports back through LuxuryFragmentView, so it needs this view once
        // injection has run.
        mPresenter.mView = this
    }

    companion object {
        /**
         * The template travels as a Serializable under "data" and is read back in onViewCreated.
         */
        fun getInstance(data: TemplateContent?): LuxuryFragment {
            val fragment = LuxuryFragment()
            val bundle = Bundle()
            bundle.putSerializable("data", data)
            fragment.arguments = bundle
            return fragment
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.fragment_luxury, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        //接收传递过来的参数
        arguments?.let {
            // The cast assumes "data" holds a TemplateContent whenever arguments exist.
            mTemplateContent = it.getSerializable("data") as TemplateContent
        }
        footer = View.inflate(activity, R.layout.footer_exclusive_recommend, null)
        footer.findViewById<TextView>(R.id.tvDesc).text = "人家是有底线的"
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout)
        // Pull-to-refresh is off, so the user pages through the list with load-more.
        mSmartRefreshLayout.setEnableRefresh(false)
        mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : BaseRefreshLoadMoreListener() {
            override fun onRefresh(refreshLayout: RefreshLayout) {
                super.onRefresh(refreshLayout)
                // Both callbacks pass the listener's own mPageIndex; the load flag tells
                // onDataResult whether to append or replace.
                getData(false, mPageIndex)
            }

            override fun onLoadMore(refreshLayout: RefreshLayout) {
                super.onLoadMore(refreshLayout)
                getData(true, mPageIndex)
            }
        })
        // The first page is requested before the RecyclerView is set up; adapter is a property
        // that already exists, so an early result still has a target.
        getData(false, 1)

        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).addItemDecoration(GridSpacingItemDecoration(2, 20, true))
        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).layoutManager = GridLayoutManager(mActivity, 2)
        this.view!!.findViewById<RecyclerView>(R.id.mRecyclerView).adapter = adapter
        // Opens goods detail for the tapped item; a missing ID is sent as 0.
        adapter.setOnItemClickListener { _, _, position ->
            val item = adapter.getItem(position)
            item?.let {
                RouteGoodsUtils.goodsDetailActivity(it.ID ?: 0L).navigation()
            }
        }
    }

    private fun getData(load: Boolean, pageIndex: Int) {
        val gson = Gson()
        // contentAdditionalInformation must be a JSON object with a string "oldId", which the
        // presenter uses as the list id.
        val data: JsonObject = gson.fromJson(mTemplateContent?.contentAdditionalInformation, JsonObject::class.java)
        mPresenter.getData(data.get("oldId").asString, pageIndex, load)
    }

    override fun onDataResult(data: List<LuxuryGood>?, load: Boolean) {
        // A full page has exactly 10 items. Any other count, or null, is taken as the last page:
        // load-more is turned off and the footer is added. For example, 7 items turns paging off,
        // while 10 items leaves it on for the next request.
        if (data?.size != 10) {
            mSmartRefreshLayout.setEnableLoadMore(false)
            adapter.addFooterView(footer)
        } else {
            mSmartRefreshLayout.setEnableLoadMore(true)
        }
        // A load-more result ends the loading indicator and is appended; any other result replaces
        // the list.
        if (load) {
            //刷新加载
            mSmartRefreshLayout.finishLoadMore()
            data?.let { adapter.addData(it) }
        } else {
            adapter.setNewData(data)
        }
    }

    /**
     * Binds image, title and formatted price for each LuxuryGood, and wires up the cart icon on
     * each bound row.
     */
    private val adapter: BaseQuickAdapter<LuxuryGood, BaseViewHolder> = object : BaseQuickAdapter<LuxuryGood, BaseViewHolder>(R.layout.item_luxury_goods) {
        override fun convert(helper: BaseViewHolder?, item: LuxuryGood?) {
            if (helper != null && item != null) {
                GlideUtils.display(requests, item.img, helper.getView(R.id.mGoodsImageView))
                helper.setText(R.id.mGoodsNameView, item.title)
                        .setText(R.id.mGoodsMoneyView, item.price?.formatMoneySimplyShow())
                // throttleFirst lets one tap through per 2 seconds, so quick repeat taps don't
                // fire several spec requests.
                RxView.clicks(helper.getView(R.id.mIvAddCart)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                    mPresenter.wareSpace(item.ID ?: 0L)
                }
            }
        }
    }

    /**
     * Variant chosen in the open picker; -1 means no complete, known option combination, and
     * confirm refuses to add.
     */
    var goodsId = -1L
    override fun showWareSpaceResult(it: WareSpecInfo, articleId: Long) {
        // An empty goods list does nothing. A single variant is added straight to the cart with
        // quantity 1 and no dialog. Two or more open the picker with the first variant
        // preselected.
        if (it.goods.isNotEmpty()) {
            if (it.goods.size == 1) {
                mPresenter.addShopCart(AddCartParameter(articleId = articleId, goodsId = it.goods[0].goodsID, quantity = 1))
            } else {
                mWareSpecInfo = it
                if (it.goods.isNotEmpty())
                    goodsID = it.goods[0].goodsID
                setSpcData(it, articleId)
            }
        }
    }

    override fun showAddShopCartResult() {
        // 刷新购物车数量
        EventBus.getDefault().post(CartNumModifyEvent(true, false))
        ToastUtil.cartToast()
    }

    /**
     * Created again by each setSpcData call, so it always matches the dialog being built.
     */
    private lateinit var testData: ProductModel
    //构建规格组和库存数据
    fun setSpcData(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        testData = ProductModel()
        // productStocks maps each variant's specIDs string to its price, stock, goods number and
        // goodsID. The picker later looks up the joined ids of the selected options against these
        // keys.
        val list: List<WareSpecWareInfo>? = activityGuigeInfo.goods
        val spec: List<WareSpecSpecInfo>? = activityGuigeInfo.spec
        if (list != null && list.isNotEmpty()) {
            list.indices.forEach { i ->
                testData.productStocks.put(list[i].specIDs, BaseSkuModel(list[i].sellPrice, list[i].stockQuantity, list[i].goodsNo, list[i].goodsID))
            }
        }

        // Each spec becomes one attribute group, in the same order as spec. Every option records
        // its group index i, and the click handler uses that index to read the group name back
        // from spec.
        if (spec != null && spec.isNotEmpty()) {
            spec.indices.forEach { i ->
                val group = ProductModel.AttributesEntity()
                group.name = spec[i].string
                val details: List<WareSpecSpecDetailInfo> = spec[i].`object`
                details.indices.forEach { a ->
                    group.attributeMembers.add(a, ProductModel.AttributesEntity.AttributeMembersEntity(i, details[a].int, details[a].string, details[a].image))
                }
                // Inserting at index i keeps attributes in spec order, and the dialog builds one
                // row per group in this order.
                testData.attributes.add(i, group)
            }
        }

        // Runs only when showWareSpaceResult has stored the spec info just before this call.
        mWareSpecInfo?.let { showDalog1(it, articleId) }
    }

    //显示弹窗
    private fun showDalog1(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        // Holds one SkuAdapter per attribute group, plus the result map that Sku.skuCollection
        // builds from productStocks.
        val mUiData = UiData()
        val alertDialog = AlertDialog.Builder(activity, R.style.GoodsSpecDialog).create()
        alertDialog.show()
        val window = alertDialog.window!!
        window.setContentView(R.layout.dialog_newshopcar)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mystyle)
        // The dialog spans the full screen width and two thirds of its height, anchored to the
        // bottom.
        window.setLayout(ScreenUtils.getScreenWidth(this.context!!), ScreenUtils.getScreenHeight(this.context!!) * 2 / 3)
        val selectStr = window.findViewById(R.id.tv_select) as TextView
        val sure = window.findViewById(R.id.buy_sure) as Button
        val Dkuncun = window.findViewById(R.id.tv_kucun) as TextView
        val Dprice = window.findViewById(R.id.tv_price) as TextView
        val pic_size = window.findViewById(R.id.pic_size) as ImageView
        val guanbi = window.findViewById(R.id.iv_guanbi) as ImageView
        val bt_reduce = window.findViewById(R.id.bt_reduce) as ImageView
        val bt_add = window.findViewById(R.id.bt_add) as ImageView
        val tv_shopNum = window.findViewById(R.id.tv_shopNum) as EditText
        bt_reduce.setOnClickListener {
            // Blank or non-numeric input counts as 1. The minus button won't go below 1 and shows
            // a toast at that floor.
            var Dnum = tv_shopNum.text.toString().trim { it <= ' ' }.toIntOrNull() ?: 1
            if (Dnum == 1) {
                ToastUtil.toast("不能再少了")
            } else {
                Dnum--
                tv_shopNum.setText("" + Dnum.toString())
            }
        }
        bt_add.setOnClickListener {
            var Dnum = tv_shopNum.text.toString().trim { it <= ' ' }.toIntOrNull() ?: 1
            // The plus button stops at 99. Input already above 99 stays as it is.
            if (Dnum >= 99) {

            } else {
                Dnum++
                tv_shopNum.setText("" + Dnum.toString())
            }
        }
        sure.setOnClickListener {
            // Confirm works only after the chosen options resolve to a known variant; a blank
            // quantity is sent as 1.
            if (goodsId == -1L) {
                ToastUtil.toast("请选择规格")
                return@setOnClickListener
            }
            val first = tv_shopNum.text.toString().trim { it <= ' ' }
            val num = if (first.isEmpty()) "1".toInt() else first.toInt()
            mPresenter.addShopCart(AddCartParameter(articleId = articleId, goodsId = goodsId, quantity = num))
            alertDialog.dismiss()
        }

        guanbi.setOnClickListener { alertDialog.dismiss() }
        val speclist = window.findViewById(R.id.ll_list) as LinearLayout
        // The header image starts as the first option of the first spec group.
        GlideUtils.display(requests, activityGuigeInfo.spec[0].`object`[0].image, pic_size)
        mUiData.adapters.clear()
        // One titled row with a four-column option grid per attribute group; mUiData.adapters
        // keeps the same group order.
        for (i in 0 until testData.attributes.size) {
            val viewList = layoutInflater.inflate(R.layout.bottom_sheet_group, null)
            val tv_title = viewList.findViewById(R.id.tv_title) as TextView
            val recyclerView_Bottom = viewList.findViewById(R.id.recycler_bottom) as RecyclerView
            val sku = SkuAdapter(activity, testData.attributes[i].attributeMembers)
            tv_title.text = testData.attributes[i].name
            mUiData.adapters.add(sku)
            recyclerView_Bottom.layoutManager = GridLayoutManager(activity, 4)
            recyclerView_Bottom.adapter = sku
            speclist.addView(viewList)
        }
        // The map is keyed by option-id strings; the initial pass below reads single-id keys from
        // it to find out-of-stock options.
        mUiData.result = Sku.skuCollection(testData.productStocks)

        for (s in mUiData.result.keys) {
            Log.d("SKU Result", "key = $s value = ${mUiData.result[s]}")
        }
        for (adapter in mUiData.adapters) {
            // Runs after every option change. It rebuilds the selection summary and resolves
            // goodsId from the current selection.
            adapter.setOnClickListener(object : ItemClickListener(activity, adapter, mUiData) {
                @SuppressLint("SetTextI18n")
                override fun onClickListener(data: UiData) {
                    // Cleared first, so a selection that matches no variant leaves confirm
                    // disabled.
                    goodsId = -1L
                    var ss = ""
                    var selectText = ""
                    val entitys = data.selectedEntities
                    // For each selected option this adds its id plus a comma to ss, and
                    // "group:name" plus two tabs to selectText. Each pass loads the first selected
                    // option's image.
                    for (j in entitys.indices) {
                        GlideApp.with(context!!).load(entitys[0].image)
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(CornersTransform(context, 10))
                                .error(R.drawable.ic_default).placeholder(R.drawable.image_loading)
                                .into(pic_size)
                        ss += entitys[j].attributeMemberId.toString() + ","
                        selectText += mWareSpecInfo?.spec?.get(entitys[j].attributeGroupId)?.string + ":" + entitys[j].name + "\t" + "\t"
                    }
                    var isstate = false
                    // An empty ss means no option is selected.
                    if (ss != "") {
                        selectStr.text = selectText
                        // The summary text is also posted on the EventBus as a plain String.
                        EventBus.getDefault().post(selectText)
                        // Removes the trailing comma. For example, options 12 and 34 give ss
                        // "12,34," and key "12,34". The order of ids follows the selection list,
                        // so it must match the order used in specIDs.
                        val key = ss.substring(0, ss.length - 1)
                        val productStocks = testData.productStocks
                        // An exact key match shows that variant's price to two decimals and its
                        // stock, and sets goodsId. Since ss is key plus a comma, the contains
                        // check below holds whenever the keys match.
                        for (a in productStocks.keys) {
                            if (key == a) {
                                isstate = true
                                val baseSkuModel = productStocks[a]
                                Dprice.text = String.format("%.2f", baseSkuModel?.price) + ""
                                Dkuncun.text = "" + baseSkuModel?.stock.toString() + "件"
                                if (ss.contains(a)) {
                                    goodsId = baseSkuModel?.goodsID!!
                                }
                            }
                        }

                        // No variant for this combination: stock shows 0, the first variant's
                        // price and the default image are shown, and goodsId stays -1.
                        if (!isstate) {
                            Dkuncun.text = "0件"
                            Dprice.text = "" + String.format("%.2f", activityGuigeInfo.goods[0].sellPrice)
                            GlideApp.with(context!!).load(activityGuigeInfo.spec[0].`object`[0].image)
                                    .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                    .transform(CornersTransform(context, 10))
                                    .error(R.drawable.ic_default).placeholder(R.drawable.image_loading)
                                    .into(pic_size)
                        }
                    } else {
                        // With nothing selected, the prompt, zero stock, first variant price and
                        // default image come back.
                        selectStr.text = "请选择商品规格"
                        Dkuncun.text = "0件"
                        Dprice.text = "" + String.format("%.2f", activityGuigeInfo.goods[0].sellPrice)
                        GlideApp.with(context!!).load(activityGuigeInfo.spec[0].`object`[0].image)
                                .centerCrop().diskCacheStrategy(DiskCacheStrategy.ALL)
                                .transform(CornersTransform(context, 10))
                                .error(R.drawable.ic_default).placeholder(R.drawable.image_loading)
                                .into(pic_size)
                    }

                }

            })
        }
        //初始化
        for (i in activityGuigeInfo.goods.indices) {
            // Shows the default variant found through goodsID. Its price is shown unformatted
            // here, while later selections use two decimals.
            if (activityGuigeInfo.goods[i].goodsID == goodsID) {
                Dkuncun.text = activityGuigeInfo.goods[i].stockQuantity.toString() + "件"
                Dprice.text = "" + activityGuigeInfo.goods[i].sellPrice
                goodsId = activityGuigeInfo.goods[i].goodsID
                val specText = activityGuigeInfo.goods[i].specText
                // specText is split on commas, with trailing empty parts dropped, and shown with
                // two tabs between parts.
                val strings = specText.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var selStr = ""
                for (z in strings.indices) {
                    selStr += strings[z] + "\t" + "\t"
                }
                selectStr.text = selStr

                //根据库存规则显示结果
                for (mSkuAdapter in mUiData.adapters) {
                    for (entitys in mSkuAdapter.attributeMembersEntities) {
                        // An option is set to status 2 when the result map has no entry for its
                        // single id, or that entry has no stock.
                        if (mUiData.result[entitys.attributeMemberId.toString()] == null
                                || mUiData.result[entitys.attributeMemberId.toString()]!!.stock <= 0) {
                            entitys.status = 2
                        }
                    }
                }

                //初始化默认选择
                if (testData.attributes.size >= 1) {
                    for (mSkuAdapter in mUiData.adapters) {
                        val itemClickListener = mSkuAdapter.onItemClickListener
                        itemClickListener.currentAdapter = mSkuAdapter
                        val attributeMembersEntities = mSkuAdapter.attributeMembersEntities
                        for (j in attributeMembersEntities.indices) {
                            val entity = attributeMembersEntities[j]
                            if (activityGuigeInfo.goods[i].specIDs.split(",").contains(entity.attributeMemberId.toString())) {
                                itemClickListener.onItemClickListener(j)
                            }
                        }
                    }
                }
            }
        }
    }
}
