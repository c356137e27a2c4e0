/*
 * Shows the signed-in user's favourite goods in a paged, selectable list and, when that list is
 * empty, a two-column grid of recommended goods that serves as its empty view. initDta asks
 * UserInfoModel for one page of favourites, and the model answers through onBusinessResponse with
 * a type tag: 10 for a favourites page, 1 for a delete result and 2 for recommendations. Each
 * item's isSelect flag holds the selection, and isAllSelects carries a select-all state over to
 * pages loaded later. The host activity is cast to CollectActivity to drive its header text,
 * select-all and delete controls, so no other host works. The EventBus subscription made in
 * onCreateView lasts until onDestroy.
 */
package com.alnorex.manji.logic.collect

import android.app.Dialog
import android.content.Intent
import android.os.Bundle
import android.support.v4.app.Fragment
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.LinearLayoutManager
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.WindowManager
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.GsonBuilder
import com.google.gson.reflect.TypeToken
import com.alnorex.manji.R
import com.alnorex.manji.adapter.CollectGoodsAdapter
import com.alnorex.manji.adapter.FollowShopYouLikeAdapter
import com.alnorex.manji.api.product.GoodsInfoApi
import com.alnorex.manji.base.model.IBusinessResponseListener
import com.alnorex.manji.dialog.SpotsDialog
import com.alnorex.manji.entity.EvenbusGoodPattention
import com.alnorex.manji.entity.product.WareRecommendInfo
import com.alnorex.manji.logic.collect.entity.CollectGoods
import com.alnorex.manji.logic.product.RecommendType
import com.alnorex.manji.logic.product.activity.NewGoodsDetailActivity
import com.alnorex.manji.model.UserInfoModel
import com.alnorex.manji.ui.main.MainActivity
import com.alnorex.manji.utils.AppJumpUtil
import com.jcodecraeer.xrecyclerview.XRecyclerView
import com.kotlin.base.data.GsonAdapter
import com.kotlin.base.data.net.BaseClient
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ext.execute
import com.kotlin.base.rx.BaseObserver
import com.kotlin.base.utils.ActivityTaskManager
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.ToastUtil
import org.greenrobot.eventbus.EventBus
import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode
import org.json.JSONException
import org.json.JSONObject

/**
 * Acts as the model's response listener for its own requests and as the click listener for the
 * recommendation grid.
 */
class CollectGoodsFragment : Fragment(), IBusinessResponseListener<String>, FollowShopYouLikeAdapter.OnItemonclicklistener {

    private var lvList: XRecyclerView? = null
    private var dialog: SpotsDialog? = null
    var model: UserInfoModel? = null
    /**
     * The setter passes the mode to the adapter once one exists; before initView runs only the
     * field changes. Mode 1 turns off long-press delete.
     */
    var type = 0
        set(value) {
            field = value
            adapter?.setType(value)
        }
    private val pageSize = 10
    /**
     * Page numbers start at 1. They go back to 1 on refresh, after a delete or on an update event,
     * go up by one on load-more, and go down by one when a page request fails.
     */
    private var pageIndex = 1
    /**
     * The same list is handed to the adapter, so it is changed in place and then
     * notifyDataSetChanged is called.
     */
    val data = ArrayList<CollectGoods.DataBean>()
    private var adapter: CollectGoodsAdapter? = null

    //猜你喜欢
    internal var list: List<WareRecommendInfo>? = ArrayList()
    private var listYouLike: XRecyclerView? = null
    internal var adapterLike: FollowShopYouLikeAdapter? = null
    private val null_type = 1
    private var layYouLike: LinearLayout? = null

    /**
     * Returns true as soon as any item is selected. An empty list gives false.
     */
    fun isSelect(): Boolean {
        data.forEach {
            if (it.isSelect){
                return true

            }
        }
        return false
    }

