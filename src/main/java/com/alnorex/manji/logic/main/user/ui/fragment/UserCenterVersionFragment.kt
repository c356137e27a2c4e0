/*
 * Shows a user-center page whose business tabs and grouped element grids are built from a
 * server-supplied layout that is also cached in a local database. On view creation the presenter
 * reads the cached row; searchDb restores the version, layout JSON and prompt from it, sends a
 * data request, and builds the page from the cache when a row exists. userCenterV200Result then
 * either stores and rebinds a changed layout, or pushes only the new values into the existing
 * adapters through setData. bindLayout builds the tabs, calls setBusinessLayout for the selected
 * business and setBasicLayout for the shared groups. datas, itemData, currentPosition and the two
 * adapter lists are the state these methods share, and datas must be set before any binding.
 */
package com.alnorex.manji.logic.main.user.ui.fragment

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.graphics.Color
import android.graphics.Shader
import android.os.Bundle
import android.support.constraint.ConstraintLayout
import android.support.design.widget.TabLayout
import android.support.v4.widget.NestedScrollView
import android.support.v7.widget.GridLayoutManager
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.bumptech.glide.Priority
import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.dialog.NewSignDialog
import com.alnorex.manji.entity.GoodsOrderNotify
import com.alnorex.manji.entity.customer.userPoint.UserSignActivities
import com.alnorex.manji.event.UnReadMsgEvent
import com.alnorex.manji.logic.main.injection.component.DaggerMainComponent
import com.alnorex.manji.logic.main.user.data.entity.BasicDatasV100
import com.alnorex.manji.logic.main.user.data.entity.ElementV200
import com.alnorex.manji.logic.main.user.data.entity.LayoutV100
import com.alnorex.manji.logic.main.user.data.entity.UserCenterDataV200
import com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutDatabase
import com.alnorex.manji.logic.main.user.data.room.UserCenterLayoutEntity
import com.alnorex.manji.logic.main.user.presenter.UserCenterVersionPresenter
import com.alnorex.manji.logic.main.user.presenter.view.UserCenterVersionView
import com.alnorex.manji.logic.main.user.ui.adapter.UserCenterContentAdapter
import com.alnorex.manji.utils.AppJumpUtil
import com.alnorex.manji.utils.ButtonUtil
import com.alnorex.manji.utils.CommUtil
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.ui.fragment.BaseMvpFragment
import com.kotlin.base.utils.CommonUtil
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.utils.XLog
import com.kotlin.base.utils.toast.ToastUtils
import com.makeramen.roundedimageview.RoundedImageView
import com.scwang.smartrefresh.layout.SmartRefreshLayout
import com.scwang.smartrefresh.layout.api.RefreshFooter
import com.scwang.smartrefresh.layout.api.RefreshHeader
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnMultiPurposeListener

import io.reactivex.Flowable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

class UserCenterVersionFragment : BaseMvpFragment<UserCenterVersionPresenter>(), UserCenterVersionView, TabLayout.OnTabSelectedListener {

    /**
     * Fixed big-version number sent with every cache query, cache save and server request; only
     * the small version kept in version changes.
     */
    private val BIG_VERSION = 100
    /**
     * Layout version last taken from the cache or the server, compared with the server's
     * layoutVersion to decide whether the whole layout must be rebuilt; empty until searchDb or a
     * result fills it.
     */
    var version = ""
    /**
     * Layout serialized to JSON with Gson, as it is stored in and read back from the cache row.
     */
    var dblayout = ""
    var securityPromptString = ""
    private lateinit var bussiness_llyt: LinearLayout
    private lateinit var bassic_llyt: LinearLayout
    private lateinit var mTabs: TabLayout
    lateinit var mSmartRefreshLayout: SmartRefreshLayout
    private lateinit var bottom_reminder: TextView
    lateinit var userDB: UserCenterLayoutDatabase
    /**
     * One adapter per group of the business currently shown, replaced with a fresh list each time
     * setBusinessLayout builds grids; setData reads it to push new values.
     */
    var adapters: MutableList<UserCenterContentAdapter> = mutableListOf()
    /**
     * Assigned in setBasicLayout. setData reads it only after adapters is non-empty, which happens
     * only inside a bindLayout call that goes on to reach setBasicLayout.
     */
    lateinit var basicadapters: MutableList<UserCenterContentAdapter>
    var datas: UserCenterDataV200? = null
    /**
     * Index into businessList of the business being shown, not a tab position, because businesses
     * with developmentState 2 get no tab.
     */
    var currentPosition = 0
    /**
     * Element id to value map used to fill element values; bindLayout resets it, while setData
     * adds to it without clearing.
     */
    var itemData = mutableMapOf<String, String?>()
    private val TAG = "UserCenterFragment"
    /**
     * Theme color string for Color.parseColor; onTabSelected replaces it with the business theme
     * color, e.g. "0xff6600" is rewritten to "#ff6600".
     */
    var color = "#e60012"

