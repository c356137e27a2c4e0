/*
 * Shows a paged list of recommended goods and lets the user add one to the cart, using a
 * two-column grid when the "type" argument is "home" and a divided single-column list when it is
 * "hot". onViewCreated asks the presenter for page 1, and showGlobalBottomRecommendResult either
 * replaces or appends the rows and turns load-more on only after a full page. A tap on an item's
 * cart button asks the presenter for spec data, which arrives in showWareSpaceResult. An item with
 * one goods entry is added at once; otherwise setSpcData fills testData and showDalog1 opens a
 * bottom dialog. The dialog's spec clicks set goodsId, which the confirm button passes to
 * addShopCart.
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
import com.alnorex.manji.R
import com.alnorex.manji.api.commodities.shoppingCart.AddCartParameter
import com.alnorex.manji.event.CartNumModifyEvent
import com.alnorex.manji.logic.global.empty.GlobalRecommend
import com.alnorex.manji.logic.global.injection.component.DaggerGlobalPurchaseComponent
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseRecommendPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseRecommendView
import com.alnorex.manji.ui.Skulib.BaseSkuModel
import com.alnorex.manji.ui.Skulib.ItemClickListener
import com.alnorex.manji.ui.Skulib.ProductModel
import com.alnorex.manji.ui.Skulib.Sku
import com.alnorex.manji.ui.Skulib.SkuAdapter
import com.alnorex.manji.ui.Skulib.UiData
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.data.protocol.response.commodities.WareSpecInfo
import com.kotlin.base.data.protocol.response.commodities.WareSpecWareInfo
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.router.RouteGoodsUtils
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.widgets.CornersTransform
import com.kotlin.base.widgets.DividerItemDecoration
import com.kotlin.base.widgets.GridSpacingItemDecoration
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import java.util.concurrent.TimeUnit
import kotlinx.android.synthetic.main.fragment_luxury.*
import org.greenrobot.eventbus.EventBus

/**
 * 奢侈品 : 精选推荐 、首页推荐
 */
class GlobalPurchaseRecommendFragment : BaseMvpFragment<GlobalPurchaseRecommendPresenter>(), GlobalPurchaseRecommendView {

    /**
     * Pull-to-refresh is switched off in onViewCreated, so this layout is used only for load-more
     * paging.
     */
    private lateinit var mSmartRefreshLayout: SmartRefreshLayout
    /**
     * Inflated once in onViewCreated and attached to the active adapter whenever a page shorter
     * than pageSize arrives, marking the end of the list.
     */
    private lateinit var footer: View
    /**
     * Spec data of the multi-spec item the dialog is built for; setSpcData opens the dialog only
     * while it is non-null, and the click handler reads group names from it.
     */
    private var mWareSpecInfo: WareSpecInfo? = null
    /**
     * Rebuilt by every setSpcData call before showDalog1 reads it, so the dialog always sees the
     * latest item's stock map and spec groups.
     */
    private lateinit var testData: ProductModel
    /**
     * Starts at 1 and is raised before each load-more request; nothing here resets it.
     */
    private var pageNum = 1
    /**
     * Also the page-complete threshold: only a result of exactly this many rows enables load-more.
     */
    private var pageSize = 10
    /**
     * Set to the first goods entry of a multi-spec item; showDalog1 uses it to pre-fill price,
     * stock and selection. It is separate from goodsId declared further down.
     */
    var goodsID: Long = 0
    /**
     * Grid adapter used for the "home" type; each cell shows image, title, price and a
     * struck-through market price.
     */
    val adapter = object : BaseQuickAdapter<GlobalRecommend, BaseViewHolder>(R.layout.item_luxury_goods) {
        override fun convert(helper: BaseViewHolder?, item: GlobalRecommend?) {
            helper?.let {
                item?.let {
                    GlideUtils.display(requests, it.img, helper.getView(R.id.mGoodsImageView))
                    helper
                        .setText(R.id.mGoodsNameView, it.title)
                        .setText(R.id.mGoodsMoneyView, it.price?.let { formatMoneySimplyShow(it) })
                        .setText(R.id.mGoodsOldMoney, it.marketPrice?.let { formatMoneySimplyShow(it) }).getView<TextView>(R.id.mGoodsOldMoney).paint.flags =
                        Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                    // When both prices are equal the old price is hidden; INVISIBLE keeps its
                    // space, so cells in the grid keep the same height.
                    if (it.price == it.marketPrice) {
                        helper.getView<TextView>(R.id.mGoodsOldMoney).visibility = View.INVISIBLE
                    } else {
                        helper.getView<TextView>(R.id.mGoodsOldMoney).visibility = View.VISIBLE
                    }
                    helper.getView<ImageView>(R.id.mIvAddCart).visibility = View.VISIBLE
                    // throttleFirst lets only the first click in any 2-second window through, so
                    // quick repeated taps start a single spec request.
                    RxView.clicks(helper.getView<ImageView>(R.id.mIvAddCart)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                        // The presenter answers through showWareSpaceResult, which picks between
                        // adding directly and opening the spec dialog.
                        mPresenter.wareSpace(item.iD)
                    }

                }
            }

        }
    }