    /**
     * Reloads the current pageIndex every time the fragment resumes, so the list stays current
     * after returning from a detail screen.
     */
    override fun onResume() {
        super.onResume()
        initDta()
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        // The view != null check is needed because this callback can arrive before onCreateView
        // has built the lists.
        if (userVisibleHint && view != null) {

            // Recommendations already loaded only need a redraw. Otherwise 32 of them are fetched,
            // and only while there are no favourites.
            if (EmptyUtils.isNotEmpty(list)) {
                adapterLike!!.notifyDataSetChanged()
            } else {
                if (data.size <= 0) {
                    execute(
                            BaseClient.getApi(GoodsInfoApi::class.java)
                                    .wareRecommendListGet(
                                            RecommendType.GUESS_LIKE.type, "",
                                            1, 32
                                    ),
                            object : BaseObserver<BaseResponse<ArrayList<WareRecommendInfo>>>(null, false) {
                                override fun onNext(t: BaseResponse<ArrayList<WareRecommendInfo>>) {
                                    // Code 1 means success. A non-empty list shows the section,
                                    // null data hides it, and an empty list leaves its visibility
                                    // unchanged.
                                    if (t.code == 1) {
                                        if (t.data != null) {
                                            list = t.data
                                            if (list!!.size > 0) {
                                                adapterLike!!.setList(list, activity)
                                                layYouLike!!.visibility = View.VISIBLE
                                            }
                                        } else {
                                            layYouLike!!.visibility = View.GONE
                                        }
                                    } else {
                                        ToastUtil.toast("" + t.desc)
                                    }
                                }
                            })
                }
            }
            // The header's right-hand text is hidden while there are no favourites to manage.
            if (data.size > 0) {
                (activity as CollectActivity).setHideRightText(false)
            } else {
                (activity as CollectActivity).setHideRightText(true)
            }
        }
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        // Inflated with no parent, so the layout's root layout parameters are not applied.
        val inflate = LayoutInflater.from(activity).inflate(R.layout.activity_collect_goods, null)
        initView(inflate)
        // Pairs with the unregister call in onDestroy so updateList receives update events.
        EventBus.getDefault().register(this)
        return inflate
    }

    fun initView(view: View) {
        lvList = view.findViewById<View>(R.id.lv_list) as XRecyclerView
        model = UserInfoModel(activity)
        dialog = SpotsDialog(activity)

        // Starts in mode 0, the mode in which long-press delete is allowed.
        adapter = CollectGoodsAdapter(data, 0)
       adapter!!.setOnItemClickListener(object : CollectGoodsAdapter.ItemClickListener{
           override fun onItemClick(position: Int) {


               //点击进入商品
               if (EmptyUtils.isNotEmpty(data[position].detailsUrl)) {
                   AppJumpUtil.getInstance().AppJump(data[position].detailsUrl)
               } else {
                   val b = Intent(activity, NewGoodsDetailActivity::class.java)
                   b.putExtra("id", data[position].id.toLong())
                   startActivity(b)
               }
           }

           override fun onItemLongClick(position: Int) {
               if (type == 1) {
                   return
               }
               // Shows a delete prompt centred vertically at full screen width.
               val alertDialog = Dialog(activity!!, R.style.GoodsSpecDialog)
               val window = alertDialog.window
               val view = LayoutInflater.from(activity).inflate(R.layout.item_long_click_delete, null)
               val tvDelete = view.findViewById<View>(R.id.tv_delete) as TextView
               window!!.setContentView(view)
               //设置弹窗的摆放位置
               window.setGravity(Gravity.CENTER_VERTICAL)
               window.setLayout(ScreenUtils.getScreenWidth(activity!!), WindowManager.LayoutParams.WRAP_CONTENT)
               tvDelete.setOnClickListener {
                   // Type tag 1 sends the reply to the delete branch of onBusinessResponse.
                   model!!.UserFavorites(1, this@CollectGoodsFragment, 1, data[position].id.toString())
                   alertDialog.dismiss()
               }
               alertDialog.show()
           }

           // These three callbacks only forward the adapter's selection changes to the host's
           // delete and select-all controls.
           override fun isSelect(position: Int) {
               (activity as CollectActivity).setDeleteState(1)

           }

           override fun isAllSelect() {
               (activity as CollectActivity).setState(true, 0)
           }

           override fun isNotSelect() {
               (activity as CollectActivity).setState(false, 0)
           }
       })


        val linearLayoutManager = LinearLayoutManager(activity)
        lvList!!.layoutManager = linearLayoutManager
        lvList!!.adapter = adapter

        lvList!!.setLoadingListener(object : XRecyclerView.LoadingListener {
            // Pull-to-refresh restarts at page 1 and clears select-all both in the host and here,
            // so later pages are not auto-selected.
            override fun onRefresh() {
                pageIndex = 1
                initDta()
                (activity as CollectActivity).setState(false, 1)
                isAllSelects = false
            }

            override fun onLoadMore() {
                pageIndex++
                initDta()
            }
        })
        listYouLike = view.findViewById<View>(R.id.recl_listyoulike) as XRecyclerView
        val gridLayoutManager = GridLayoutManager(activity, 2)
        listYouLike!!.setLayoutManager(gridLayoutManager)
        //空页面作为头部
        val layout = LayoutInflater.from(context).inflate(R.layout.activity_collect_shop_empty, null) as LinearLayout
        listYouLike!!.addHeaderView(layout)
        // Load-more stays off because recommendations come as one fixed request of 32.
        listYouLike!!.setLoadingMoreEnabled(false)
        layYouLike = layout.findViewById<View>(R.id.llYouLike) as LinearLayout
        layYouLike!!.visibility = View.GONE
        val iv_emptyimg = layout.findViewById<View>(R.id.ivEmptyIcon) as ImageView
        iv_emptyimg.setImageResource(R.mipmap.icon_collect)
        val tv_emptytext = layout.findViewById<View>(R.id.tvEmptyContent) as TextView
        tv_emptytext.text = "天呐，您竟然还没有收藏的商品～"

        adapterLike = FollowShopYouLikeAdapter(list, activity)
        adapterLike!!.setOnItemonclicklistener(this)
        // Although listener is declared further down, it is a property initialised at
        // construction, so it already exists when onCreateView calls initView.
        listYouLike!!.setLoadingListener(listener)
        listYouLike!!.adapter = adapterLike
        //去逛逛
        val guangguang = layout.findViewById<View>(R.id.tvGoSee) as TextView
        guangguang.setOnClickListener {
            // Clears the activity stack and returns to the main screen.
            ActivityTaskManager.closeAllActivity()
            startActivity(Intent(activity, MainActivity::class.java))
            activity!!.finish()
        }
    }


