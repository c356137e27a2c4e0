/*
 * Shows the user's account flow records as a paged list that can be filtered by flow type and by a
 * date range. Every fetch goes through the presenter's userAmountLogListGet with the current page,
 * the fixed page size, the stored start and end dates and amountClass. The presenter answers
 * through userAmountLogList, which fills or extends the adapter and switches paging on or off. Two
 * header entries open drop-down popups under the filter bar. The type popup is built once and
 * reused, while the date popup is rebuilt each time it opens. The flags isTypeSelected and
 * isDateSelected record which header is open, and each click flips them rather than setting them.
 */
package com.quavivel.usercenter.ui.wallet.view.activity

import android.os.Bundle
import android.support.v4.content.ContextCompat
import android.support.v7.widget.LinearLayoutManager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.PopupWindow
import android.widget.TextView

import cn.qqtheme.framework.picker.DatePicker

import com.kotlin.base.router.RouteUserUtils
import com.kotlin.base.ui.activity.BaseMvpActivity
import com.kotlin.base.utils.EmptyImageRes
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ToastUtil
import com.kotlin.base.utils.createEmptyView
import com.kotlin.base.utils.setEmptyViewDescribeText
import com.quavivel.usercenter.R
import com.quavivel.usercenter.ui.wallet.data.AccountFlowBean
import com.quavivel.usercenter.ui.wallet.view.AccountFlowView
import com.quavivel.usercenter.ui.wallet.view.adapter.AccountFlowAdapter
import com.quavivel.usercenter.ui.wallet.view.presenter.AccountFlowPresenter
import com.scwang.smartrefresh.layout.api.RefreshLayout
import com.scwang.smartrefresh.layout.constant.RefreshState
import com.scwang.smartrefresh.layout.listener.OnRefreshLoadMoreListener

import java.text.ParseException
import java.text.SimpleDateFormat
import java.util.Calendar

import kotlinx.android.synthetic.main.activity_account_flow.*

import unnamed.DaggerUserCenterComponent

/**
 * @desc 账户流水列表
 */
class AccountFlowActivity : BaseMvpActivity<AccountFlowPresenter>(), AccountFlowView, View.OnClickListener {

    /**
     * Created in init; being lateinit, userAmountLogList must not run before init has assigned it.
     */
    private lateinit var adapter: AccountFlowAdapter
    
    /**
     * 1-based page number sent with each request; every refresh and filter change resets it to 1,
     * and each load-more raises it by one.
     */
    private var pageIndex: Int = 1

    /**
     * Rows per page; a page with fewer rows than this is taken as the last one and disables
     * load-more.
     */
    private val pageSize: Int = 15

    /**
     * True while the date header is open; header clicks and the date confirm button flip it, and
     * it is forced to false when the type popup takes over.
     */
    private var isDateSelected = false

    /**
     * True while the type header is open; header clicks and doCommon flip it, and it is forced to
     * false when the date popup takes over.
     */
    private var isTypeSelected = false

    /**
     * Type filter popup, created on the first opening and reused afterwards, so its option views
     * keep their highlight between openings.
     */
    private var popupWindow: PopupWindow? = null

    /**
     * Date filter popup; each opening of the date header replaces it with a new instance.
     */
    private var popupWindowOther: PopupWindow? = null

    /**
     * Options inside the type popup. They stay null until the popup is first inflated, which is
     * why every change...BG method reaches them through safe calls.
     */
    private var all: TextView? = null

    private var order: TextView? = null

    private var withDraw: TextView? = null

    private var transfer: TextView? = null

    private var mInTv: TextView? = null

    private var mBackTv: TextView? = null

    private var otherView: TextView? = null

    /**
     * Header entries that open the two popups; both route their clicks to onClick.
     */
    private var typeAccountContainerView: LinearLayout? = null

    private var dateAccountContainerView: LinearLayout? = null

    private var chooseLL: LinearLayout? = null

    /**
     * Arrow icons of the two headers, swapped between the open and closed images.
     */
    private var typeAccountImageView: ImageView? = null

    private var dateAccountImageView: ImageView? = null

    /**
     * Header labels: typeOfWater shows the chosen type name and dateOfWater the confirmed range.
     */
    private var typeOfWater: TextView? = null

    private var dateOfWater: TextView? = null