    /**
     * Values for one business arrive here after a tab change; a null data list is ignored.
     */
    override fun userCenterBusinessDataResult(t: BaseResponse<List<BasicDatasV100>>) {
        if (t.data != null) {
            setData(t.data!!)
        }
    }

    /**
     * Merges the new values into itemData, where a later entry with the same datasId overwrites an
     * earlier one. It then writes each matching value into the elements of both business and basic
     * adapters and calls replaceData so the grids redraw. An element whose id has no entry keeps
     * its old value, and a null value becomes an empty string.
     */
    private fun setData(mydatas: List<BasicDatasV100>) {
        mydatas.forEach {
            itemData[it.datasId] = it.datasValue
        }
        // itemData keeps entries from earlier binds, so it can be non-empty even when mydatas is
        // empty.
        if (itemData.isEmpty()) {
            return
        }
        // adapters is only filled in setBusinessLayout for a business with developmentState 1;
        // until then it stays empty and nothing is applied.
        if (adapters.isEmpty()) {
            return
        }
        // The same element objects are edited in place and handed back to their adapter.
        adapters.forEach {
            var tempdatas: MutableList<ElementV200> = it.data

            tempdatas.forEach {
                if (itemData.containsKey(it.elementId)) {
                    it.elementValue = itemData[it.elementId] ?: ""
                }
            }
            it.replaceData(tempdatas)

        }
        basicadapters.forEach {
            var tempdatas: MutableList<ElementV200> = it.data

            tempdatas.forEach {
                if (itemData.containsKey(it.elementId)) {
                    it.elementValue = itemData[it.elementId] ?: ""
                }
            }
            it.replaceData(tempdatas)

        }
    }

    /**
     * Ends the pull-to-refresh spinner so a failed request does not leave it running.
     */
    override fun userCenterV100Error() {
        mSmartRefreshLayout.finishRefresh()
        XLog.e("UserCenterVersionFragment", "userCenterV100Error")
    }

    /**
     * Receives the cached layout row, or null when none exists. Without a row, version stays as it
     * was, so the request goes out with that version and the server result has to build the page.
     * With a row, the stored JSON is parsed into a LayoutV100 and bound right after the request is
     * sent. basicDatasList is empty at that point, so every element shows "0" until values arrive.
     */
    override fun searchDb(userCenterLayoutEntity: UserCenterLayoutEntity?) {
        version = userCenterLayoutEntity?.smallVersion ?: version
        dblayout = userCenterLayoutEntity?.layout ?: ""
        securityPromptString = userCenterLayoutEntity?.securityPromptString ?: ""
        XLog.e("UserCenterVersionFragment", "searchDb")
        // The request is sent before binding, so it carries the small version just read from the
        // cache.
        loadData()
        if (userCenterLayoutEntity != null) {
            this.datas = UserCenterDataV200().apply {
                layout = Gson().fromJson(dblayout, LayoutV100::class.java)
                securityPromptString = this@UserCenterVersionFragment.securityPromptString
                basicDatasList = emptyList()
            }
            bindLayout()
        }
    }