    private fun initDta() {
        // Set on every load so the recommendation grid shows whenever the favourites adapter is
        // empty.
        lvList!!.setEmptyView(listYouLike)
        // Tag 10 sends the reply to the page branch. The dialog is passed along as the loading
        // indicator.
        model!!.UserFavoritesGoodsList(10, this, pageSize, pageIndex, 0, 0, 0, "", dialog)
    }

    override fun onBusinessResponse(result: String, type: Int) {
        // Stops the refresh and load-more spinners first, whatever the outcome.
        onLoad()
        val gson = GsonBuilder().registerTypeAdapterFactory(GsonAdapter()).create()
        if (dialog!!.isShowing) {
            dialog!!.dismiss()
        }
        when (type) {
            1 -> // 删除
                try {
                    val jo = JSONObject(result)
                    // On success, reloads page 1, returns the adapter and fragment to mode 0 and
                    // tells the host. Malformed JSON is only logged.
                    val code = jo.getInt("code")
                    if (code == 1) {
                        pageIndex = 1
                        initDta()
                        adapter!!.setType(0)
                        if (activity != null) {
                            this.type = 0
                            (activity as CollectActivity).deleteComplete()
                        }
                    }
                } catch (e: JSONException) {
                    e.printStackTrace()
                }

            10 -> {
                val browHistoryInfo = gson.fromJson(result, CollectGoods::class.java)
                // The list is cleared before the code is checked, so a failed first-page reply
                // leaves it empty.
                if (pageIndex == 1) {
                    data.clear()
                }
                if (browHistoryInfo.code == 1) {
                    val historyDatas = browHistoryInfo.data
                    if (historyDatas != null) {
                        data.addAll(historyDatas)
                        adapter!!.notifyDataSetChanged()
                        // A full page of 10 means more may follow, so load-more is turned on. A
                        // short page, such as 7 items, turns it off.
                        if (historyDatas.size == pageSize) {
                            lvList!!.setLoadingMoreEnabled(true)
                            //此处为要使用分页并且全选状态下使用
                            if (isAllSelects && pageIndex != 1) {
                                allSelectOnClick()
                            }
                        } else {
                            lvList!!.setLoadingMoreEnabled(false)
                            // The size check matters: with no new items every item is still
                            // selected, and the toggle would clear them all.
                            if (isAllSelects && pageIndex != 1 && historyDatas.size > 0) {
                                allSelectOnClick()
                            }
                        }

                    }
                    // An empty first page while visible, opened with intent type 0 or none, hides
                    // the header text and loads recommendations.
                    if (pageIndex == 1 && data.size == 0 && userVisibleHint) {
                        if (activity?.intent?.getIntExtra("type", 0) == 0) {
                            (activity as CollectActivity).setHideRightText(true)
                            execute(
                                    BaseClient.getApi(GoodsInfoApi::class.java)
                                            .wareRecommendListGet(
                                                    RecommendType.GUESS_LIKE.type, "",
                                                    1, 32
                                            ),
                                    object : BaseObserver<BaseResponse<ArrayList<WareRecommendInfo>>>(null, false) {
                                        override fun onNext(t: BaseResponse<ArrayList<WareRecommendInfo>>) {
                                            if (t.code == 1) {
                                                if (t.data != null) {
                                                    list = t.data
                                                    if (list!!.size > 0) {
                                                        adapterLike!!.setList(list, activity)
                                                        layYouLike!!.visibility = View.VISIBLE
                                                    }
                                                } else {
                                                    layYouLike!!.visibility = View.GONE
                                                }
                                            } else {
                                                ToastUtil.toast("" + t.desc)
                                            }
                                        }
                                    })
                            listYouLike!!.setPullRefreshEnabled(true)
                        }
                    }
                } else {
                    // Rolls the page back so the next load-more asks for the same page again. For
                    // example, a failed page 3 leaves pageIndex at 2, and the next onLoadMore asks
                    // for 3 again.
                    if (pageIndex > 1) {
                        pageIndex--
                    }
                    adapter!!.notifyDataSetChanged()
                }
            }
            //猜你喜欢
            2 -> {
                // A TypeToken is needed to parse the generic list. The same visibility rules apply
                // here as for the direct recommendation fetch.
                val bean = gson.fromJson<BaseResponse<List<WareRecommendInfo>>>(
                        result,
                        object : TypeToken<BaseResponse<List<WareRecommendInfo>>>() {

                        }.type
                )
                if (bean.code == 1) {
                    if (bean.data != null) {
                        list = bean.data
                        if (list!!.size > 0) {
                            adapterLike!!.setList(list, activity)
                            layYouLike!!.visibility = View.VISIBLE
                        }
                    } else {
                        layYouLike!!.visibility = View.GONE
                    }
                } else {
                    ToastUtil.toast("" + bean.desc)
                }
            }
        }
    }

