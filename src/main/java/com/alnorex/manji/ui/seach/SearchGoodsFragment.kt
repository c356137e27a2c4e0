/*
 * Shows product search results for a keyword, with sort tabs, a side filter dialog and a switch
 * between a one-column list and a two-column grid. On view creation it reads the search parameters
 * from the arguments. It then asks MyGoodsModel for filter options (request id 1) and the first
 * page of goods (request id 10), and both answers come back as JSON strings through
 * onBusinessResponse. The sort tabs, the filter dialog's confirm button, pull-to-refresh and
 * load-more all end in getData, which reads the shared fields key, currentOrder, screen,
 * pageIndex, menuId and pageSize, so those fields must be set before a refresh starts.
 * notifyRecycler puts each page into whichever of the two adapters is active, and
 * setRecyclerViewItemType copies the data across when the layout is switched.
 */
package com.alnorex.manji.ui.seach

import android.app.AlertDialog
import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.DefaultItemAnimator
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.view.animation.AnimationUtils
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ListView
import android.widget.RelativeLayout
import android.widget.TextView

import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.BaseViewHolder
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.adapter.FilterAdapter
import com.alnorex.manji.adapter.FilterAreaAdapter
import com.alnorex.manji.adapter.FilterquyuAdapter
import com.alnorex.manji.adapter.SearchGoodsAdapter
import com.alnorex.manji.adapter.SearchGoodsGridAdapter
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.FilterInfo
import com.alnorex.manji.entity.ScreenInfo
import com.alnorex.manji.entity.WareScreenInfo
import com.alnorex.manji.entity.search.SearchScreenData
import com.alnorex.manji.http.HttpUtil
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.logic.search.SearchGoodsData
import com.alnorex.manji.model.MyGoodsModel
import com.alnorex.manji.utils.AppJumpUtil
import com.alnorex.manji.views.CustomGridLayoutManager
import com.alnorex.manji.views.CustomLinearLayoutManager
import com.alnorex.manji.views.InScrollListView
import com.alnorex.manji.views.MyGridView
import com.kotlin.base.enumeration.SearchPageType
import com.kotlin.base.enumeration.SearchType
import com.kotlin.base.ui.fragment.BaseFragment
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewButtonOnClickListener
import com.kotlin.base.utils.setEmptyViewButtonText
import com.kotlin.base.utils.setEmptyViewButtonVisibility
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.kotlin.base.widgets.BaseRefreshLoadMoreListener
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState

import kotlinx.android.synthetic.main.fragment_search_goods.*

/**
 * 搜索商品fragment
 */
class SearchGoodsFragment : BaseFragment(),IBusinessResponseListener<String>, View.OnClickListener, FilterAreaAdapter.FilterAreaAdapterListener, FilterquyuAdapter.QuyuSelectListener {

    // Comma-separated category ids from the arguments. They are sent to WareScreen, and the first
    // time the filter dialog is built, the matching categoryList entries are marked as selected.
    private var categoryIds = ""
    private var tag = 0
    // Search keyword sent with every list request; it defaults to "" when the arguments lack it.
    private var key = ""
    // Price tab toggle: while true, the next tap on the price tab picks order 3; while false, it
    // picks order 4. Tapping the composite, sales or filter tab sets it back to true.
    private var isRise = true
    // JSON of the current filter selection, or "" for none. It is set from the "screen" argument,
    // rebuilt by sendJsonData, cleared by the reset button and passed to every getData call.
    private var screen = ""
    // Code of the delivery area picked in quyuOnClick, copied into ScreenInfo.sendArea; the reset
    // button empties it.
    private var SendArea = ""
    // Drives only the iv_change icon. It flips on the same tap as ItemTypeState, so the two always
    // hold opposite values.
    private var change_state: Boolean = false
    // Sent as navId; getData turns null into 0.
    private var menuId: Int? = 0
    private var model: MyGoodsModel?=null
    // true shows the linear list backed by mAdapter; false shows the two-column grid backed by
    // mGridAdapter. notifyRecycler and setRecyclerView both branch on it.
    private var ItemTypeState = true
    private var brandId = ""
    internal var isReset: Boolean = false
    // Whether the category grid in the filter dialog is expanded; the rl_fenlei header toggles it.
    internal var fenleiState: Boolean = false
    private var filterquyuAdapter: FilterquyuAdapter? = null
    internal var filterFenleiAdapter: FilterAdapter? = null
    internal var filterPinpaiAdapter: FilterAdapter? = null
    private var alertDialog: Dialog? = null
    internal var filterAdapter: FilterAdapter? = null
    internal var pinpaiState: Boolean = false
    // Receipt areas from the screen data, wrapped as FilterInfo. The list is only created when the
    // type list has at least one entry, so otherwise it stays null and the address section of the
    // dialog is hidden.
    private var ReceiptAreaList: MutableList<FilterInfo>? = null
    private var from: String? = null
    private var mSearchType: String? = null
    // Page type sent with every list request; it falls back to SearchPageType.DEFAULT when the
    // argument is absent.
    private var pageType = SearchPageType.DEFAULT.type
    // Requested page size. notifyRecycler compares each page against the literal 15, so the two
    // values must stay equal.
    private var pageSize = 15
    // 1-based page number. onRefresh sets it to 1 and onLoadMore increments it. notifyRecycler
    // shows the empty view only when page 1 comes back empty.
    private var pageIndex = 1
    // Loading dialog handed to WareList with each list request, and dismissed when the type 10
    // answer arrives.
    private var dialog: AlertDialog?=null
    // Set on both price fields in the dialog. It returns false, so the editor action is not
    // consumed and the field's default handling still runs.
    internal var listener: TextView.OnEditorActionListener = TextView.OnEditorActionListener { _, _, _ -> false }
    // A single empty view shared by both adapters. setRecyclerView detaches it from its current
    // container before the other adapter can take it.
    private lateinit var mEmptyView: View
    // Both adapters live for the whole fragment; switching layouts only swaps which one the
    // RecyclerView uses and copies the data between them.
    private val mAdapter = object : SearchGoodsAdapter() {}
    private var mGridAdapter: SearchGoodsGridAdapter = object : SearchGoodsGridAdapter() {}
    internal var screenDatas: WareScreenInfo.DatasBean? = null
    internal var filterAreaAdapter: FilterAreaAdapter? = null
    private var typeList: MutableList<FilterInfo>? = null
    // Set by onLoadMore and cleared once the next list answer arrives. For an empty answer it
    // decides between disabling load-more and hiding the host's back-to-top button.
    private var isLoadMore = false
    private var positionTag: Int = 0//记录瀑布流和条目样式切换滚动位置
    private lateinit var iv_change:ImageView
    private lateinit var iv_top:ImageView
    private lateinit var tv_quyu:TextView
    private lateinit var tv_address:TextView
    private lateinit var rl_right:LinearLayout
    private lateinit var floor_price:EditText
    private lateinit var  highest_price:EditText
    // One footer instance shared by both adapters. It is inflated with no parent, and any earlier
    // container is emptied before the footer is added again.
    lateinit var footer: View//自定义空条目

