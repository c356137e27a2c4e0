/*
 * Shows a two-pane category screen: a RecyclerView of top-level categories on the left and a
 * CategoryDetailFragment in item_detail_container on the right. On each resume, initData picks an
 * area code from SPUtil. It then either passes a cached response from ACache straight to
 * queryCategoryDataResult or asks the presenter to load the categories. A loaded list selects row
 * 0 and requests that row's advertisements. Each advertisement result or error then replaces the
 * detail fragment for that row through setRightInfo, while row taps move mSelectedPos and the
 * items' isSelect flags together.
 */
package com.alnorex.manji.logic.main.category.ui

import android.content.Intent
import android.os.Bundle
import android.support.v7.widget.RecyclerView
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import com.alibaba.android.arouter.facade.annotation.Route
import com.alnorex.manji.R
import com.alnorex.manji.cache.ACache
import com.alnorex.manji.config.Constant
import com.alnorex.manji.event.UnReadMsgEvent
import com.alnorex.manji.logic.main.category.data.entity.Childen
import com.alnorex.manji.logic.main.category.data.entity.GategoryData
import com.alnorex.manji.logic.main.category.presenter.CategoryPagePresenter
import com.alnorex.manji.logic.main.category.presenter.view.CategoryPageView
import com.alnorex.manji.logic.main.category.ui.adapter.LeftItemAdapter
import com.alnorex.manji.logic.main.injection.component.DaggerMainComponent
import com.alnorex.manji.utils.CommUtil
import com.kotlin.base.bussiness.user.UserRouteUtils
import com.kotlin.base.data.protocol.BaseResponse
import com.kotlin.base.data.protocol.response.advertising.Advertising
import com.kotlin.base.enumeration.ClassifyType
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.RouteUtils
import com.kotlin.base.utils.SPUtil
import com.kotlin.base.widgets.DividerItemDecoration
import com.zbar.lib.MipcaActivityCapture

import org.greenrobot.eventbus.Subscribe
import org.greenrobot.eventbus.ThreadMode

@Route(path = "/goods/ClassifyFragment")
class CategoryFragment : BaseLazyFragment<CategoryPagePresenter>(), CategoryPageView {

    /**
     * Last list passed to queryCategoryDataResult; setRightInfo indexes it with the adapter's
     * position, so it must line up with the adapter's data.
     */
    private var categoryData: List<GategoryData>? = null
    val list: MutableList<Childen> = ArrayList()
    /**
     * Index of the row whose isSelect is true; reset to 0 whenever a new list arrives.
     */
    private var mSelectedPos = 0
    /**
     * Created in initView, so any callback that touches it needs onViewCreated to have run first.
     */
    lateinit var leftItemAdapter: LeftItemAdapter

    /**
     * Filled by initData before each load; while null it is passed on as an empty string.
     */
    private var areaCode: String? = null
    lateinit var aCache: ACache

    /**
     * Overwritten from the fragment arguments in onCreate, before initView reads it to choose the
     * layout and colors.
     */
    private var mClassifyType: Int = ClassifyType.ALL.type

    override fun loadData() {
        mPresenter.queryCategoryData(false, areaCode ?: "", mClassifyType, aCache)
    }

    /**
     * The position is the one given to topAdvertise, so the detail pane is built for the row that
     * made the request.
     */
    override fun topAdvertiseResult(result: ArrayList<Advertising>?, position: Int) {
        setRightInfo(position, result)
    }

    /**
     * A failed advertisement request still shows the detail pane, just with no advertisements.
     */
    override fun topAdvertiseErrorResult(position: Int) {
        setRightInfo(position, null)
    }

    /**
     * A null list leaves the previous data, selection and adapter untouched.
     */
    override fun queryCategoryDataResult(categoryData: List<GategoryData>?) {
        when (categoryData) {
            null -> return
            else -> {
                this.categoryData = categoryData
                mSelectedPos = 0
                // An empty list empties the adapter too, so its rows never outlive categoryData;
                // the detail pane stays as it was.
                if (categoryData.isNotEmpty()) {
                    categoryData[0].isSelect = true
                    leftItemAdapter.setNewData(categoryData)
                    // Example: a list of three categories flags index 0 and requests
                    // advertisements for categoryData[0].id with position 0, whose answer reaches
                    // setRightInfo(0, ...).
                    mPresenter.topAdvertise(categoryData[0].id.toString(), 0)
                } else {
                    leftItemAdapter.setNewData(categoryData)
                }
            }
        }
    }

    override fun queryCategoryDataErrorResult() {
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        return inflater.inflate(R.layout.category_fragment_page, container, false)
    }

    override fun injectComponent() {
        // Dagger fills mPresenter here; the presenter's view is then set to this fragment so its
        // callbacks reach the overrides above.
        DaggerMainComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // aCache must exist before onResume, because initData reads it.
        aCache = ACache.get(activity)
        initView(view)
        initEvent()
    }

    override fun onResume() {
        super.onResume()
        // Runs on every resume, so returning to the screen reloads the categories and resets the
        // selection to the first row.
        initData()
    }