    private fun onLoad() {
        // Ends the favourites list's refresh and load-more states and the grid's refresh state.
        lvList!!.refreshComplete()
        lvList!!.loadMoreComplete()
        listYouLike!!.refreshComplete()
    }

    /**
     * Set by allSelectOnClick from the host's flag and cleared on refresh. When true, later pages
     * are selected as they arrive.
     */
    internal var isAllSelects = false

    //全选按钮点击事件
    fun allSelectOnClick() {
        // All-selected means every item has isSelect set. An empty list counts as all selected, so
        // it leads to deselection and setState(false, 0).
        var isAllSelect = true
        for (i in data.indices) {
            if (!data[i].isSelect) {
                isAllSelect = false
            }
        }
        if (isAllSelect) {
            data.forEach {
                it.isSelect = false
            }
            (activity as CollectActivity).setState(false, 0)
        } else {
            data.forEach {
                it.isSelect = true
            }
            (activity as CollectActivity).setState(true, 0)
        }
        adapter!!.notifyDataSetChanged()
        // Mirrors the host's flag, so select-all continues onto new pages only while the host says
        // it is on.
        if ((activity as CollectActivity).flag) {
            isAllSelects = true
        } else {
            isAllSelects = false
        }
    }

    //删除按钮点击事件
    fun onDelete() {
        // Builds a comma-separated id list, for example "12,34", by trimming the trailing comma.
        // With nothing selected an empty string is sent.
        var id = ""
        data.forEach {
            if (it.isSelect) {
                id += it.id.toString() + ","
            }
        }
        if (EmptyUtils.isNotEmpty(id)) {
            id = id.substring(0, id.length - 1)
        }
        model!!.UserFavorites(1, this@CollectGoodsFragment, 1, id)
    }

    //刷新数据
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateList(goodFollow: EvenbusGoodPattention) {
        if (goodFollow.isUpdate) {
            pageIndex = 1
            initDta()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        EventBus.getDefault().unregister(this)
    }

    /**
     * Position indexes the recommendation list that was last set on the grid.
     */
    override fun Onclick(position: Int) {
      startActivity(Intent(activity, NewGoodsDetailActivity::class.java)
              .putExtra("id", list!![position].id))
    }

    //猜你喜欢刷新
    private val listener = object : XRecyclerView.LoadingListener {
        override fun onRefresh() {
            pageIndex = 1
            initDta()
            (activity as CollectActivity).setState(false, 1)
            isAllSelects = false
        }

        override fun onLoadMore() {
            pageIndex++
            initDta()
        }
    }
}