    /**
     * 热销商品列表适配器
     */
    private val contentAdapter =
        object : BaseQuickAdapter<GlobalRecommend, BaseViewHolder>(R.layout.item_global_full_screen_content) {
            // Binds a row of the "hot" list; same fields as the grid cell, but the cart trigger is
            // the mTvAddCard view.
            override fun convert(helper: BaseViewHolder?, item: GlobalRecommend?) {
                helper?.let {
                    item?.let {
                        GlideUtils.display(requests, it.img, helper.getView(R.id.mIvIcon))
                        helper.setText(R.id.mTvTitle, it.title)
                            .setText(R.id.mTvNewPrices, it.price?.let { formatMoneySimplyShow(it) })
                            .setText(R.id.mTvOldPrices, it.marketPrice?.let { formatMoneySimplyShow(it) })
                            .getView<TextView>(R.id.mTvOldPrices).paintFlags = Paint.STRIKE_THRU_TEXT_FLAG or Paint.ANTI_ALIAS_FLAG
                        if (it.price == it.marketPrice) {
                            helper.getView<TextView>(R.id.mTvOldPrices).visibility = View.INVISIBLE
                        } else {
                            helper.getView<TextView>(R.id.mTvOldPrices).visibility = View.VISIBLE
                        }
                        RxView.clicks(helper.getView<View>(R.id.mTvAddCard)).throttleFirst(2, TimeUnit.SECONDS).subscribe {
                            // Same spec request as the grid adapter, throttled to one per 2
                            // seconds.
                            mPresenter.wareSpace(item.iD)
                        }
                    }
                }
            }
        }

    /**
     * The "type" string decides the layout; a value other than "home" or "hot" leaves the
     * RecyclerView with no layout manager or adapter.
     */
    companion object {
        fun getInstance(categoryIds: String, type: String): GlobalPurchaseRecommendFragment {
            val fragment = GlobalPurchaseRecommendFragment()
            val bundle = Bundle()
            bundle.putString("categoryIds", categoryIds)
            bundle.putString("type", type) // hot，home
            fragment.arguments = bundle
            return fragment
        }
    }