    private fun initEvent() {
        view!!.findViewById<ImageView>(R.id.saomiao).setOnClickListener {
            val intent = Intent(context, MipcaActivityCapture::class.java)
            startActivity(intent)
        }
        view!!.findViewById<RelativeLayout>(R.id.rl_message).setOnClickListener {
            CommUtil.isLogon(activity, true)
            UserRouteUtils.messageListActivity().navigation()
        }
        /*点击搜索栏*/
        view!!.findViewById<LinearLayout>(R.id.rl_indexseach).setOnClickListener { RouteUtils.searchActivity().navigation() }
    }

    private fun initView(view: View) {
        // The GLOBAL type hides the top bar and the status-bar spacer and uses its own row layout
        // and background color; every other type uses the default ones.
        if (mClassifyType == ClassifyType.GLOBAL.type) {
            val rlTop = view.findViewById<View>(R.id.rl_top)
            rlTop.visibility = View.GONE
            val statusBarFix = view.findViewById<View>(R.id.status_bar_fix)
            statusBarFix.visibility = View.GONE
            leftItemAdapter = LeftItemAdapter(requests,
                    R.layout.category_left_item_globle,
                    resources.getColor(R.color.category_left_globle_view_bgcolor),
                    mClassifyType)
        } else {
            leftItemAdapter = LeftItemAdapter(requests,
                    R.layout.category_left_item,
                    resources.getColor(R.color.category_left_view_bgcolor),
                    mClassifyType)
        }

        // Tapping the already selected row does nothing. Otherwise, moving from row 0 to row 2
        // clears and redraws row 0, flags and redraws row 2, then requests advertisements for row
        // 2's id.
        leftItemAdapter.setOnItemClickListener { _, _, position ->
            if (mSelectedPos != position) {
                leftItemAdapter.getItem(mSelectedPos)?.apply {
                    isSelect = false
                }
                leftItemAdapter.notifyItemChanged(mSelectedPos)
                mSelectedPos = position
                leftItemAdapter.getItem(position)?.apply {
                    isSelect = true
                }
                leftItemAdapter.notifyItemChanged(position)
                mPresenter.topAdvertise(leftItemAdapter.getItem(position)?.id.toString(), position)
            }
        }
        val mStatus = view.findViewById<View>(R.id.status_bar_fix)
        // The cast requires the spacer's parent to be a LinearLayout; its height is set to the
        // status bar height.
        val lp = mStatus.layoutParams as LinearLayout.LayoutParams
        lp.width = ViewGroup.LayoutParams.MATCH_PARENT
        lp.height = CommUtil.getStatusBar(activity!!)
        mStatus.layoutParams = lp
        mStatus.setBackgroundResource(R.color.white)
        this.view!!.findViewById<RecyclerView>(R.id.item_list).adapter = leftItemAdapter
        this.view!!.findViewById<RecyclerView>(R.id.item_list).addItemDecoration(DividerItemDecoration(0, 1, resources.getColor(R.color.color_divider)))

    }

    private fun setRightInfo(position: Int, result: ArrayList<Advertising>?) {
        // Stops when the adapter has no row at this position.
        leftItemAdapter.getItem(position) ?: return

        // Takes the category from categoryData at the same index as the adapter row.
        val fragment: CategoryDetailFragment = CategoryDetailFragment.newInstance(categoryData?.get(position), result)

        // Each call replaces whatever detail fragment is in the container; nothing is added to the
        // back stack.
        activity?.supportFragmentManager?.beginTransaction()?.apply {
            replace(R.id.item_detail_container, fragment)
            commit()
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Missing arguments give 1; a bundle without the key gives ClassifyType.ALL.type.
        mClassifyType = arguments?.getInt("classifyType", ClassifyType.ALL.type) ?: 1
    }

    fun initData() {
        // A user-selected area code wins; otherwise the stored one is used, or an empty string if
        // neither is stored.
        if (!TextUtils.isEmpty(SPUtil.getString(Constant.NEARBYS_SELECT_AREA_CODE, ""))) {
            areaCode = SPUtil.getString(Constant.NEARBYS_SELECT_AREA_CODE, "")
        } else {
            areaCode = SPUtil.getString(Constant.NEARBYS_AREA_CODE, "")
        }
        // A cached response skips the presenter request and goes through the same result handler
        // as a fresh load; the cast expects the cache entry to hold that response type.
        if (aCache.getAsObject("category") != null) {
            val mHomeResponse = aCache.getAsObject("category") as BaseResponse<MutableList<GategoryData>>
            queryCategoryDataResult(mHomeResponse.data)
        } else {
            mPresenter.queryCategoryData(false, areaCode ?: "", mClassifyType, aCache)
        }
    }

    /**
     * Delivered on the main thread so it can touch views; a positive count shows the badge with
     * the number, and zero or less hides it.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    fun unReadMsgNum(unRead: UnReadMsgEvent) {
        if (unRead.unRead > 0) {
            view!!.findViewById<TextView>(R.id.tv_message_dian).text = unRead.unRead.toString()
            view!!.findViewById<TextView>(R.id.tv_message_dian).visibility = View.VISIBLE
        } else {
            view!!.findViewById<TextView>(R.id.tv_message_dian).visibility = View.GONE
        }
    }

}