    //综合，销量，价格，筛选
    private lateinit var tv_zonghe: TextView
    private lateinit var tv_xiaoliang: TextView
    private lateinit var tv_jiage: TextView
    private lateinit var tv_saixuan: TextView
    private lateinit var rl_zonghe: RelativeLayout
    private lateinit var rl_xiaoliang: RelativeLayout
    private lateinit var rl_jiage: RelativeLayout
    private lateinit var rl_saixuan: RelativeLayout

    // Sort order sent as order: 0 until a tab is tapped, 1 for composite, 2 for sales, and 3 or 4
    // for the two price directions.
    private var currentOrder = 0



    // Whether the receipt-area list inside the filter dialog is expanded.
    private var isOpen: Boolean = false
    // Only inflates the layout. View lookups wait for initview, which runs from onViewCreated.
    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view: View = inflater.inflate(R.layout.fragment_search_goods, container, false)
        // Sets the host activity's window to pan instead of resize when the keyboard opens. This
        // change affects the whole activity, not just this fragment.
        mActivity!!.window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)
        return view
    }

    // Reads all search parameters before initview, because initview fires the first two requests
    // using them. Without arguments, every field keeps its default.
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val arguments = arguments
        if (arguments != null) {
            categoryIds = arguments.getString("categoryIds")
            tag = arguments.getInt("tag")
            key = arguments.getString("key", "")
            menuId = arguments.getInt("menuId", 0)
            from = arguments.getString("from")
            mSearchType = arguments.getString("searchType")
            brandId = arguments.getString("brandId")
            pageType = arguments.getInt("pageType", SearchPageType.DEFAULT.type)
            // The optional "screen" argument is a serializable SearchScreenData. It is turned into
            // JSON so the first list request already carries that filter.
            val screenData = arguments.getSerializable("screen")
            if (EmptyUtils.isNotEmpty(screenData)) {
                val SearchScreenData = screenData as SearchScreenData
                screen = Gson().toJson(screenData)
            }
        }
        // The "no more" footer is inflated with a null parent, so it stays detached until
        // notifyRecycler or setRecyclerView adds it to an adapter.
        footer = View.inflate(context, R.layout.footer_exclusive_recommend, null)
        val tvDesc = footer.findViewById<TextView>(R.id.tvDesc)
        tvDesc.setText("亲，没有更多宝贝呢")
        initview(view)
    }

    // Creates an instance with no arguments, so onViewCreated skips the argument block and every
    // search field keeps its default.
    companion object {
        fun newInstance(): SearchGoodsFragment {
            return SearchGoodsFragment()
        }
    }

    // Order matters here: model and dialog must exist before getData, which dereferences model
    // with !! and passes dialog on. mEmptyView must exist before initEmptyView writes its texts.
    private fun initview(view :View) {
        model = MyGoodsModel(context)
        dialog = SpotsDialog(context)
        iv_top = view.findViewById<ImageView>(R.id.iv_top);
        tv_zonghe=view.findViewById<TextView>(R.id.tv_zonghe);
        tv_xiaoliang=view.findViewById<TextView>(R.id.tv_xiaoliang);
        tv_jiage=view.findViewById<TextView>(R.id.tv_jiage);
        tv_saixuan=view.findViewById<TextView>(R.id.tv_saixuan);
        rl_zonghe=view.findViewById<RelativeLayout>(R.id.rl_zonghe);
        rl_zonghe.setOnClickListener(this)
        rl_xiaoliang=view.findViewById<RelativeLayout>(R.id.rl_xiaoliang);
        rl_xiaoliang.setOnClickListener(this)
        rl_jiage=view.findViewById<RelativeLayout>(R.id.rl_jiage);
        rl_jiage.setOnClickListener(this)
        rl_saixuan=view.findViewById<RelativeLayout>(R.id.rl_saixuan);

        rl_saixuan.setOnClickListener(this)


        // Built once against the host activity. initEmptyView fills its texts, and the adapters
        // only receive it later, through setEmptyView.
        mEmptyView = createEmptyView(mActivity!!, EmptyImageRes.Goods)
        initEmptyView()
        iv_change = view.findViewById(R.id.iv_change)
        iv_change.setOnClickListener(this)
        //初始化列表
        mRecyclerView.setItemAnimator(DefaultItemAnimator())
        // List and grid items open the same way: a non-empty articleUrl is handed to AppJumpUtil,
        // otherwise NewGoodsDetailActivity is started with the id as a Long plus image, title and
        // price, so the detail page can draw before it loads.
        mAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener{
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val data = adapter.getItem(position) as SearchGoodsData.WareInfo
                if (data.articleUrl.length > 0) {
                    AppJumpUtil.getInstance().AppJump(data.articleUrl)
                } else {
                    val intent = Intent(context, NewGoodsDetailActivity::class.java)
                    intent.putExtra("isCarryBaseData", true)
                    intent.putExtra("id", data.id.toLong())
                    intent.putExtra("img", data.img)
                    intent.putExtra("title", data.title)
                    intent.putExtra("price", data.price)
                    startActivity(intent)
                }
            }
        })
        mGridAdapter.setOnItemClickListener(object : BaseQuickAdapter.OnItemClickListener {
            override fun onItemClick(adapter: BaseQuickAdapter<Any, BaseViewHolder>, view: View, position: Int) {
                val data = adapter.getItem(position) as SearchGoodsData.WareInfo
                if (data.articleUrl.length > 0) {
                    AppJumpUtil.getInstance().AppJump(data.articleUrl)
                } else {
                    val intent = Intent(context, NewGoodsDetailActivity::class.java)
                    intent.putExtra("isCarryBaseData", true)
                    intent.putExtra("id", data.id.toLong())
                    intent.putExtra("img", data.img)
                    intent.putExtra("title", data.title)
                    intent.putExtra("price", data.price)
                    startActivity(intent)
                }
            }
        })
       // Request id 1 fetches the filter options, and its answer fills screenDatas. Until it
       // arrives with code 1, the filter tab opens nothing.
       model?.WareScreen(1, this, categoryIds, brandId, key, mSearchType, menuId)
        // The first page is requested with type 1; refresh and load-more pass 0 in the same slot.
        getData(key, currentOrder, screen, pageIndex, 1, menuId, pageSize)
       // The fragment-qualified screen makes the callbacks read the fragment's current filter
       // JSON, which sendJsonData or the reset button may have replaced since.
       mSmartRefreshLayout.setOnRefreshLoadMoreListener(object : BaseRefreshLoadMoreListener(){
           override fun onRefresh(refreshLayout: RefreshLayout) {
               super.onRefresh(refreshLayout)
               // A refresh always restarts at page 1, so notifyRecycler replaces the data instead
               // of appending.
               pageIndex = 1
               getData(key, currentOrder, this@SearchGoodsFragment.screen, pageIndex, 0, menuId, pageSize)
           }

           override fun onLoadMore(refreshLayout: RefreshLayout) {
               super.onLoadMore(refreshLayout)
               // pageIndex is bumped before the call, so page 1 followed by one load-more requests
               // page 2.
               isLoadMore = true
               pageIndex++
               getData(key, currentOrder, this@SearchGoodsFragment.screen, pageIndex, 0, menuId, pageSize)
           }
       })

        // Called with the default flag 0, so no empty view is attached yet; notifyRecycler
        // attaches it when page 1 comes back empty.
        setRecyclerView()
    }

    // For global and luxury searches, the empty view offers a button that widens the search. The
    // button switches mSearchType to DEFAULT before autoRefresh, so the refreshed request already
    // searches site-wide. Calling initEmptyView again then rewrites the text and hides the button.
    private fun initEmptyView() {
        if (mSearchType == SearchType.GLOBAL.type) {
            mEmptyView.setEmptyViewDescribeText("全球购频道内没有找到相关商品~")
            mEmptyView.setEmptyViewButtonText("试试全站搜索")
            mEmptyView.setEmptyViewButtonOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mSearchType = SearchType.DEFAULT.type
                    mSmartRefreshLayout.autoRefresh()
                    initEmptyView()
                }
            })
        }else if (mSearchType == SearchType.LUXURY.type) {
            mEmptyView.setEmptyViewDescribeText("奢侈品频道内没有找到相关商品~")
            mEmptyView.setEmptyViewButtonText("试试全站搜索")
            mEmptyView.setEmptyViewButtonOnClickListener(object : View.OnClickListener {
                override fun onClick(v: View?) {
                    mSearchType = SearchType.DEFAULT.type
                    mSmartRefreshLayout.autoRefresh()
                    initEmptyView()
                }
            })
        } else {
            // For any other search type there is nowhere wider to go, so the button is hidden.
            mEmptyView.setEmptyViewDescribeText("没有找到相关商品")
            mEmptyView.setEmptyViewButtonVisibility(View.GONE)
        }
    }
    // Each sort tab sets currentOrder and then triggers autoRefresh. The refresh listener reloads
    // page 1 with the new order, so the order must be set first.
    override fun onClick(v: View) {
        if (v.id==R.id.rl_zonghe){//综合
            if (currentOrder != 1) {
                currentOrder = 1
                }
            mSmartRefreshLayout.autoRefresh()
            // Leaving the price tab resets isRise, so the next price tap starts again at order 3.
            isRise = true
            //下面的箭头
            iv_top.setImageResource(R.mipmap.price_default_state)
            tv_zonghe.setTextColor(ContextCompat.getColor(context!!,R.color.imagepicker_black))
            tv_xiaoliang.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_jiage.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_saixuan.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))

        }else if (v.id==R.id.rl_xiaoliang){//销量
            if (currentOrder != 2) {
                currentOrder = 2
            }
            mSmartRefreshLayout.autoRefresh()
            isRise = true
            //下面的箭头
            iv_top.setImageResource(R.mipmap.price_default_state)
            tv_xiaoliang.setTextColor(ContextCompat.getColor(context!!,R.color.imagepicker_black))
            tv_zonghe.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_jiage.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_saixuan.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
        }else if (v.id==R.id.rl_jiage){//价格
            // The price tab alternates on each tap: with isRise true it sets order 3 and the
            // price_reverse icon, and the next tap sets order 4 and the price_order icon. For
            // example, price, price, price gives 3, 4, 3.
            if (isRise) {
                currentOrder = 3
                isRise = false
                iv_top.setImageResource(R.mipmap.price_reverse)
            } else {
                currentOrder = 4
                isRise = true
                iv_top.setImageResource(R.mipmap.price_order)
            }
            tv_jiage.setTextColor(ContextCompat.getColor(context!!,R.color.imagepicker_black))
            tv_xiaoliang.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_zonghe.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_saixuan.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            mSmartRefreshLayout.autoRefresh()
        }else if (v.id==R.id.rl_saixuan){//筛选
            isRise = true
            //下面的箭头
            iv_top.setImageResource(R.mipmap.price_default_state)
            tv_saixuan.setTextColor(ContextCompat.getColor(context!!,R.color.imagepicker_black))
            tv_xiaoliang.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_jiage.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            tv_zonghe.setTextColor(ContextCompat.getColor(context!!,R.color.qianhui))
            // Opens nothing until the type 1 answer has filled screenDatas.
            showPopupwindow()
        }else if (v.id==R.id.iv_change){//切换
            // Flips the icon, and setRecyclerViewItemType flips ItemTypeState and rebuilds the
            // RecyclerView with the other adapter.
            change_state = !change_state
            if (change_state){
                iv_change.setImageResource(R.mipmap.screen_list)
            }else{
                iv_change.setImageResource(R.mipmap.screen_waterfall)
            }
            setRecyclerViewItemType()
        }
    }

    /**
     * 设置Recycler滚到指定的位置
     */
    fun scrollToPosition(position: Int) {
        // Scrolls the RecyclerView to the given adapter position.
        mRecyclerView.scrollToPosition(position)
    }

    // Answers arrive keyed by the request id given to MyGoodsModel: 1 for the filter options from
    // WareScreen, 10 for a page of goods from WareList.
    override fun onBusinessResponse(result: String, type: Int) {
        when (type) {
            1 -> {
                val gson1 = Gson()
                val dataInfo1 = gson1.fromJson<WareScreenInfo>(result, WareScreenInfo::class.java)
                // Any code other than 1 leaves screenDatas and the derived lists as they were.
                if (dataInfo1.code == 1) {
                    //获取到筛选的数据
                    this.screenDatas = dataInfo1.datas
                    if (screenDatas != null) {
                        val typeList1 = this.screenDatas!!.typeList
                        if (typeList1 != null) {
                            // typeList and ReceiptAreaList are rebuilt only when there is at least
                            // one type. An empty type list therefore also leaves the receipt areas
                            // unset, even if the server sent some.
                            if (typeList1.size >= 1) {
                                this@SearchGoodsFragment.typeList = ArrayList()
                                this.ReceiptAreaList = ArrayList()
                                for (i in typeList1.indices) {
                                    val chrildType = FilterInfo()
                                    // Each string title is wrapped in a FilterInfo, so the same
                                    // FilterAdapter and FilterAreaAdapter can track isSelect on
                                    // it.
                                    chrildType.title = typeList1[i]!!
                                    this.typeList!!.add(chrildType)
                                }
                                val receiptAreaList = this.screenDatas!!.receiptAreaList
                                if (receiptAreaList != null) {
                                    for (i in receiptAreaList.indices) {
                                        val chrildType = FilterInfo()
                                        chrildType.title = receiptAreaList[i]!!
                                        this.ReceiptAreaList!!.add(chrildType)
                                    }
                                }
                            }
                        }
                    }
                }
            }

            10 -> {
                // Closes the loading dialog that getData handed to WareList.
                if (dialog!!.isShowing) {
                    dialog!!.dismiss()
                }
                val gson = Gson()
                val dataInfo = gson.fromJson<SearchGoodsData>(result, SearchGoodsData::class.java)
                // With no data array, the spinners are stopped and the current list is left as it
                // is.
                if (dataInfo.data == null) {
                    mSmartRefreshLayout.finishRefresh()
                    mSmartRefreshLayout.finishLoadMore()
                    return
                }
                var forecastList: List<SearchGoodsData.WareInfo>? = dataInfo.data
                // The page goes to notifyRecycler before the code is checked, so the adapter is
                // updated whatever the code is.
                notifyRecycler(forecastList!!)
                if (dataInfo.code == 1) {
                    // A non-empty page only clears the load-more flag; notifyRecycler has already
                    // decided on the footer and load-more.
                    if (forecastList.size != 0) {
                        if (isLoadMore) {
                            isLoadMore = false
                        }
                    } else {
                        mSmartRefreshLayout.finishLoadMore()
                        mSmartRefreshLayout.finishRefresh()
                        if (isLoadMore) {
                            isLoadMore = false
                            // An empty load-more page disables further loading.
                            mSmartRefreshLayout.setEnableLoadMore(false)
                        } else {
                            // An empty first page hides the host's back-to-top button when the
                            // host is ShopOrGoodsSearchActivity.
                            if (mActivity is ShopOrGoodsSearchActivity) {
                                val ivBackTop = (mActivity as ShopOrGoodsSearchActivity).ivBackTop
                                ivBackTop?.visibility = View.INVISIBLE
                            }
                        }
                    }
                }
            }
        }
    }


    // Every list request also carries the stored "AdCode" preference, or "" if none is saved, and
    // the shared loading dialog. A null navId is sent as 0.
    private fun getData(key: String, order: Int, screen: String, pageIndex: Int, type: Int, navId: Int?, pageSize: Int) {
        val adCode = SPUtil.getString("AdCode", "")
        model!!.WareList(10, this, key, order, screen, pageSize, pageIndex, type, navId ?: 0, adCode, mSearchType, pageType, dialog)

    }
    // The dialog and its adapters are built on the first tap only. Later taps just show the same
    // dialog, so the selections made earlier stay visible.
    private fun showPopupwindow() {
        if (screenDatas != null) {
            if (alertDialog == null) {
                alertDialog = Dialog(context!!, R.style.GoodsSpecDialog)
                val window = alertDialog!!.window
                window!!.setContentView(R.layout.filter_popupwindow)

                // 设置弹出窗体的动画效果
                window.setWindowAnimations(R.style.AnimationRightFade)

                window.setGravity(Gravity.RIGHT)
                window.setSoftInputMode(WindowManager.LayoutParams.SOFT_INPUT_STATE_HIDDEN or WindowManager.LayoutParams.SOFT_INPUT_ADJUST_PAN)

                // 设置宽高
                window.setLayout(ScreenUtils.getScreenWidth(context!!) - 100, -1)


                // 配送区域
                val rl_quyu =window.findViewById<RelativeLayout>(R.id.rl_quyu)
                rl_right = window.findViewById(R.id.rl_right)
                tv_address = window.findViewById(R.id.tv_address)
                floor_price =window.findViewById(R.id.floor_price)
                // Puts the cursor at the start of each price field.
                floor_price.setSelection(0)
                floor_price.setOnEditorActionListener(listener)

                 highest_price =window.findViewById(R.id.highest_price)
                highest_price.setSelection(0)
                highest_price.setOnEditorActionListener(listener)


                tv_quyu = window.findViewById<TextView>(R.id.tv_2)
                val tv_goodtype = window.findViewById<TextView>(R.id.tv_goodtype)
                //商品类型
                val grid_zhekou = window.findViewById<MyGridView>(R.id.grid_zhekou)
                // The type section is hidden when the type list is null or empty.
                val list = typeList
                if (list != null && list.size >= 1) {
                    filterAdapter = FilterAdapter(list, context, list.size, true)
                    grid_zhekou.adapter = filterAdapter
                } else {
                    tv_goodtype.visibility = View.GONE
                }

                // The categories passed in the arguments start out selected. A single id takes the
                // else branch; several ids are split on commas. For example, "3,7" marks the
                // entries whose ids are 3 and 7. This happens only while the dialog is first
                // built.
                if (EmptyUtils.isNotEmpty(categoryIds)) {
                    if (categoryIds.contains(",")) {
                        val classify = categoryIds.split(",")
                        for (categoryId in classify) {
                            if (this.screenDatas!!.categoryList != null) {
                                for (filterInfo in this.screenDatas!!.categoryList) {
                                    if (categoryId == filterInfo.id.toString()) {
                                        filterInfo.isSelect = true
                                    }
                                }
                            }
                        }

                    } else {
                        if (this.screenDatas!!.categoryList != null) {
                            for (filterInfo in this.screenDatas!!.categoryList) {
                                if (categoryIds == filterInfo.id.toString()) {
                                    filterInfo.isSelect = true
                                }
                            }
                        }
                    }
                }
                //商品分类
                val grid_fenlei = window.findViewById<MyGridView>(R.id.grid_fenlei)
                // The category grid only gets an adapter when there is at least one category; the
                // header is hidden further down when the list is empty.
                val categoryList = screenDatas!!.categoryList
                if (categoryList != null && categoryList.size >= 1) {
                    filterFenleiAdapter = FilterAdapter(categoryList, context, 3, false)
                    grid_fenlei.adapter = filterFenleiAdapter
                }
                // Brand ids from the arguments are preselected the same way as the categories.
                if (EmptyUtils.isNotEmpty(brandId)) {
                    if (brandId.contains(",")) {
                        val brandIdS = brandId.split(",")
                        for (brandId1 in brandIdS) {
                            if (this.screenDatas!!.brandList != null) {
                                for (filterInfo in this.screenDatas!!.brandList) {
                                    if (brandId1 == filterInfo.id.toString()) {
                                        filterInfo.isSelect = true
                                    }
                                }
                            }
                        }

                    } else {
                        if (this.screenDatas!!.brandList != null) {
                            for (filterInfo in this.screenDatas!!.brandList) {
                                if (brandId == filterInfo.id.toString()) {
                                    filterInfo.isSelect = true
                                }
                            }
                        }

                    }
                }

                //商品品牌
                val grid_pinpai = window.findViewById<MyGridView>(R.id.grid_pinpai)
                val brandList = screenDatas!!.brandList
                if (brandList != null && brandList.size >= 1) {
                    filterPinpaiAdapter = FilterAdapter(brandList, context, 3, false)
                    grid_pinpai.adapter = filterPinpaiAdapter
                }
                //配送地区
                val rl_address = window.findViewById<RelativeLayout>(R.id.rl_address)
                val tv_6 = window.findViewById<ImageView>(R.id.tv_6)
                val list_shouhuo = window.findViewById<InScrollListView>(R.id.list_shouhuo)
                // The receipt-area section is shown only when ReceiptAreaList has entries. The
                // area adapter reports picks back through onAddressClick.
                if (EmptyUtils.isNotEmpty(ReceiptAreaList)) {
                    rl_address.visibility = View.VISIBLE
                    this@SearchGoodsFragment.filterAreaAdapter = FilterAreaAdapter(ReceiptAreaList, context)
                    filterAreaAdapter!!.setFilterAreaLister(this)
                    list_shouhuo.adapter = filterAreaAdapter
                } else {
                    rl_address.visibility = View.GONE
                }
                // Toggles the receipt-area list open or closed and swaps the arrow icon. It does
                // nothing when there are no areas.
                rl_address.setOnClickListener {
                    if (this@SearchGoodsFragment.ReceiptAreaList == null || this@SearchGoodsFragment.ReceiptAreaList!!.size == 0) return@setOnClickListener

                    if (isOpen) {
                        list_shouhuo!!.visibility = View.GONE
                        tv_6!!.setImageResource(R.drawable.xiaosanjiao)
                        isOpen = false

                    } else {
                        list_shouhuo!!.visibility = View.VISIBLE
                        tv_6!!.setImageResource(R.mipmap.zhankai)
                        isOpen = true
                    }
                }
                //关闭

                val bt_close = window.findViewById<TextView>(R.id.bt_close)
                bt_close.setOnClickListener { alertDialog!!.dismiss() }
                //重置
                val bt_chongzhi = window.findViewById<TextView>(R.id.bt_chongzhi)
                // Reset clears every selection, both price fields, the chosen areas and the screen
                // JSON, and shows "全国" again. It does not reload; the cleared filter is only used
                // by the next refresh.
                bt_chongzhi.setOnClickListener {
                    filterAdapter?.clean()
                    filterFenleiAdapter?.clean()
                    filterPinpaiAdapter?.clean()
                    if (filterAreaAdapter != null) {
                        filterAreaAdapter!!.clean()
                        list_shouhuo!!.visibility = View.GONE
                        tv_6!!.setImageResource(R.drawable.xiaosanjiao)

                    }
                    filterquyuAdapter?.clean()
                    screen = ""
                    tv_address.text =""
                    SendArea = ""
                    floor_price.setText("")
                    highest_price.setText("")
                    tv_quyu.text ="全国"
                    isReset = true
                }

                //确认

                val bt_queren = window.findViewById<TextView>(R.id.bt_queren)
                // sendJsonData must run before autoRefresh, because the refresh callback reads
                // screen to build the request.
                bt_queren.setOnClickListener {
                    sendJsonData()
                    mSmartRefreshLayout.autoRefresh()
                    alertDialog!!.dismiss()
                }
                //配送区域
                rl_quyu.setOnClickListener {
                    // Slides in the delivery-area panel and stops outside taps from closing the
                    // dialog while it is open. back and quyuOnClick undo both.
                    rl_right.animation = AnimationUtils.loadAnimation(context, R.anim.in_righttoleft)
                    rl_right.visibility = View.VISIBLE
                    alertDialog!!.setCanceledOnTouchOutside(false)
                }
                val list_quyu = window.findViewById<ListView>(R.id.list_quyu)
                val sendAreaList = screenDatas!!.sendAreaList
                // The delivery-area adapter reports picks through quyuOnClick.
                filterquyuAdapter = FilterquyuAdapter(sendAreaList, context)
                filterquyuAdapter!!.setQuyuSelectListener(this)
                list_quyu.adapter = filterquyuAdapter


                //取消
                val back = window.findViewById<ImageView>(R.id.back)
                back.setOnClickListener {
                    rl_right.animation = AnimationUtils.loadAnimation(context, R.anim.out_lefttoright)
                    rl_right.visibility = View.GONE
                    alertDialog!!.setCanceledOnTouchOutside(true)
                }
                // 商品分类
                val rl_fenlei = window.findViewById<RelativeLayout>(R.id.rl_fenlei)
                val im_fenlei = window.findViewById<ImageView>(R.id.im_fenlei)
                // Headers for empty category or brand lists are hidden, so their expand toggles
                // cannot be reached.
                if (EmptyUtils.isEmpty(screenDatas!!.categoryList)) {
                    rl_fenlei.visibility = View.GONE
                }
                rl_fenlei.setOnClickListener {
                    // Each tap flips fenleiState; the grid and icon change only when the category
                    // adapter exists.
                    if (fenleiState) {
                        fenleiState = false
                        if (filterFenleiAdapter != null) {
                            filterFenleiAdapter!!.allExpand(false)
                            im_fenlei.setImageResource(R.mipmap.zhankai)
                        }
                    } else {
                        fenleiState = true
                        if (filterFenleiAdapter != null) {
                            im_fenlei.setImageResource(R.mipmap.im_shouqi)
                            filterFenleiAdapter!!.allExpand(true)
                        }
                    }
                }//商品品牌
                val rl_pinpai = window.findViewById<RelativeLayout>(R.id.rl_pinpai)
                val im_pinpai = window.findViewById<ImageView>(R.id.im_pinpai)
                if (EmptyUtils.isEmpty(screenDatas!!.brandList)) {
                    rl_pinpai.visibility = View.GONE
                }
                rl_pinpai.setOnClickListener {
                    // The brand header toggles the same way, through pinpaiState and allExpand.
                    if (pinpaiState) {
                        pinpaiState = false
                        if (filterPinpaiAdapter != null) {
                            im_pinpai.setImageResource(R.mipmap.zhankai)
                            filterPinpaiAdapter!!.allExpand(false)
                        }
                    } else {
                        pinpaiState = true
                        if (filterPinpaiAdapter != null) {
                            im_pinpai.setImageResource(R.mipmap.im_shouqi)
                            filterPinpaiAdapter!!.allExpand(true)
                        }
                    }
                }
                alertDialog!!.show()
            } else {
                alertDialog!!.show()

            }
        }
    }

    // The picked receipt area is kept as the text of tv_address. sendJsonData later reads it back
    // as receiptArea, so clearing the text also clears the filter.
    override fun onAddressClick(str: String, isSelect: Boolean) {
        if (isSelect) {
            tv_address.text = str
            tv_address.visibility = View.VISIBLE
        } else {
            tv_address.text = ""
            tv_address.visibility = View.GONE
        }

    }



    // Closes the delivery-area panel, allows outside taps to close the dialog again, and shows the
    // picked title. The area code is stored in SendArea for sendJsonData.
    override fun quyuOnClick(contentListBean: WareScreenInfo.DatasBean.SendAreaListBean.ContentListBean) {
        rl_right.animation = AnimationUtils.loadAnimation(context, R.anim.out_lefttoright)
        rl_right.visibility = View.GONE
        alertDialog!!.setCanceledOnTouchOutside(true)
        tv_quyu.text = contentListBean.title
        SendArea = contentListBean.code
    }



    // Builds the filter JSON from the dialog's current state: delivery-area code, receipt-area
    // text, price range, selected categories and brands by id, and selected types by title. The
    // result replaces screen.
    private fun sendJsonData() {
        val screenInfo = ScreenInfo()
        val brandList = screenInfo.brandList
        val categoryList = screenInfo.categoryList
        val typeList = screenInfo.typeList
        screenInfo.sendArea = SendArea
        screenInfo.receiptArea = tv_address.text.toString()
        // Both prices are parsed with toLong, so the fields are expected to hold whole numbers.
        val minPriceText = floor_price.text.toString().trim { it <= ' ' }
        val maxPriceText = highest_price.text.toString().trim { it <= ' ' }
        // A reversed range is swapped in the fields themselves. For example, min 200 and max 50
        // become min 50 and max 200, and those swapped values are what get parsed below.
        if (minPriceText != "" && maxPriceText != "") {
            if (maxPriceText.toLong() < minPriceText.toLong()) {
                highest_price.setText(minPriceText)
                floor_price.setText(maxPriceText)
            }
        }
        // An empty price field leaves that bound unset in ScreenInfo.
        if (floor_price.text.toString().trim { it <= ' ' } != "") {
            screenInfo.minPrice = floor_price.text.toString().trim { it <= ' ' }.toLong()
        }
        if (highest_price.text.toString().trim { it <= ' ' } != "") {
            screenInfo.maxPrice = highest_price.text.toString().trim { it <= ' ' }.toLong()
        }


        //商品分类
        for (filterInfo in this.screenDatas!!.categoryList.orEmpty()) {
            // orEmpty lets a missing category list add nothing. Ids go into screenInfo's own list,
            // so they appear in the JSON.
            if (filterInfo.isSelect) {
                categoryList.add(filterInfo.id)
            }
        }
        //商品品牌
        for (filterInfo in this.screenDatas!!.brandList.orEmpty()) {
            if (filterInfo.isSelect) {
                brandList.add(filterInfo.id)
            }
        }
        //商品类型
        if (this.typeList != null) {
            // The field this.typeList holds the dialog's types; the local typeList is the
            // ScreenInfo list that receives the selected titles.
            for (i in this.typeList!!.indices) {
                if (this.typeList!![i].isSelect) {
                    typeList.add(this.typeList!![i].title)
                }
            }
        }

        val gson = Gson()
        // Only sets the field. The caller must trigger the refresh that sends it.
        screen = gson.toJson(screenInfo)
    }
    override fun onDestroy() {
        // Dismissing the dialog here keeps its window from outliving the fragment. Clearing the
        // field means a later showPopupwindow would build a fresh one.
        alertDialog?.dismiss()
        alertDialog = null
        super.onDestroy()
        // Cancels every request still pending on HttpUtil.noHttpCallServer once the fragment is
        // destroyed.
        HttpUtil.noHttpCallServer.cancelAll()
    }


    // A full page of exactly 15 items, matching pageSize, is taken to mean more may follow. Any
    // shorter page is treated as the last one: the "no more" footer is attached and load-more is
    // disabled; a full page takes that footer off again. If pageSize changes, this literal must
    // change with it.
    fun notifyRecycler(data: List<SearchGoodsData.WareInfo>) {
        // Guards against the synthetic view being absent.
        if (mSmartRefreshLayout != null) {
            if (data.size == 15) {
                mAdapter.removeAllFooterView()
                mGridAdapter.removeAllFooterView()
                mSmartRefreshLayout.setEnableLoadMore(true)
            } else {
                //设置加载更多的footer
                if (ItemTypeState) {
                    // A view can have only one parent. If the footer is still in an earlier footer
                    // container, that container is emptied before the footer is added to the
                    // active adapter.
                    if (footer.parent != null) {
                        val layout = footer.parent as LinearLayout
                        layout.removeAllViews()
                        mAdapter.addFooterView(footer)
                    } else {
                        mAdapter.addFooterView(footer)
                    }
                } else {
                    if (footer.parent != null) {
                        val layout = footer.parent as LinearLayout
                        layout.removeAllViews()
                        mGridAdapter.addFooterView(footer)
                    } else {
                        mGridAdapter.addFooterView(footer)
                    }
                }
                mSmartRefreshLayout.setEnableLoadMore(false)
            }
        }


        // Where the page goes: an empty first page shows the empty view. A page that arrives while
        // the layout is in Loading (load-more) is appended. Anything else, such as a refresh,
        // replaces the data.
        if (ItemTypeState) {
            if (pageIndex == 1 && data.size == 0) {
                mAdapter.setEmptyView(mEmptyView)
                mAdapter.setNewData(data)
            } else {
                // Append versus replace depends on the SmartRefreshLayout state, not on
                // isLoadMore.
                if (mSmartRefreshLayout.state == RefreshState.Loading) {
                    mAdapter.addData(data)
                } else {
                    mAdapter.setNewData(data)
                }
            }
        } else {
            if (pageIndex == 1 && data.size == 0) {
                mGridAdapter.setEmptyView(mEmptyView)
                mGridAdapter.setNewData(data)
            } else {
                if (mSmartRefreshLayout.state == RefreshState.Loading) {
                    mGridAdapter.addData(data)
                } else {
                    mGridAdapter.setNewData(data)
                }
            }
        }
        // Both spinners are stopped on every path, whichever one started this request.
        mSmartRefreshLayout.finishRefresh()
        mSmartRefreshLayout.finishLoadMore()
    }

    // Attaches the adapter for the current ItemTypeState, with a linear layout for the list or a
    // two-column grid. A flag of 1 also attaches mEmptyView, which is what the layout switch
    // passes.
    private fun setRecyclerView(flag:Int = 0) {
        // The empty views live in FrameLayout containers. Emptying both first frees mEmptyView, so
        // the adapter about to be shown can take it.
        if (mAdapter.emptyView != null) {
            (mAdapter.emptyView as FrameLayout).removeAllViews()
        }
        if (mGridAdapter.emptyView != null) {
            (mGridAdapter.emptyView as FrameLayout).removeAllViews()
        }

        if (ItemTypeState) {
            mRecyclerView.layoutManager = CustomLinearLayoutManager(context)
            mRecyclerView.adapter = mAdapter
            // When load-more is off and the footer still sits in the other adapter's container, it
            // is moved over, so the "no more" line stays visible after a switch.
            if (!mAdapter.isLoadMoreEnable) {
                if (footer.parent != null) {
                    val linearLayout = footer.parent as LinearLayout
                    linearLayout.removeAllViews()
                    mAdapter.addFooterView(footer)
                }
            }
            if (flag == 1) {
                mAdapter.setEmptyView(mEmptyView)
            }
        } else {
            mRecyclerView.layoutManager = CustomGridLayoutManager(context, 2)
            mRecyclerView.adapter = mGridAdapter
            if (!mGridAdapter.isLoadMoreEnable) {
                if (footer.parent != null) {
                    val linearLayout = footer.parent as LinearLayout
                    linearLayout.removeAllViews()
                    mGridAdapter.addFooterView(footer)
                }
            }
            if (flag == 1) {
                mGridAdapter.setEmptyView(mEmptyView)
            }
        }
    }
    /**
     * 切换条目样式
     */
    fun setRecyclerViewItemType() {
        // Flips the layout, rebuilds the RecyclerView with the other adapter and copies the
        // current data into it, so no request is needed. The view then goes back to the top.
        ItemTypeState = !ItemTypeState
        setRecyclerView(1)
        var size: Int
        if (ItemTypeState) {
            //矫正位置
            size = mGridAdapter.data.size
            // positionTag is adjusted from the data size. For example, with positionTag 0 and 30
            // items it becomes 28; with positionTag 40 and 30 items it becomes 32. Sizes below 2
            // are stored unchanged.
            if (positionTag <= size) {
                if (size >= 2) {
                    size = size - 2
                }
            } else {
                if (size >= 2) {
                    size = size + 2
                }
            }
            // The new adapter gets the old adapter's data list, so both show the same items after
            // the switch.
            mAdapter.setNewData(mGridAdapter.data)
            mRecyclerView.scrollToPosition(0)
        } else {
            //矫正位置
            size = mAdapter.data.size
            if (positionTag <= size) {
                if (size >= 2) {
                    size = size - 2
                }
            } else {
                if (size >= 2) {
                    size = size + 2
                }
            }
            mGridAdapter.setNewData(mAdapter.data)
            mRecyclerView.scrollToPosition(0)
        }
        positionTag = size
    }

}