    /**
     * Shared empty-state view for the adapter. Its text is rewritten per amountClass when a first
     * page comes back empty, and its visibility follows the popups opening and closing.
     */
    private var emptyView: View? = null

    /**
     * Confirmed dates in year-month-day form, null until a range is confirmed; while null,
     * requests send an empty string in their place.
     */
    private var mSelectedStartDate: String? = null
    private var mSelectedEndDate: String? = null

    /**
     * Codes used by the option handlers below: 0 all, 1 withdraw, 2 order, 3 transfer, 4 back, 5
     * in, 6 other.
     */
    private var amountClass = 0  //服务器请求类型参数

    /**
     * Builds the Dagger component from the base activity's activityComponent and injects this
     * activity. mPresenter is only filled by inject, so setMView must come after it.
     */
    override fun injectComponent() {
        DaggerUserCenterComponent.builder().activityComponent(activityComponent).build().inject(this)
        mPresenter.mView = this@AccountFlowActivity
    }

    /**
     * The layout must be set before init, because init looks up views and reads the synthetic
     * mRecyclerView and mSmartRefresh properties that come from it.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_account_flow)
        init()
    }

    /**
     * Fires the first page request with no dates and the default type 0, then wires the header
     * views, the adapter and the refresh listeners.
     */
    private fun init() {
        mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
        typeAccountContainerView = findViewById<View>(R.id.typeAccountContainerView) as LinearLayout
        dateAccountContainerView = findViewById<View>(R.id.dateAccountContainerView) as LinearLayout
        typeAccountContainerView?.setOnClickListener(this)
        dateAccountContainerView?.setOnClickListener(this)
        typeAccountImageView = findViewById<View>(R.id.typeAccountImageView) as ImageView
        dateAccountImageView = findViewById<View>(R.id.dateAccountImageView) as ImageView
        chooseLL = findViewById<View>(R.id.ll_choose) as LinearLayout
        typeOfWater = findViewById<View>(R.id.type_account) as TextView
        dateOfWater = findViewById<View>(R.id.date_account) as TextView
        // Built once here; it is handed to the adapter only when a first page comes back empty.
        emptyView = createEmptyView(this@AccountFlowActivity, EmptyImageRes.AccountFlow)
        emptyView?.setEmptyViewDescribeText("您当前暂无账户流水")
        mRecyclerView.layoutManager = LinearLayoutManager(this@AccountFlowActivity)
        adapter = AccountFlowAdapter(requests)
        mRecyclerView.adapter = adapter
        // Tapping a row casts the adapter item to a DataBean and opens the detail route with that
        // row's id.
        adapter.setOnItemClickListener { adapter, view, position ->
            val info = adapter.data[position] as AccountFlowBean.DataBean
            var infoId = info.id
            RouteUserUtils.accountFlowDetailActivity(infoId).navigation()
        }

        // Pull-up loads the next page and pull-down restarts at page 1. Both reuse the stored
        // dates and amountClass, so paging never drops an active filter.
        mSmartRefresh.setOnRefreshLoadMoreListener(object : OnRefreshLoadMoreListener {
            override fun onLoadMore(refreshLayout: RefreshLayout) {
                // Example: after pages 1 and 2 have loaded, this makes pageIndex 3 before the
                // request is sent.
                pageIndex++
                mPresenter.userAmountLogListGet(pageIndex, pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
            }
            override fun onRefresh(refreshLayout: RefreshLayout) {
                pageIndex = 1
                mPresenter.userAmountLogListGet(pageIndex, pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
            }
        })
    }

    /**
     * Receives one page of rows. It first ends a running refresh, then chooses between showing the
     * empty state, appending and replacing.
     */
    override fun userAmountLogList(result: List<AccountFlowBean.DataBean>) {
        // finishRefresh is called only while a pull-down refresh is running, so loads started by a
        // filter change skip it.
        if (mSmartRefresh.state == RefreshState.Refreshing) {
            mSmartRefresh.finishRefresh()
        }
        // Only an empty first page counts as no data; an empty later page falls through and
        // appends nothing.
        if (pageIndex == 1 && EmptyUtils.isEmpty(result)) {
            // Classes 4 to 6 have no branch here, so the text from the last matching class, or
            // from init, stays.
            when(amountClass) {
                0 -> emptyView?.setEmptyViewDescribeText("您当前暂无账户流水")
                1 -> emptyView?.setEmptyViewDescribeText("您当前暂无提现流水")
                2 -> emptyView?.setEmptyViewDescribeText("您当前暂无订单流水")
                3 -> emptyView?.setEmptyViewDescribeText("您当前暂无转账流水")
            }
            adapter.emptyView = emptyView
            adapter.setNewData(null)
            // Both pull gestures are switched off while the empty view is shown. Filter changes
            // call the presenter directly and do not depend on them.
            mSmartRefresh.setEnableLoadMore(false)
            mSmartRefresh.setEnableRefresh(false)
            return
        }
        // Example: with pageSize 15, a page of 9 rows disables load-more, while a full page of 15
        // enables it again.
        mSmartRefresh.setEnableRefresh(true)
        mSmartRefresh.setEnableLoadMore(result.size >= pageSize)
        // The refresh layout's state separates the cases. During a load-more the rows are appended
        // and the load-more is finished. In every other case, including filter changes and
        // refresh, the list is replaced.
        if (mSmartRefresh.state == RefreshState.Loading) {
            mSmartRefresh.finishLoadMore()
            adapter.addData(result)
        } else {
            adapter.setNewData(result)
        }
    }

    /**
     * Handles both header entries and the seven options of the type popup; the date popup's
     * buttons are handled by lambdas set up in the date branch.
     */
    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.typeAccountContainerView -> {
                // The flag is flipped first, so a second click on an open header closes it.
                isTypeSelected = !isTypeSelected
                if (isTypeSelected){
                    // The empty view is made visible whenever a popup opens and hidden whenever
                    // one closes.
                    emptyView?.visibility = View.VISIBLE
                    openType()
                    // Only the date header's styling is reset here; its popup is dismissed further
                    // down.
                    closeDate()
                    //展示popupWindow
                    if (popupWindow==null){
                        // Inflated without a parent, so the popup's own MATCH_PARENT width and
                        // WRAP_CONTENT height decide the size.
                        val view = LayoutInflater.from(this@AccountFlowActivity).inflate(R.layout.type_account, null, false)
                        all = view.findViewById(R.id.all_tv)
                        all?.setOnClickListener(this@AccountFlowActivity)
                        order = view.findViewById(R.id.order_tv)
                        order?.setOnClickListener(this@AccountFlowActivity)
                        withDraw = view.findViewById(R.id.withdraw_tv)
                        withDraw?.setOnClickListener(this@AccountFlowActivity)
                        transfer = view.findViewById(R.id.transfer_tv)
                        transfer?.setOnClickListener(this@AccountFlowActivity)
                        mInTv = view.findViewById(R.id.in_tv)
                        mInTv?.setOnClickListener(this@AccountFlowActivity)
                        mBackTv = view.findViewById(R.id.back_tv)
                        mBackTv?.setOnClickListener(this@AccountFlowActivity)
                        otherView = view.findViewById(R.id.otherView)
                        otherView?.setOnClickListener(this@AccountFlowActivity)
                        //通过amountClass 确定选择状态
                        when(amountClass){
                            0 -> changeAllBG()
                            1 -> changeWithDrawBG()
                            2 -> changeOrderBG()
                            3 -> changeTransferBG()
                            4 -> changeBackBG()
                            5 -> changeInBG()
                            6 -> changeOtherBG()
                        }
                        popupWindow = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                        popupWindow?.contentView = view
                    }
                    // The popup drops below the filter bar chooseLL.
                    popupWindow?.showAsDropDown(chooseLL)
                    //如果时间弹窗已弹起，需要关闭
                    if (isTypeSelected){ //type选中，关掉时间
                        popupWindowOther?.let {
                            if (it.isShowing){
                                it.dismiss()
                                isDateSelected = !isTypeSelected
                            }
                        }
                    }
                }else{
                    // Closing the header only hides the popup; amountClass and the list stay as
                    // they are.
                    emptyView?.visibility = View.GONE
                    closeType()
                    popupWindow?.dismiss()
                }
            }

            // Each option sets its type code, restarts at page 1, highlights itself, fetches with
            // the stored dates and then closes the popup through doCommon. This option puts the
            // default header text back instead of its own text.
            R.id.all_tv -> {
                 amountClass = 0
                 changeAllBG()
                pageIndex = 1
                mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                doCommon("类型")
            }

            R.id.order_tv -> {
                amountClass = 2
                pageIndex = 1
                changeOrderBG()
                //如果输入了时间区间 还需要将时间带进去进行访问
                mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                // The header label takes the option's displayed text.
                doCommon("${order?.text}")
            }

            // Withdraw uses code 1 although order comes first in this list. The codes must match
            // the when blocks in userAmountLogList and at the popup's first build.
            R.id.withdraw_tv -> {
                amountClass = 1
                pageIndex = 1
                changeWithDrawBG()
                mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                doCommon("${withDraw?.text}")
            }

            R.id.transfer_tv -> {
                amountClass = 3
                pageIndex = 1
                changeTransferBG()
                mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                doCommon("${transfer?.text}")
            }

            // In uses code 5 and back uses code 4; changeInBG and changeBackBG highlight the
            // matching view.
            R.id.in_tv -> {
                amountClass = 5
                pageIndex = 1
                changeInBG()
                mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                doCommon("${mInTv?.text}")
            }

            R.id.back_tv -> {
                amountClass = 4
                pageIndex = 1
                changeBackBG()
                mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                doCommon("${mBackTv?.text}")
            }

            // Other uses code 6 and its own highlight method.
            R.id.otherView -> {
                amountClass = 6
                pageIndex = 1
                changeOtherBG()
                mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                doCommon("${otherView?.text}")
            }
            R.id.dateAccountContainerView -> {
                // Same toggle pattern as the type header: one click opens the date popup and the
                // next one closes it.
                isDateSelected = !isDateSelected
                if (isDateSelected) {
                    emptyView?.visibility = View.VISIBLE
                    openDate()
                    closeType()
                    // Inflated again on each opening, so picks that were never confirmed are
                    // dropped.
                    val view = LayoutInflater.from(this@AccountFlowActivity).inflate(R.layout.data_account, null)
                    val startDateView = view.findViewById<TextView>(R.id.startDateView)
                    val endDateView = view.findViewById<TextView>(R.id.endDateView)
                    // Read once per opening; it supplies both the picker's latest selectable day
                    // and its default selection.
                    var endCalendar = Calendar.getInstance()
                    // Working copy of the range, with index 0 the start and index 1 the end. Wheel
                    // changes write here, and only the confirm button copies it into the stored
                    // dates.
                    var tempDate = arrayOf(mSelectedStartDate, mSelectedEndDate)
                    val datePickerContainerView = view.findViewById<LinearLayout>(R.id.datePickerContainerView)
                    // Tapping the start field marks it selected in red, clears the end field and
                    // puts a new picker for the start date into the container.
                    startDateView.setOnClickListener {
                        startDateView.isSelected = true
                        startDateView.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_e60012))
                        endDateView.isSelected = false
                        endDateView.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        val picker = DatePicker(this@AccountFlowActivity)
                        //可选的最大日期为今天
                        picker.setRangeEnd(endCalendar[Calendar.YEAR], endCalendar[Calendar.MONTH] + 1, endCalendar[Calendar.DAY_OF_MONTH])
                        picker.setDividerColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        picker.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_333333), ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        picker.setLabelTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_333333))
                        // A stored date must have three numeric parts separated by '-', or toInt
                        // or the index access throws. Dates written by the wheel listener keep
                        // that form.
                        if (EmptyUtils.isNotEmpty(mSelectedStartDate)) {
                            val arr = mSelectedStartDate.orEmpty().split("-").dropLastWhile { it.isEmpty() }
                            picker.setSelectedItem(arr[0].toInt(), arr[1].toInt(), arr[2].toInt())
                            startDateView.text = mSelectedStartDate
                        } else {
                            // With no stored start, the picker opens on the current day, and
                            // tempDate[0] stays unchanged until a wheel moves.
                            picker.setSelectedItem(endCalendar[Calendar.YEAR], endCalendar[Calendar.MONTH] + 1, endCalendar[Calendar.DAY_OF_MONTH])
                        }
                        // Only one picker view lives in the container at a time; the previous
                        // field's picker is removed.
                        datePickerContainerView.removeAllViews()
                        datePickerContainerView.addView(picker.contentView)
                        // All three wheel callbacks do the same thing. The selected field receives
                        // the picker's full current year-month-day, so turning any one wheel
                        // rewrites the whole date.
                        picker.setOnWheelListener(object : DatePicker.OnWheelListener {
                            override fun onYearWheeled(index: Int, year: String) {
                                if (startDateView.isSelected) {
                                    tempDate[0] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    startDateView.text = tempDate[0]
                                } else if (endDateView.isSelected) {
                                    tempDate[1] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    endDateView.text = tempDate[1]
                                }
                            }

                            override fun onMonthWheeled(index: Int, month: String) {
                                if (startDateView.isSelected) {
                                    tempDate[0] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    startDateView.text = tempDate[0]
                                } else if (endDateView.isSelected) {
                                    tempDate[1] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    endDateView.text = tempDate[1]
                                }
                            }

                            override fun onDayWheeled(index: Int, day: String) {
                                if (startDateView.isSelected) {
                                    tempDate[0] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    startDateView.text = tempDate[0]
                                } else if (endDateView.isSelected) {
                                    tempDate[1] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    endDateView.text = tempDate[1]
                                }
                            }
                        })
                    }

                    // Mirror of the start handler for the end field; it reads mSelectedEndDate and
                    // writes tempDate[1].
                    endDateView.setOnClickListener {
                        startDateView.isSelected = false
                        startDateView.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        endDateView.isSelected = true
                        endDateView.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_e60012))
                        val picker = DatePicker(this@AccountFlowActivity)
                        //可选的最大日期为今天
                        picker.setRangeEnd(endCalendar[Calendar.YEAR], endCalendar[Calendar.MONTH] + 1, endCalendar[Calendar.DAY_OF_MONTH])
                        picker.setDividerColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        picker.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_333333), ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        picker.setLabelTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_333333))
                        if (EmptyUtils.isNotEmpty(mSelectedEndDate)) {
                            val arr = mSelectedEndDate.orEmpty().split("-").dropLastWhile { it.isEmpty() }
                            picker.setSelectedItem(arr[0].toInt(), arr[1].toInt(), arr[2].toInt())
                            endDateView.text = mSelectedEndDate
                        } else {
                            picker.setSelectedItem(endCalendar[Calendar.YEAR], endCalendar[Calendar.MONTH] + 1, endCalendar[Calendar.DAY_OF_MONTH])
                        }

                        datePickerContainerView.removeAllViews()
                        datePickerContainerView.addView(picker.contentView)
                        picker.setOnWheelListener(object : DatePicker.OnWheelListener {
                            override fun onYearWheeled(index: Int, year: String) {
                                if (startDateView.isSelected) {
                                    tempDate[0] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    startDateView.text = tempDate[0]
                                } else if (endDateView.isSelected) {
                                    tempDate[1] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    endDateView.text = tempDate[1]
                                }
                            }

                            override fun onMonthWheeled(index: Int, month: String) {
                                if (startDateView.isSelected) {
                                    tempDate[0] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    startDateView.text = tempDate[0]
                                } else if (endDateView.isSelected) {
                                    tempDate[1] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    endDateView.text = tempDate[1]
                                }
                            }

                            override fun onDayWheeled(index: Int, day: String) {
                                if (startDateView.isSelected) {
                                    tempDate[0] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    startDateView.text = tempDate[0]
                                } else if (endDateView.isSelected) {
                                    tempDate[1] = "${picker.selectedYear}-${picker.selectedMonth}-${picker.selectedDay}"
                                    endDateView.text = tempDate[1]
                                }
                            }
                        })
                    }
                    //初始化事件
                    startDateView.performClick()

                    // Any earlier instance held in popupWindowOther is overwritten by this one.
                    popupWindowOther = PopupWindow(view, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                    //绑定
                    popupWindowOther?.contentView = view
                    popupWindowOther?.showAsDropDown(chooseLL)
                    //如果类型弹窗已弹起，需要关闭
                    if (isTypeSelected){ //时间选中，关掉type
                        popupWindow?.let {
                            if (it.isShowing){
                                it.dismiss()
                                isTypeSelected = !isDateSelected
                            }
                        }
                    }
                    // Confirm button. When both dates are set it validates them, and a failed
                    // check shows a toast and leaves the popup open.
                    view.findViewById<View>(R.id.data_choose).setOnClickListener {
                        try {
                                if (EmptyUtils.isNotEmpty(tempDate[0]) && EmptyUtils.isNotEmpty(tempDate[1])) {
                                    val startDate = Calendar.getInstance()
                                    // Both values are parsed with the pattern yyyy-MM-dd into
                                    // fresh Calendars, so the add below does not touch tempDate.
                                    startDate.time = SimpleDateFormat("yyyy-MM-dd").parse(tempDate[0])
                                    val endDate = Calendar.getInstance()
                                    endDate.time = SimpleDateFormat("yyyy-MM-dd").parse(tempDate[1])
                                    //时间校验
                                    if (startDate.before(endDate)) {
                                        // Six calendar months are added to the start. If that
                                        // point is not after the end, the span is six months or
                                        // more and is rejected. Example: a start on the 10th with
                                        // an end on the 10th six months later is rejected, while
                                        // an end on the 9th passes.
                                        startDate.add(Calendar.MONTH, 6)
                                        if (!startDate.after(endDate)) {
                                            ToastUtil.toast("仅支持查找6个月跨度的账单")
                                            return@setOnClickListener
                                        }
                                    } else {
                                        ToastUtil.toast("结束日期必须大于开始日期")
                                        return@setOnClickListener
                                    }
                                }
                                //重置日期触发事件
                                if (!EmptyUtils.isNotEmpty(tempDate[0]) && !EmptyUtils.isNotEmpty(tempDate[1])) {
                                    mSelectedStartDate = null
                                    mSelectedEndDate = null
                                    emptyView?.visibility = View.GONE
                                    isDateSelected = !isDateSelected
                                    closeDate()
                                    popupWindowOther?.dismiss()
                                    pageIndex = 1
                                    mPresenter.userAmountLogListGet(pageIndex,pageSize,1,"","",amountClass)
                                } else {
                                    // Reached when at least one date is set. Only a full pair is
                                    // validated above, so a lone start or a lone end is stored as
                                    // it is.
                                    mSelectedStartDate = tempDate[0]
                                    mSelectedEndDate = tempDate[1]
                                    emptyView?.visibility = View.GONE
                                    isDateSelected = !isDateSelected
                                    closeDate()
                                    popupWindowOther?.dismiss()
                                    pageIndex = 1
                                    mPresenter.userAmountLogListGet(pageIndex,pageSize,0,mSelectedStartDate ?: "",mSelectedEndDate ?: "",amountClass)
                                    // The header shows start至end for a pair, otherwise the single
                                    // date that was set.
                                    if (EmptyUtils.isNotEmpty(mSelectedStartDate) && EmptyUtils.isNotEmpty(mSelectedEndDate)) {
                                        dateOfWater?.text = String.format("%s至%s", mSelectedStartDate, mSelectedEndDate)
                                    } else if (EmptyUtils.isNotEmpty(mSelectedStartDate)) {
                                        dateOfWater?.text = mSelectedStartDate
                                    } else {
                                        dateOfWater?.text = mSelectedEndDate
                                    }
                                }
                        } catch (e: ParseException) {
                            e.printStackTrace()
                        }
                    }
                    // Reset clears the working range and every label, including the type label,
                    // and removes the picker. Nothing is fetched until confirm is pressed, and
                    // amountClass is left unchanged.
                    view.findViewById<View>(R.id.resetView).setOnClickListener {
                        tempDate[0] = ""
                        tempDate[1] = ""
                        typeOfWater?.text = "类型"
                        dateOfWater?.text = "时间"
                        endDateView.text = "结束日期"
                        startDateView.text = "开始日期"
                        endDateView.isSelected = false
                        endDateView.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        startDateView.isSelected = false
                        startDateView.setTextColor(ContextCompat.getColor(this@AccountFlowActivity, R.color.color_999999))
                        datePickerContainerView.removeAllViews()
                    }
                } else {
                    // Closing the header drops the popup without storing the working range.
                    emptyView?.visibility = View.GONE
                    closeDate()
                    popupWindowOther?.dismiss()
                }
            }
        }
    }

    /**
     * All change...BG methods follow one pattern. The chosen option gets red text and its selected
     * background, and every other option gets dark text and its normal background. all and order
     * use the account_all drawables and the rest the account_c drawables. This one highlights
     * transfer, code 3.
     */
    private fun changeTransferBG() {
        all?.setTextColor(resources.getColor(R.color.color_333333))
        order?.setTextColor(resources.getColor(R.color.color_333333))
        withDraw?.setTextColor(resources.getColor(R.color.color_333333))
        transfer?.setTextColor(resources.getColor(R.color.color_e60012))
        mBackTv?.setTextColor(resources.getColor(R.color.color_333333))
        mInTv?.setTextColor(resources.getColor(R.color.color_333333))
        otherView?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setBackgroundResource(R.drawable.account_c)
        mInTv?.setBackgroundResource(R.drawable.account_c)
        otherView?.setBackgroundResource(R.drawable.account_c)

        all?.setBackgroundResource(R.drawable.account_all)
        order?.setBackgroundResource(R.drawable.account_all)
        withDraw?.setBackgroundResource(R.drawable.account_c)
        transfer?.setBackgroundResource(R.drawable.account_c_other)

    }
    /**
     * in_tv 选中时的背景颜色变换
     */
    private fun changeInBG() {
        all?.setTextColor(resources.getColor(R.color.color_333333))
        order?.setTextColor(resources.getColor(R.color.color_333333))
        withDraw?.setTextColor(resources.getColor(R.color.color_333333))
        transfer?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setTextColor(resources.getColor(R.color.color_333333))
        mInTv?.setTextColor(resources.getColor(R.color.color_e60012))
        mBackTv?.setBackgroundResource(R.drawable.account_c)
        mInTv?.setBackgroundResource(R.drawable.account_c_other)

        all?.setBackgroundResource(R.drawable.account_all)
        order?.setBackgroundResource(R.drawable.account_all)
        withDraw?.setBackgroundResource(R.drawable.account_c)
        transfer?.setBackgroundResource(R.drawable.account_c)
        otherView?.setTextColor(resources.getColor(R.color.color_333333))
        otherView?.setBackgroundResource(R.drawable.account_c)
    }

    /**
     * Highlights back, code 4.
     */
    private fun changeBackBG() {
        all?.setTextColor(resources.getColor(R.color.color_333333))
        order?.setTextColor(resources.getColor(R.color.color_333333))
        withDraw?.setTextColor(resources.getColor(R.color.color_333333))
        transfer?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setTextColor(resources.getColor(R.color.color_e60012))
        mInTv?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setBackgroundResource(R.drawable.account_c_other)
        mInTv?.setBackgroundResource(R.drawable.account_c)

        all?.setBackgroundResource(R.drawable.account_all)
        order?.setBackgroundResource(R.drawable.account_all)
        withDraw?.setBackgroundResource(R.drawable.account_c)
        transfer?.setBackgroundResource(R.drawable.account_c)
        otherView?.setTextColor(resources.getColor(R.color.color_333333))
        otherView?.setBackgroundResource(R.drawable.account_c)

    }

    /**
     * Highlights withdraw, code 1.
     */
    private fun changeWithDrawBG() {
        all?.setTextColor(resources.getColor(R.color.color_333333))
        order?.setTextColor(resources.getColor(R.color.color_333333))
        withDraw?.setTextColor(resources.getColor(R.color.color_e60012))
        transfer?.setTextColor(resources.getColor(R.color.color_333333))
        all?.setBackgroundResource(R.drawable.account_all)
        order?.setBackgroundResource(R.drawable.account_all)
        withDraw?.setBackgroundResource(R.drawable.account_c_other)
        transfer?.setBackgroundResource(R.drawable.account_c)
        mBackTv?.setTextColor(resources.getColor(R.color.color_333333))
        mInTv?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setBackgroundResource(R.drawable.account_c)
        mInTv?.setBackgroundResource(R.drawable.account_c)
        otherView?.setTextColor(resources.getColor(R.color.color_333333))
        otherView?.setBackgroundResource(R.drawable.account_c)

    }

    /**
     * Highlights order, code 2.
     */
    private fun changeOrderBG() {
        order?.setTextColor(resources.getColor(R.color.color_e60012))
        all?.setTextColor(resources.getColor(R.color.color_333333))
        withDraw?.setTextColor(resources.getColor(R.color.color_333333))
        transfer?.setTextColor(resources.getColor(R.color.color_333333))
        all?.setBackgroundResource(R.drawable.account_all)
        order?.setBackgroundResource(R.drawable.account_all_other)
        withDraw?.setBackgroundResource(R.drawable.account_c)
        transfer?.setBackgroundResource(R.drawable.account_c)
        mBackTv?.setTextColor(resources.getColor(R.color.color_333333))
        mInTv?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setBackgroundResource(R.drawable.account_c)
        mInTv?.setBackgroundResource(R.drawable.account_c)
        otherView?.setTextColor(resources.getColor(R.color.color_333333))
        otherView?.setBackgroundResource(R.drawable.account_c)
    }

    /**
     * Highlights all, code 0; the type popup's first build also calls this while amountClass is
     * still the default.
     */
    private fun changeAllBG() {
        all?.setTextColor(resources.getColor(R.color.color_e60012))
        order?.setTextColor(resources.getColor(R.color.color_333333))
        withDraw?.setTextColor(resources.getColor(R.color.color_333333))
        transfer?.setTextColor(resources.getColor(R.color.color_333333))
        all?.setBackgroundResource(R.drawable.account_all_other)
        order?.setBackgroundResource(R.drawable.account_all)
        withDraw?.setBackgroundResource(R.drawable.account_c)
        transfer?.setBackgroundResource(R.drawable.account_c)
        mBackTv?.setTextColor(resources.getColor(R.color.color_333333))
        mInTv?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setBackgroundResource(R.drawable.account_c)
        mInTv?.setBackgroundResource(R.drawable.account_c)
        otherView?.setTextColor(resources.getColor(R.color.color_333333))
        otherView?.setBackgroundResource(R.drawable.account_c)
    }

    /**
     * Highlights other, code 6.
     */
    private fun changeOtherBG() {
        all?.setTextColor(resources.getColor(R.color.color_333333))
        order?.setTextColor(resources.getColor(R.color.color_333333))
        withDraw?.setTextColor(resources.getColor(R.color.color_333333))
        transfer?.setTextColor(resources.getColor(R.color.color_333333))
        all?.setBackgroundResource(R.drawable.account_all)
        order?.setBackgroundResource(R.drawable.account_all)
        withDraw?.setBackgroundResource(R.drawable.account_c)
        transfer?.setBackgroundResource(R.drawable.account_c)
        mBackTv?.setTextColor(resources.getColor(R.color.color_333333))
        mInTv?.setTextColor(resources.getColor(R.color.color_333333))
        mBackTv?.setBackgroundResource(R.drawable.account_c)
        mInTv?.setBackgroundResource(R.drawable.account_c)
        otherView?.setTextColor(resources.getColor(R.color.color_e60012))
        otherView?.setBackgroundResource(R.drawable.account_all_other)
    }

    /**
     * Shared ending of every type option. It closes the popup, resets the header styling and hides
     * the empty view. It also flips isTypeSelected, which is true while the popup is open and so
     * becomes false. text becomes the header label.
     */
    private fun doCommon(text: String) {
        popupWindow?.dismiss()
        emptyView?.visibility = View.GONE
        closeType()
        isTypeSelected = !isTypeSelected
        typeOfWater?.text = text
    }
    /**
     * 关闭日期
     */
    private fun closeDate() {
        // Only styling changes here: a dark label and the closed arrow. Callers dismiss the popup
        // themselves.
        dateOfWater?.setTextColor(resources.getColor(R.color.color_333333))
        dateAccountImageView?.setImageResource(R.drawable.close_water)
    }
    /**
     * 打开日期
     */
    private fun openDate() {
        // Red label and the open arrow; the popup itself is shown by the caller.
        dateOfWater?.setTextColor(resources.getColor(R.color.color_e60012))
        dateAccountImageView?.setImageResource(R.drawable.open_water)
    }

    /**
     * 关闭类型
     */
    private fun closeType() {
        // Dark label and the closed arrow for the type header; this does not dismiss the type
        // popup.
        typeOfWater?.setTextColor(resources.getColor(R.color.color_333333))
        typeAccountImageView?.setImageResource(R.drawable.close_water)
    }

    /**
     * 打开类型
     */
    private fun openType() {
        // Red label and the open arrow for the type header, set just before the type popup is
        // shown.
        typeOfWater?.setTextColor(resources.getColor(R.color.color_e60012))
        typeAccountImageView?.setImageResource(R.drawable.open_water)
    }


}