    override fun injectComponent() {
        DaggerGlobalPurchaseComponent.builder().activityComponent(activityComponent).build().inject(this)
        // The presenter's view is assigned right after injection so its callbacks reach this
        // fragment; it must run before any mPresenter call.
        mPresenter.mView = this
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.fragment_luxury, container, false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        footer = View.inflate(activity, R.layout.footer_exclusive_recommend, null)
        footer.findViewById<TextView>(R.id.tvDesc).text = "人家是有底线的"
        mSmartRefreshLayout = view.findViewById(R.id.mSmartRefreshLayout)
        mSmartRefreshLayout.setEnableRefresh(false)
        // A missing argument falls back to an empty string, which is sent to the presenter as is.
        var categoryIds = arguments?.getString("categoryIds") ?: ""
        // 全球精选首页 和 热销商品列表复用页面
        mPresenter.queryWorldWideRecommend(pageNum, pageSize, categoryIds, false)
        if (arguments?.getString("type") == "home") {
            // 全球精选首页复用
            mRecyclerView.addItemDecoration(GridSpacingItemDecoration(2, 20, true))
            mRecyclerView.layoutManager = GridLayoutManager((mActivity), 2)
            mRecyclerView.adapter = adapter
        } else if (arguments?.getString("type") == "hot") {
            // 热销商品 页面复用
            mRecyclerView.addItemDecoration(DividerItemDecoration(0, 1, resources.getColor(R.color.color_divider)))
            mRecyclerView.layoutManager = LinearLayoutManager(mActivity)
            mRecyclerView.adapter = contentAdapter
        }

        // Each load-more raises pageNum first, so with pageSize 10 the second request asks for
        // page 2, rows 11 to 20.
        mSmartRefreshLayout.setOnLoadMoreListener {
            pageNum++
            // 加载更多
            categoryIds = arguments?.getString("categoryIds") ?: ""
            mPresenter.queryWorldWideRecommend(pageNum, pageSize, categoryIds, true)
        }
        // Taps on a row open the goods detail screen for that row's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val bean = (adapter.data[position] as GlobalRecommend)
            RouteGoodsUtils.goodsDetailActivity(bean.iD).navigation()
        }