    override fun userCenterV200Result(result: BaseResponse<UserCenterDataV200>) {
        XLog.e("UserCenterVersionFragment", "userCenterV100Result")
        mSmartRefreshLayout.finishRefresh()
        if (result.isSuccess && result.data != null) {
            // A new non-empty layoutVersion means the layout changed: it is saved under row id 1
            // with BIG_VERSION and fully rebound. An equal or empty version only refreshes the
            // values when logged in; logged out, the layout is rebound without the last user's values.
            if (!TextUtils.isEmpty(result.data!!.layoutVersion) && result.data!!.layoutVersion != version) {
                version = result.data!!.layoutVersion
                dblayout = Gson().toJson(result.data!!.layout)
                securityPromptString = result.data!!.securityPromptString

                // The single cache row always uses id 1, so each save replaces the previous
                // layout.
                mPresenter.save(userDB, UserCenterLayoutEntity(
                        1,
                        BIG_VERSION,
                        version,
                        dblayout,
                        securityPromptString
                ))
                this.datas = result.data
                bindLayout()
            } else if (CommonUtil.isLogin()) {
                setData(result.data!!.basicDatasList)
            } else {
                bindLayout()
            }

            // Requires datas to be set already, either by this result's layout branch or by an
            // earlier bind, because the user info is stored into it.
            if (CommonUtil.isLogin() && result.data != null) {
                if (result.data?.userInfo != null) {
                    datas!!.userInfo = result.data?.userInfo
                    var userInfo = result.data?.userInfo!!
                    if (EmptyUtils.isNotEmpty(userInfo.portrait)) {
                        // The portrait is loaded at high priority and its URL is kept in SPUtil
                        // under "portrait".
                        requests!!.load(result.data!!.userInfo!!.portrait).priority(Priority.HIGH).into(view!!.findViewById<RoundedImageView>(R.id.header_rl_icon))
                        SPUtil.putString("portrait", result.data!!.userInfo!!.portrait)
                    }

                    if (EmptyUtils.isNotEmpty(result.data!!.userInfo!!.nickName)) {
                        view!!.findViewById<TextView>(R.id.header_tv_username).text = result.data!!.userInfo!!.nickName
                    }
                    view!!.findViewById<TextView>(R.id.tv_growth_value).text = getString(R.string.main_usercenter_header_growth, result.data!!.userInfo?.expValue)
                    view!!.findViewById<TextView>(R.id.tv_point).text = getString(R.string.main_usercenter_header_potint, result.data!!.userInfo?.pointValue)
                    if (result.data!!.userInfo!!.isSignIn == 0) {// 0：未签到，否则已签到
                        view!!.findViewById<TextView>(R.id.header_iv_sign).setText(R.string.main_usercenter_header_sign)
                    } else {
                        view!!.findViewById<TextView>(R.id.header_iv_sign).setText(R.string.main_usercenter_header_signed)

                    }
                }
            }
            view!!.findViewById<LinearLayout>(R.id.header_ll_growth_value).visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.header_iv_sign).visibility = View.GONE

        }

    }

    /**
     * Rebuilds the tabs and both content areas from datas and returns early when datas is null.
     * itemData is reset first and refilled from basicDatasList only when logged in, so a
     * logged-out bind shows every element as "0".
     */
    private fun bindLayout() {
        itemData = mutableMapOf()
        if (datas == null) {
            return
        }
        if (CommonUtil.isLogin())
            datas!!.basicDatasList.forEach {
                itemData[it.datasId] = it.datasValue
            }
        mTabs.removeAllTabs()
        // With exactly one business the tab strip is hidden, the content is moved down to a 196dp
        // top margin to take its place, and currentPosition is forced to 0.
        if (datas!!.layout!!.businessList.size == 1) {
            mTabs.visibility = View.GONE
            val para = view!!.findViewById<LinearLayout>(R.id.llyt_content).layoutParams as ConstraintLayout.LayoutParams
            para.topMargin = resources.getDimension(R.dimen.dp_196).toInt()
            view!!.findViewById<LinearLayout>(R.id.llyt_content).layoutParams = para
            currentPosition = 0
            setBusinessLayout()

        } else {
            mTabs.setTabIndicatorFullWidth(false)
            var i = 0
            datas!!.layout!!.businessList.forEach {

                // Businesses with developmentState 2 get no tab, so tab positions and list indices
                // drift apart; businessIndexOf maps one to the other.
                if (it.developmentState != 2) {
                    var layoutid = R.layout.usercenter_tabs_imagetop
                    // "imageLeft_labelRight" selects the icon-left tab layout; any other showType
                    // uses icon-on-top.
                    if (TextUtils.equals(it.showType, "imageLeft_labelRight")) {
                        layoutid = R.layout.usercenter_tabs_imageleft
                    }
                    val tab: TabLayout.Tab = mTabs.newTab().setCustomView(layoutid)
                    val customView = tab.customView!!
                    val imageView = customView.findViewById<ImageView>(R.id.tab_icon)
                    val url = it.businessIcon
                    if (!TextUtils.isEmpty(url)) {
                        GlideUtils.display(requests, url ?: "", imageView)
                    }

                    customView.findViewById<TextView>(R.id.tab_title).text = it.businessTitle

                    // currentPosition is compared with the list index i, so after a rebuild the
                    // business shown before stays selected and its content is built straight away.
                    if (this.currentPosition == i) {
                        mTabs.addTab(tab, true)
                        setBusinessLayout()
                    } else {
                        mTabs.addTab(tab, false)
                    }


                    // The tag keeps the business's developmentState for onTabSelected to read.
                    tab.tag = it.developmentState
                    if (it.developmentState == 2) {
                        (tab.customView!!.parent as View).setOnTouchListener { v, event ->
                            Flowable.just("").subscribeOn(Schedulers.io())
                                    .observeOn(AndroidSchedulers.mainThread())
                                    .subscribe {
                                        ToastUtils.show(R.string.comm_developing)
                                    }
                            true
                        }
                    }
                }
                // i counts every business, including those that got no tab, so it stays equal to
                // the list index.
                i++
            }
            // More than five tabs switch the strip to scrollable mode; for example, six visible
            // businesses scroll instead of being squeezed.
            if (mTabs.tabCount > 5) {
                mTabs.tabMode = TabLayout.MODE_SCROLLABLE
            }
        }
        // The basic groups are rebuilt on every bind, whether there is one business or several.
        setBasicLayout()
    }

    /**
     * Builds one grid RecyclerView per basic group into bassic_llyt, with its column count taken
     * from groupColNum, and keeps each adapter in basicadapters for later value updates. Each
     * element's value comes from itemData and falls back to "0" when the id is missing or its
     * value is null.
     */
    private fun setBasicLayout() {
        bassic_llyt.removeAllViews()
        basicadapters = ArrayList<UserCenterContentAdapter>()
        datas?.layout!!.basicLayout.forEach {
            val recyclerView = RecyclerView(context!!)
            recyclerView.layoutManager = GridLayoutManager(context, it.groupColNum)

            it.elementList.forEach {
                it.elementValue = if (itemData.containsKey(it.elementId)) {
                    itemData[it.elementId] ?: "0"
                } else {
                    "0"
                }
            }
            var adapter = UserCenterContentAdapter(
                    it.elementList
                    , requests!!
            )

            // The optional header shows the group title and a right-hand label, which is hidden
            // when empty. Tapping the label jumps only when groupHeaderActionType is above 1: type
            // 2 jumps, type 1 does nothing.
            if (it.groupShowHeader) {
                val view = LayoutInflater.from(activity).inflate(R.layout.usercenter_content_top, null)

                view.findViewById<TextView>(R.id.content_top_title).text = it.groupTitle
                view.findViewById<TextView>(R.id.content_top_all).text = it.groupHeaderRightTitle
                if (TextUtils.isEmpty(it.groupHeaderRightTitle)) {
                    view.findViewById<TextView>(R.id.content_top_all).visibility = View.GONE
                } else {
                    view.findViewById<TextView>(R.id.content_top_all).visibility = View.VISIBLE
                }
                view.findViewById<TextView>(R.id.content_top_all).setOnClickListener { _ ->
                    if (it.groupHeaderActionType > 1) {
                        jumpUrl(it.appUrl, it.wapUrl)
                    }
                }
                adapter.setHeaderView(view)
            }


            // Tapping a grid item opens that element's own appUrl and wapUrl.
            adapter.setOnItemClickListener { ada, v, position: Int ->
                val item = ada.getItem(position) as ElementV200
                jumpUrl(item.appUrl, item.wapUrl)

            }
            recyclerView.adapter = adapter
            bassic_llyt.addView(recyclerView)

            basicadapters.add(adapter)
        }
    }

    /**
     * An empty appUrl only shows the developing toast. An appUrl ending in "=" is treated as a
     * prefix and wapUrl is appended, so "x?u=" with "y" becomes "x?u=y"; any other appUrl is used
     * alone.
     */
    private fun jumpUrl(appUrl: String?, wapUrl: String? = "") {
        if (TextUtils.isEmpty(appUrl)) {

            ToastUtils.show(R.string.comm_developing)

        } else {
            if (appUrl!!.endsWith("=")) {
                AppJumpUtil.getInstance().AppJump(appUrl + wapUrl)

            } else {
                AppJumpUtil.getInstance().AppJump(appUrl)
            }
        }
    }

    /**
     * Rebuilds bussiness_llyt for businessList[currentPosition]. Only developmentState 1 gets
     * grids, built the same way as the basic groups and collected into a fresh adapters list. Any
     * other state shows the developing placeholder view.
     */
    private fun setBusinessLayout() {
        if (datas == null) {
            return
        }
        bussiness_llyt.removeAllViews()

        // currentPosition indexes businessList directly; it must stay within its bounds, and
        // onTabSelected sets it to the list index of the selected tab.
        var bussiness = datas?.layout!!.businessList[currentPosition]
        if (bussiness.developmentState == 1) {
            adapters = mutableListOf<UserCenterContentAdapter>()
            bussiness.businessLayout.forEach {
                val recyclerView = RecyclerView(context!!)
                recyclerView.layoutManager = GridLayoutManager(context, it.groupColNum)

                it.elementList.forEach {
                    it.elementValue = if (itemData.containsKey(it.elementId)) {
                        itemData[it.elementId] ?: "0"
                    } else {
                        "0"
                    }
                }

                var adapter = UserCenterContentAdapter(
                        it.elementList
                        , requests!!
                )

                if (it.groupShowHeader) {
                    val view = LayoutInflater.from(activity).inflate(R.layout.usercenter_content_top, null)

                    view.findViewById<TextView>(R.id.content_top_title).text = it.groupTitle
                    view.findViewById<TextView>(R.id.content_top_all).text = it.groupHeaderRightTitle
                    if (TextUtils.isEmpty(it.groupHeaderRightTitle)) {
                        view.findViewById<TextView>(R.id.content_top_all).visibility = View.GONE
                    } else {
                        view.findViewById<TextView>(R.id.content_top_all).visibility = View.VISIBLE
                    }
                    view.findViewById<TextView>(R.id.content_top_all).setOnClickListener { _ ->
                        if (it.groupHeaderActionType > 1) {
                            jumpUrl(it.appUrl, it.wapUrl)
                        }
                    }
                    adapter.setHeaderView(view)
                }
                adapter.setOnItemClickListener { ada, v, position: Int ->

                    val item = ada.getItem(position) as ElementV200

                    jumpUrl(item.appUrl, item.wapUrl)
                }
                recyclerView.adapter = adapter
                bussiness_llyt.addView(recyclerView)

                adapters.add(adapter)
            }

        } else {
            val textView = LayoutInflater.from(activity).inflate(R.layout.usercenter_content_developing, null)

            bussiness_llyt.addView(textView)
        }
    }

    /**
     * Refreshes the header for the current login state every time the page resumes. Data is
     * requested again only once datas exists, so the first request still comes from searchDb.
     */
    override fun onResume() {
        super.onResume()

        XLog.e("UserCenterVersionFragment", "onResume")
        setLoginStatus()
        if(datas != null){
            loadData()
        }
    }

    override fun setUserVisibleHint(isVisibleToUser: Boolean) {
        super.setUserVisibleHint(isVisibleToUser)
        XLog.e("UserCenterVersionFragment", "setUserVisibleHint:$isVisibleToUser")
        if (isVisibleToUser) {
            if (TextUtils.isEmpty(version)) {

            }
        }
    }

    /**
     * EventBus handler run on the main thread. A reload notice only raises signedClicked, so the
     * reload waits until the sign dialog is closed.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun updateData(goodsOrderNotify: GoodsOrderNotify) {

        if (goodsOrderNotify.isReload) {
            signedClicked = true
        }
    }

    /**
     * Set by a reload notice and cleared after the reload that follows closing the sign dialog.
     */
    var signedClicked = false
    /**
     * Shows the sign dialog for the result. Closing it dismisses the dialog and, if a reload
     * notice arrived in the meantime, reloads once and clears the flag.
     */
    override fun userSignResult(result: UserSignActivities?) {
        var dialog = NewSignDialog(context!!, result!!)
        dialog.show()
        dialog.setCloseListener(object : NewSignDialog.CloseListener {
            override fun close() {
            dialog.dismiss()
            if (signedClicked) {
                loadData()
                signedClicked = false
            }
        }
        })


    }

    /**
     * Single path for a data request, sending BIG_VERSION with the current small version so the
     * result can tell whether the layout changed; used by searchDb, onResume, pull-to-refresh and
     * the sign dialog.
     */
    fun loadData() {

        mPresenter.userCenterV100(BIG_VERSION, version)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        XLog.e("UserCenterVersionFragment", "onCreateView")

        return View.inflate(requireContext(), R.layout.usercenter_page_v100_fragment, null)
    }

    /**
     * Views and listeners are set up before the cached layout is requested, because searchDb binds
     * straight into them.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        XLog.e("UserCenterVersionFragment", "onViewCreated")
        initView(view)
        initEvent(view)
        userDB = UserCenterLayoutDatabase.getInstance(requireContext())
        mPresenter.getDataFromDb(userDB, BIG_VERSION)
    }

    /**
     * Last vertical scroll position, reused by onTabSelected to recolor the floating bar with the
     * new theme color at the same fade level.
     */
    var scrollOffset = 0
    /**
     * Below 150px of scroll the title bar fades in by scroll ratio; e.g. y = 75 gives scale 0.5
     * and alpha 127. From 151px on it is fully opaque and shows the nickname when signed in and
     * user data exists.
     */
    private fun setTopColor(y: Int) {
        // Color.parseColor throws IllegalArgumentException for a string it cannot parse, so color
        // must hold a form such as "#rrggbb".
        val colorInt = Color.parseColor(color)
        if (y > 150) {
            view!!.findViewById<View>(R.id.float_layout).setBackgroundColor(colorInt)
            datas?.let {
                if (it.userInfo != null && CommonUtil.isLogin()) {
                    view!!.findViewById<TextView?>(R.id.float_tv_nick_name)?.let {
                        it.visibility = View.VISIBLE
                        it.text = datas?.userInfo?.nickName
                    }
                }
            }
        } else {
            val scale = y.toFloat() / 150
            val alpha = 255 * scale
            view!!.findViewById<TextView>(R.id.float_tv_nick_name).visibility = View.GONE
            view!!.findViewById<View>(R.id.float_layout).setBackgroundColor(Color.argb(alpha.toInt(), Color.red(colorInt), Color.green(colorInt), Color.blue(colorInt)))
        }
    }

    /**
     * Wires the refresh, scroll and header click listeners. Refresh only reloads data and
     * load-more is turned off, so only the header side of the multi-purpose listener does any
     * work.
     */
    private fun initEvent(inflate: View) {

        inflate.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnMultiPurposeListener(object : OnMultiPurposeListener {
            override fun onStateChanged(refreshLayout: RefreshLayout, oldState: RefreshState, newState: RefreshState) {}
            override fun onRefresh(refreshLayout: RefreshLayout) {}
            override fun onLoadMore(refreshLayout: RefreshLayout) {}
            override fun onHeaderMoving(header: RefreshHeader, isDragging: Boolean, percent: Float, offset: Int, headerHeight: Int, extendHeight: Int) {
                // Pulling the refresh header more than 5px fades the floating bar out over 500ms
                // and then hides it. At 5px or less it is made visible and faded back in, and
                // clearing the listener stops a pending hide from firing.
                if (offset <= 5) {
                    inflate.findViewById<View>(R.id.float_layout).alpha = 0.0f
                    inflate.findViewById<View>(R.id.float_layout).animate().alpha(1.0f).setDuration(500).setListener(null)
                    inflate.findViewById<View>(R.id.float_layout).visibility = View.VISIBLE
                } else {
                    inflate.findViewById<View>(R.id.float_layout).animate().alpha(0.0f).setDuration(500).setListener(object : AnimatorListenerAdapter() {
                        override fun onAnimationEnd(animation: Animator) {
                            inflate.findViewById<View>(R.id.float_layout).visibility = View.GONE
                        }
                    })
                }
            }

            override fun onHeaderStartAnimator(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {

            }

            override fun onHeaderReleased(header: RefreshHeader, headerHeight: Int, extendHeight: Int) {

            }

            override fun onFooterMoving(footer: RefreshFooter, isDragging: Boolean, percent: Float, offset: Int, footerHeight: Int, extendHeight: Int) {
            }

            override fun onFooterStartAnimator(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {

            }

            override fun onFooterFinish(footer: RefreshFooter, success: Boolean) {

            }

            override fun onHeaderFinish(header: RefreshHeader, success: Boolean) {

            }

            override fun onFooterReleased(footer: RefreshFooter, footerHeight: Int, extendHeight: Int) {

            }
        }
        )
        inflate.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setOnRefreshListener {
            loadData()
        }
        inflate.findViewById<SmartRefreshLayout>(R.id.mSmartRefreshLayout).setEnableLoadMore(false)
        // Every scroll updates scrollOffset and the bar's fade.
        inflate.findViewById<NestedScrollView>(R.id.nestedScrollView).setOnScrollChangeListener { _, _, y, _, _ ->
            scrollOffset = y
            setTopColor(y)
        }
        // Signing in needs a login, where CommUtil.isLogon with true presumably sends the user to
        // log in, and a loaded page; fast double taps are dropped.
        view!!.findViewById<TextView>(R.id.header_iv_sign).setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                if (datas != null && !ButtonUtil.isFastDoubleClick(R.id.header_iv_sign)) {
                    mPresenter.userSign()
                }
            }

        }

        view!!.findViewById<LinearLayout>(R.id.sign_llyt).setOnClickListener {

            if (CommUtil.isLogon(context, true)) {
                // Both sign views use header_iv_sign as the double-click key, so a tap on one also
                // blocks a quick tap on the other.
                if (datas != null && !ButtonUtil.isFastDoubleClick(R.id.header_iv_sign)) {
                    mPresenter.userSign()
                }
            }

        }


        view!!.findViewById<ImageView>(R.id.float_iv_setup).setOnClickListener {

            UserRouteUtils.settingActivity().navigation()
        }
        view!!.findViewById<ImageView>(R.id.header_elastic_img).setOnClickListener {

            UserRouteUtils.settingActivity().navigation()
        }



        // The message list opens only when logged in and the page data is loaded.
        view!!.findViewById<RelativeLayout>(R.id.float_rl_message).setOnClickListener {
            if (CommUtil.isLogon(context, true)) {
                if (datas != null) {

                    UserRouteUtils.messageListActivity().navigation()

                }

            }

        }

        view!!.findViewById<com.makeramen.roundedimageview.RoundedImageView>(R.id.header_rl_icon).setOnClickListener {
            if (CommUtil.isLogon(context, true)) {

                UserRouteUtils.settingActivity().navigation()

            }

        }

        // The growth area opens the user's wapUrl when one is present; any exception from the jump
        // is only printed.
        view!!.findViewById<LinearLayout>(R.id.header_ll_growth_value).setOnClickListener {
            try {
                if (datas != null && datas?.userInfo != null) {

                    if (EmptyUtils.isNotEmpty(datas!!.userInfo!!.wapUrl)) {
                        AppJumpUtil.getInstance().AppJump(datas!!.userInfo!!.wapUrl)
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        view!!.findViewById<ImageView>(R.id.float_ivChose).setOnClickListener {
        }
        view!!.findViewById<TextView>(R.id.header_tv_username).setOnClickListener {
            if (CommUtil.isLogon(context!!, true)) {
                UserRouteUtils.settingActivity().navigation()
            }
        }
    }

    /**
     * Sizes the floating title bar, caches the container, tab and refresh views, and registers
     * this fragment as the tab listener.
     */
    private fun initView(inflate: View) {
        // the floating title bar covers the status bar plus the 44dp bar itself
        val params = ConstraintLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        params.height = CommUtil.getStatusBar(activity) + resources.getDimensionPixelSize(R.dimen.dp_44)
        view!!.findViewById<View>(R.id.float_layout).layoutParams = params
        bussiness_llyt = inflate.findViewById(R.id.bussiness_llyt)
        bassic_llyt = inflate.findViewById(R.id.bassic_llyt)
        mTabs = inflate.findViewById(R.id.tabs)
        mTabs.addOnTabSelectedListener(this)
        mSmartRefreshLayout = inflate.findViewById(R.id.mSmartRefreshLayout)
        bottom_reminder = inflate.findViewById(R.id.bottom_reminder)
    }

    /**
     * Logged in, the portrait gets a colored border. Logged out, the border is removed, growth is
     * hidden, and the login prompt, default portrait and unsigned label are shown. The edit icon
     * is hidden in both states.
     */
    private fun setLoginStatus() {
        if (CommonUtil.isLogin()) {
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).setBorderWidth(3f)
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).setBorderColor(Color.parseColor("#ffc4a1"))
            view!!.findViewById<ImageView>(R.id.header_ico_edit).visibility = View.GONE
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).scaleType = ImageView.ScaleType.FIT_CENTER
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).setTileModeX(Shader.TileMode.CLAMP)
        } else {
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).setBorderColor(null)
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).setBorderWidth(0f)
            view!!.findViewById<ImageView>(R.id.header_ico_edit).visibility = View.GONE
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).scaleType = ImageView.ScaleType.FIT_CENTER
            view!!.findViewById<RoundedImageView>(R.id.header_rl_icon).setTileModeX(Shader.TileMode.CLAMP)

            view!!.findViewById<LinearLayout>(R.id.header_ll_growth_value)!!.visibility = View.INVISIBLE
            view!!.findViewById<TextView>(R.id.header_tv_username).setText(R.string.main_usercenter_click_login)
            view!!.findViewById<com.makeramen.roundedimageview.RoundedImageView>(R.id.header_rl_icon).setImageResource(R.drawable.icon_header_portrait)
            view!!.findViewById<TextView>(R.id.header_iv_sign).setText(R.string.main_usercenter_header_sign)
        }
    }

    /**
     * Dagger injection supplies mPresenter, which is then given this fragment as its view.
     */
    override fun injectComponent() {
        DaggerMainComponent.builder()
                .activityComponent(activityComponent)
                .build()
                .inject(this)
        mPresenter.mView = this
    }

    /**
     * -1 hides the unread badge; any other count, including 0, is shown as text.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unReadMsgNum(unRead: UnReadMsgEvent) {
        if (unRead.unRead != -1) {
            view!!.findViewById<TextView>(R.id.float_tv_message_dian).text = unRead.unRead.toString()
            view!!.findViewById<TextView>(R.id.float_tv_message_dian).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.float_tv_message_dian).visibility = View.GONE
        }
    }


    override fun onError(msg: String) {
        super.onError(msg)
        mSmartRefreshLayout.finishRefresh()

    }

    /**
     * Maps a tab position to its businessList index by counting only businesses whose
     * developmentState is not 2, the same ones bindLayout made tabs for. For example, states [1,
     * 2, 1] give tabs 0 and 1, and tab 1 maps to index 2. A position with no match is returned
     * unchanged.
     */
    private fun businessIndexOf(tabPosition: Int): Int {
        var count = -1
        datas!!.layout!!.businessList.forEachIndexed { index, business ->
            if (business.developmentState != 2 && ++count == tabPosition) return index
        }
        return tabPosition
    }

    override fun onTabReselected(selectTab: TabLayout.Tab) {

    }

    /**
     * Resets the deselected tab's title to the neutral gray.
     */
    override fun onTabUnselected(selectTab: TabLayout.Tab) {
        XLog.e("UserCenterVersionFragment", "onTabUnselected" + selectTab.position)
        //把没选中的tab改变颜色
        val customView = selectTab.customView
        if (customView != null) {
            val tabTitle = customView.findViewById<TextView>(R.id.tab_title)
            if (tabTitle != null) {
                tabTitle.setTextColor(Color.parseColor("#333333"));
            }
        }
    }

    /**
     * Maps the chosen tab to its businessList index, requests that business's values when logged
     * in, and applies its theme color to the indicator, tab title and floating bar. It also loads
     * the business background image and rebuilds the business content. Nothing happens before
     * datas exists.
     */
    override fun onTabSelected(selectTab: TabLayout.Tab) {
        val position = selectTab.position
        if (selectTab.tag == 2) {
            XLog.e("UserCenterVersionFragment", "onTabSelected" + position + "current:" + currentPosition)
            mTabs.getTabAt (position)?.select()
            (mTabs.getTabAt(currentPosition))?.select()
            return
        }
        if (datas == null) {
            return
        }
        val index = businessIndexOf(position)
        // Values are not requested when both the previous and the new index are 0.
        if (CommonUtil.isLogin() && (currentPosition != 0 || index != 0)) {
            mPresenter.userCenterBusinessData(datas!!.layout!!.businessList[index].businessId)
        }
        currentPosition = index

        // A null theme color falls back to the default red, and a "0x" prefix is turned into "#"
        // so parseColor accepts it.
        this.color = this.datas!!.layout!!.businessList[index].businessThemeColor ?: "#e60012"
        if (this.color.startsWith("0x")) {
            this.color = this.color.replace("0x", "#")
        }



        // The background image is disk-cached, and a failed load shows the bundled top image
        // instead.
        requests!!.load(datas!!.layout!!.businessList[index].businessBackgroundImageUrl).diskCacheStrategy(DiskCacheStrategy.ALL).error(R.mipmap.icon_user_top).into(view!!.findViewById<ImageView>(R.id.header_elastic_img))


        mTabs.setSelectedTabIndicatorColor(Color.parseColor(this.color))
        //把选中的tab改变颜色
        val customView = selectTab.customView
        if (customView != null) {
            val tabTitle = customView.findViewById<TextView>(R.id.tab_title)
            if (tabTitle != null) {
                tabTitle.setTextColor(Color.parseColor(this.color));
            }
        }


        setBusinessLayout()
        // The floating bar is recolored right away at the current scroll offset, so the new theme
        // shows without waiting for a scroll.
        setTopColor(scrollOffset)
    }

}