        //点击事件
        contentAdapter.setOnItemClickListener { adapter, view, position ->
            val bean = (adapter.data[position] as GlobalRecommend)
            RouteGoodsUtils.goodsDetailActivity(bean.iD).navigation()
        }
    }

    /**
     * Example with pageSize 10: a result of 10 rows enables load-more; a result of 7 attaches the
     * footer and disables it. Independently, load=true ends the loading animation and appends,
     * while load=false replaces the list.
     */
    override fun showGlobalBottomRecommendResult(result: List<GlobalRecommend>, load: Boolean) {
        if (result.size == pageSize) {
            // 支持加载更多
            mSmartRefreshLayout.setEnableLoadMore(true)
        } else {
            // Any type other than "home" attaches the footer to the list adapter.
            if (arguments?.getString("type") == "home") {
                // 全球精选首页复用
                adapter.addFooterView(footer)
            } else {
                // 热销商品 页面复用
                contentAdapter.addFooterView(footer)
            }

            mSmartRefreshLayout.setEnableLoadMore(false)
        }
        if (load) {
            mSmartRefreshLayout.finishLoadMore()
            if (arguments?.getString("type") == "home") {
                // 全球精选首页复用
                adapter.addData(result)
            } else if (arguments?.getString("type") == "hot") {
                // 热销商品 页面复用
                contentAdapter.addData(result)
            }

        } else {
            // 全球精选和 热销商品
            if (arguments?.getString("type") == "home") {
                // 全球精选首页复用
                adapter.setNewData(result)
            } else {
                // 热销商品 页面复用
                contentAdapter.setNewData(result)
            }
        }

    }

    /**
     *  判断商品规格 多规格 加入购物车，单规格直接加入购物车
     */
    override fun showWareSpaceResult(info: WareSpecInfo, articleId: Long) {
        // An empty goods list does nothing: no cart call and no dialog.
        if (info.goods.isNotEmpty()) {
            // A single goods entry needs no spec choice, so one unit is added straight away.
            if (info.goods.size == 1) {
                mPresenter.addShopCart(AddCartParameter(goodsId = info.goods[0].goodsID, quantity = 1, articleId = articleId))
            } else {
                //多规格
                mWareSpecInfo = info
                if (info.goods.isNotEmpty()) {
                    goodsID = info.goods[0].goodsID//更改选中的商品记录
                }
                // Only the multi-spec path stores mWareSpecInfo, which setSpcData requires before
                // it opens the dialog.
                setSpcData(info, articleId)
            }

        }

    }

    /**
     * 商品加入购物车成功
     */
    override fun showAddShopCartResult() {
        //事件标识
        EventBus.getDefault().post(CartNumModifyEvent(true, false))
        // Runs after the event is posted, so listeners can update the cart count before the toast
        // shows.
        ToastUtil.cartToast()
    }

    /**
     * The goods chosen in the dialog; -1 means no complete spec combination is selected, and
     * confirm refuses to add while it is -1.
     */
    var goodsId: Long = -1

    /**
     * Turns the server spec data into a ProductModel: a stock map keyed by spec id strings and an
     * ordered list of spec groups, then opens the dialog.
     */
    fun setSpcData(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        testData = ProductModel()
        val mGoodslist: List<WareSpecWareInfo>? = activityGuigeInfo.goods
        val spec = activityGuigeInfo.spec
        //商品规格组合列表
        if (mGoodslist != null && mGoodslist.isNotEmpty()) {
            for (i in mGoodslist.indices) {
                // The key is the goods' specIDs string, for example "12,30"; the click handler
                // later rebuilds the same comma-joined form from the selected members to find
                // price and stock.
                testData.productStocks.put(mGoodslist[i].specIDs, BaseSkuModel(mGoodslist[i].sellPrice, mGoodslist[i].stockQuantity, mGoodslist[i].goodsNo, mGoodslist[i].goodsID))
            }
        }
        //规格分组列表
        if (spec != null && spec.isNotEmpty()) {
            for (i in spec.indices) {
                val entity = ProductModel.AttributesEntity()
                entity.name = spec[i].string
                val detailGuiges = spec[i].`object`
                for (j in detailGuiges.indices) {
                    // Each member records its group index i, which the click handler uses to look
                    // up the group name in mWareSpecInfo.spec.
                    entity.attributeMembers.add(j, ProductModel.AttributesEntity.AttributeMembersEntity(i, detailGuiges[j].int, detailGuiges[j].string, detailGuiges[j].image))
                }
                testData.attributes.add(i, entity)
            }
        }
        mWareSpecInfo?.let {
            showDalog1(it, articleId)
        }
    }

    private fun showDalog1(activityGuigeInfo: WareSpecInfo, articleId: Long) {
        val mUiData = UiData()
        // show() runs before setContentView so the custom layout set next is what the dialog
        // window displays.
        val dialog: AlertDialog = AlertDialog.Builder(activity, R.style.GoodsSpecDialog).create()
        dialog.show()
        val window = dialog.window
        window!!.setContentView(R.layout.dialog_newshopcar)
        window.setGravity(Gravity.BOTTOM)
        window.setWindowAnimations(R.style.mystyle)
        // Full screen width and two thirds of its height; on a 1920-pixel-tall screen the dialog
        // is 1280 pixels tall.
        window.setLayout(ScreenUtils.getScreenWidth(context!!), (ScreenUtils.getScreenHeight(context!!) * 2 / 3))
        val selectStr = window.findViewById<TextView>(R.id.tv_select)
        val sure = window.findViewById<Button>(R.id.buy_sure)
        val Dkuncun = window.findViewById<TextView>(R.id.tv_kucun)
        val Dprice = window.findViewById<TextView>(R.id.tv_price)
        val pic_size = window.findViewById<ImageView>(R.id.pic_size)
        val guanbi = window.findViewById<ImageView>(R.id.iv_guanbi)
        val bt_reduce = window.findViewById<ImageView>(R.id.bt_reduce)//减少按钮
        val bt_add = window.findViewById<ImageView>(R.id.bt_add)//增加按钮
        val tv_shopNum = window.findViewById<EditText>(R.id.tv_shopNum)//数量
        // An empty or non-numeric quantity counts as 1, and 1 is the floor: pressing minus there
        // only shows a toast.
        bt_reduce.setOnClickListener {
            // 数量为空时按 1 处理
            var i = (tv_shopNum.text.toString().trim()).toIntOrNull() ?: 1
            if (i <= 1) {
                ToastUtil.toast("不能再少了")
                return@setOnClickListener
            }
            i--
            tv_shopNum.setText("" + i.toString())
        }
        // The plus button stops at 99; from 99 it leaves the quantity unchanged.
        bt_add.setOnClickListener {
            var i = (tv_shopNum.text.toString().trim()).toIntOrNull() ?: 1
            if (i >= 99) {
                return@setOnClickListener
            }
            i++
            tv_shopNum.setText("" + i.toString())
        }
        sure.setOnClickListener {
            if (goodsId == -1L) {
                ToastUtil.toast("请选择规格")
                return@setOnClickListener
            }
            var numStr = tv_shopNum.text.toString().trim()
            if (numStr.isEmpty()) {
                numStr = "1"
            }
            // Quantities below 1 are raised to 1, so an entered "0" sends 1.
            val num = numStr.toInt().coerceAtLeast(1)
            mPresenter.addShopCart(AddCartParameter(goodsId = goodsId, quantity = num, articleId = articleId))
            dialog.dismiss()
        }
        guanbi.setOnClickListener { dialog.dismiss() }
        val speclist = window.findViewById<LinearLayout>(R.id.ll_list)
        // The header image starts as the first member of the first spec group.
        GlideUtils.display(requests, (activityGuigeInfo.spec[0].`object`[0].image), pic_size)
        // Cleared so the list holds exactly one adapter per spec group of this dialog, in group
        // order.
        mUiData.adapters.clear()
        // Each spec group gets a titled section with a four-column grid of its members.
        for (i in 0 until testData.attributes.size) { //遍历每一个规格组
            val viewList = layoutInflater.inflate(R.layout.bottom_sheet_group, null)
            val tvTitle = viewList.findViewById<TextView>(R.id.tv_title)
            val recyclerViewBottom = viewList.findViewById<RecyclerView>(R.id.recycler_bottom)
            val skuAdapter = SkuAdapter(activity, testData.attributes[i].attributeMembers)
            tvTitle.text = testData.attributes[i].name
            mUiData.adapters.add(skuAdapter)
            val gridLayoutManager = GridLayoutManager(activity, 4)
            recyclerViewBottom.layoutManager = gridLayoutManager
            recyclerViewBottom.adapter = skuAdapter
            speclist.addView(viewList)
        }
        // The resulting map is later read by single member id to mark members that are missing or
        // out of stock.
        mUiData.result = Sku.skuCollection(testData.productStocks)
        for (key in mUiData.result.keys) {
            Log.d("SKU Result", "key = " + key + " value = " + mUiData.result[key])
        }
        for (adapter in mUiData.adapters) {
            adapter.setOnClickListener(object : ItemClickListener(activity, adapter, mUiData) {
                override fun onClickListener(mUiData: UiData) {
                    // Cleared on every click so that only an exact match with a stock key sets a
                    // goods id again.
                    goodsId = -1
                    val selectedEntities = mUiData.selectedEntities
                    var strSpc = ""
                    var selectSpc = ""
                    // Builds strSpc as member ids each followed by a comma, for example "12,30,",
                    // and selectSpc as group:name labels; the header image is set from the first
                    // selected member.
                    for (i in selectedEntities.indices) {
                        requests.load(selectedEntities[0].image).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).transform(CornersTransform(context, 10))
                            .error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(pic_size)
                        strSpc = strSpc + selectedEntities[i].attributeMemberId + ","
                        selectSpc = selectSpc + mWareSpecInfo?.spec?.get(selectedEntities[i].attributeGroupId)?.string + ":" + selectedEntities[i].name + "\t" + "\t"
                    }
                    var isstate = false
                    if (strSpc != "") {
                        selectStr.text = selectSpc
                        EventBus.getDefault().post(selectSpc)
                        // Drops the trailing comma, turning "12,30," into "12,30" so it can equal
                        // a productStocks key built from specIDs.
                        val substring = strSpc.substring(0, strSpc.length - 1)
                        val productStocks = testData.productStocks
                        for (key1 in productStocks.keys) {
                            if (substring == key1) {
                                isstate = true
                                val baseSkuModel = productStocks[key1] //获取相应的库存和价格信息对象
                                // Price is shown with two decimals, for example 59.5 becomes
                                // "59.50".
                                Dprice.setText(String.format("%.2f", baseSkuModel?.price).toString() + "")
                                Dkuncun.text = baseSkuModel?.stock.toString() + "件"
                                if (strSpc.contains(key1)) {
                                    goodsId = baseSkuModel?.goodsID!!
                                }
                            }
                        }
                        // A selection with no matching stock key shows zero stock, the first
                        // goods' price and the default spec image, and goodsId stays -1.
                        if (!isstate) {
                            Dkuncun.text = "0件"
                            Dprice.setText(String.format("%.2f", activityGuigeInfo.goods[0].sellPrice).toString() + "")
                            requests.load(activityGuigeInfo.spec[0].`object`[0].image).centerCrop()
                                .diskCacheStrategy(DiskCacheStrategy.ALL).transform(CornersTransform(context, 10))
                                .error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(pic_size)
                        }
                    } else {
                        // With nothing selected the dialog returns to its prompt and default
                        // price, stock and image.
                        selectStr.text = "请选择商品规格"
                        Dkuncun.text = "0件"
                        Dprice.setText(String.format("%.2f", activityGuigeInfo.goods[0].sellPrice).toString() + "")
                        requests.load(activityGuigeInfo.spec[0].`object`[0].image).centerCrop()
                            .diskCacheStrategy(DiskCacheStrategy.ALL).transform(CornersTransform(context, 10))
                            .error(R.drawable.ic_default).placeholder(R.drawable.image_loading).into(pic_size)
                    }
                }
            })
        }
        // Pre-fills the dialog for the goods whose id equals goodsID, which showWareSpaceResult
        // sets to the first goods entry.
        val len: Int = activityGuigeInfo.goods.size
        for (x in 0 until len) {
            //回显价格库存等相关数据
            if (goodsID == activityGuigeInfo.goods[x].goodsID) {
                Dkuncun.setText("" + activityGuigeInfo.goods[x].stockQuantity + "件")
                Dprice.setText("" + activityGuigeInfo.goods[x].sellPrice)
                goodsId = activityGuigeInfo.goods[x].goodsID
                // specText is split on commas, trailing empty parts are dropped, and the parts are
                // joined with two tabs as the selected-spec label.
                val guige = activityGuigeInfo.goods[x].specText.split(",".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()
                var selStr = ""
                for (i in guige.indices) {
                    selStr = selStr + guige[i] + "\t" + "\t"
                }
                selectStr.setText(selStr) //回显已选择规格名称
                for (i in mUiData.adapters.indices) {
                    for (entity in mUiData.adapters[i].attributeMembersEntities) {
                        // Members with no entry in the result map or with stock at or below zero
                        // get status 2 before the simulated clicks below run.
                        if (mUiData.result[entity.attributeMemberId.toString()] == null || mUiData.result[entity.attributeMemberId.toString()]!!.stock <= 0) {
                            entity.status = 2 //设置已选规格和可选规格变变色，回显规格相应的选中状态
                        }
                    }
                }
                if (testData.attributes != null && testData.attributes.size >= 1) {
                    for (adapter in mUiData.adapters) {
                        val onItemClickListener = adapter.onItemClickListener
                        // Points the listener at this adapter so the simulated click below acts on
                        // the right group.
                        onItemClickListener.currentAdapter = adapter
                        val attributeMembersEntities = adapter.attributeMembersEntities
                        for (itemIndex in attributeMembersEntities.indices) {
                            val attributeMembersEntity = attributeMembersEntities[itemIndex]
                            // Simulates a tap on every member whose id appears in the pre-selected
                            // specIDs string, which runs the click handler above and sets goodsId
                            // again. The string is split on commas and each id is compared whole.
                            if (activityGuigeInfo.goods[x].specIDs.split(",").contains(attributeMembersEntity.attributeMemberId.toString())) {
                                onItemClickListener.onItemClickListener(itemIndex)
                            }
                        }
                    }
                }
            }
        }
    }


}
