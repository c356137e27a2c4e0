package com.alnorex.manji.logic.global.fragment

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.graphics.Paint
import android.view.Gravity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.HeaderSubTitleEmpty
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.data.entity.ManjiFlashData
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.alnorex.manji.logic.main.home.data.entity.TemplateContent
import com.alnorex.manji.views.widget.GoodsDetailTimerView
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.DateUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.dp2px
import com.youth.banner.Banner
import com.youth.banner.Transformer
import com.youth.banner.loader.ImageLoader
import java.util.Calendar
import java.util.concurrent.TimeUnit

class GlobalPurchaseHomeChildFragment : BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(),
    GlobalPurchaseHomeChildView {

    /**
     * 顶部输入框推荐文字
     */
    private var recommend = ""

    private var mTvRecommend: TextView? = null

    /**
     * 私有banner列表
     */
    private lateinit var bannerList: MutableList<Banner>

    /**
     * 顶部搜索栏 输入推荐文字回调
     */
    override fun recommendResult(recommend: String) {
        this.recommend = recommend
        // The text view may not exist yet when the recommendation arrives, so the value is also
        // stored and applied when the search entrance is built.
        mTvRecommend?.takeIf {
            null != mTvRecommend
        }.apply {
            mTvRecommend?.text = recommend
        }
    }

    //顶部搜索
    @SuppressLint("SetTextI18n", "CheckResult")
    override fun showGlobalSearchEntrance(it: HomePageData) {
        val view =
            View.inflate(getActivity() as Context, R.layout.item_global_search_entrance, null)
        val linearLayout = view?.findViewById<LinearLayout?>(R.id.mLlSearch)

        val mTvRecommend = view?.findViewById<TextView>(R.id.mTvRecommend)

        // An empty recommendation leaves the layout's default hint text in place.
        if (recommend.isNotEmpty()) {
            mTvRecommend?.text = recommend
        }

        // If the activity is gone the search bar gets zero height rather than crashing.
        var height = 0
        if (activity != null && activity?.resources != null) {
            height = activity!!.resources.getDimensionPixelSize(R.dimen.dp_50)
        }
        val params = LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, height)
        linearLayout?.layoutParams = params

        //分类点击
        RxView.clicks(view.findViewById<View>(R.id.mCategoryView))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(SearchEntranceCategoryClick)
        //搜索点击
        RxView.clicks(view.findViewById<View>(R.id.mSearchContainerView))
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(SearchEntranceSearchClick(mTvRecommend))
        // Each show* call appends to mContentContainerView, so the order the presenter calls them
        // is the order sections appear on screen.
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(view)
    }

    //顶部banner
    override fun showGlobalTopBanner(it: HomePageData) {

        val view = View.inflate(getActivity(), R.layout.item_global_top_banner, null)
        val mTopBanner = view.findViewById<Banner>(R.id.mTopBanner)

        mTopBanner.setImages(it.templateContents) //banner 滚动的图片集合
            .setImageLoader(object : ImageLoader() {
                override fun displayImage(context: Context?, path: Any?, imageView: ImageView?) {

                    path?.let {
                        val item = it as TemplateContent

                        // Only the first image of each banner item is used; a null image list
                        // falls back to an empty URL.
                        val url = item.contentImageUrl?.get(0) ?: ""

                        GlideUtils.display(requests, url, imageView!!)

                    }

                }
            })
            .setBannerAnimation(Transformer.Default) //设置banner的动画效果
            .setDelayTime(4000) //设置采用动画切换时间,滚动时间
            .setBannerStyle(1) //设置banner样式
            .setIndicatorGravity(6) //设置banner标志显示的位置
            .setOnBannerListener(TopBannerListener(it))
            .start() //开始运行banner

        // Top banners are kept so the fragment can reach every started Banner later; the list must
        // be initialised before this view callback runs.
        bannerList.add(mTopBanner)
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(view)
    }

    //服务内容
    override fun showGlobalServiceItem(it: HomePageData) {
        val linearLayout = LinearLayout(mActivity)
        linearLayout.orientation = LinearLayout.HORIZONTAL
        linearLayout.setBackgroundColor(mActivity.resources.getColor(R.color.white))
        val params = LinearLayout.LayoutParams(
            ViewGroup.LayoutParams.MATCH_PARENT,
            mActivity.resources.getDimensionPixelSize(R.dimen.dp_45)
        )
        linearLayout.layoutParams = params
        linearLayout.gravity = Gravity.CENTER_VERTICAL

        // A null content list yields an empty service row that is still added to the page.
        for (templateContent in it.templateContents ?: arrayListOf()) {
            val itemView: View = LayoutInflater.from(activity)
                .inflate(R.layout.item_server_rule, null, false)

            GlideUtils.display(
                requests, templateContent.contentImageUrl?.get(0),
                view = itemView.findViewById(R.id.ivIcon)
            )

            itemView.findViewById<TextView>(R.id.tvDesc).text =
                templateContent.contentTitle
            linearLayout.addView(itemView)
        }
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(linearLayout)
    }

    //限时抢购
    override fun showGlobalFlashShopping(data: HomePageData) {
        val itemView: View =
            LayoutInflater.from(activity).inflate(R.layout.item_global_flash, null, false)

        val mHeaderView = itemView.findViewById<LinearLayout>(R.id.mHeaderView) //头部控件

        val mTvHeaderTitle = itemView.findViewById<TextView>(R.id.mTvHeaderTitle) //title

        val mTvHeaderSubtitle =
            itemView.findViewById<TextView>(R.id.mTvHeaderSubtitle) //subTitle

        val mTvHeaderMore = itemView.findViewById<TextView>(R.id.mTvHeaderMore) //查看全部

        // The header shows only when the template asks for a positive header height; zero or less
        // hides title, subtitle and the more link together.
        if (data.templateHeaderHeight > 0)
            mHeaderView.visibility = View.VISIBLE
        else mHeaderView.visibility = View.GONE

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {

            mTvHeaderMore.text = data.templateHeaderRightTitle

            mTvHeaderMore.visibility = View.VISIBLE

        } else mTvHeaderMore.visibility = View.GONE

        // The same templateAdditionalInformation JSON is parsed twice, once for the subtitle and
        // once below as ManjiFlashData, so it must hold fields for both.
        val empty = Gson().fromJson(
            data.templateAdditionalInformation,
            HeaderSubTitleEmpty::class.java
        )

        mTvHeaderSubtitle.text = empty.templateSubTitle

        RxView.clicks(mTvHeaderMore)
            .throttleFirst(2, TimeUnit.SECONDS)
            .subscribe(FlashShoppingMoreClick)

        mTvHeaderTitle.text = data.templateTitle

        val mLlGlobalSpecialSaleContainer =
            itemView.findViewById<LinearLayout>(R.id.mLlGlobalSpecialSaleContainer)
        val mGtCountDown = itemView.findViewById<GoodsDetailTimerView>(R.id.mGtCountDown)
        val tvTime = itemView.findViewById<TextView>(R.id.tvTime)
        val flashJson = data.templateAdditionalInformation

        val flashBean = Gson().fromJson(flashJson, ManjiFlashData::class.java)

        val startCalendar = Calendar.getInstance()
        val endCalendar = Calendar.getInstance()
        val systemCalendar = Calendar.getInstance()

        val startDate = DateUtils.parseDate("${flashBean?.startTime}")
        if (startDate != null) {
            startCalendar.timeInMillis = startDate.time
        }
        val endDate = DateUtils.parseDate("${flashBean?.endTime}")
        if (endDate != null) {
            endCalendar.timeInMillis = endDate.time
        }
        val systemDate = DateUtils.parseDate("${flashBean?.systemTime}")
        if (systemDate != null) {
            systemCalendar.timeInMillis = systemDate.time
        }
        // The countdown branch needs startTime <= systemTime and systemTime < endTime by
        // getTimeSmoll; if the sale has ended, neither branch runs and both the timer and tvTime
        // keep their layout visibility.
        if (DateUtils.getTimeSmoll(
                "${flashBean?.systemTime}",
                "${flashBean?.endTime}"
            ) && DateUtils.getTimeSmoll(
                "${flashBean?.startTime}",
                "${flashBean?.systemTime}"
            )
        ) {
            // Remaining time is measured against the server-sent systemTime, not the device clock,
            // so a skewed phone clock does not change the countdown.
            val endMiscond = endCalendar.getTimeInMillis() - systemCalendar.getTimeInMillis()

            val mStringArray: ArrayList<Long> = DateUtils.getTimeSpanFriendly(endMiscond)

            if (mStringArray.isNotEmpty()) {

                mGtCountDown?.visibility = View.VISIBLE
                tvTime?.visibility = View.GONE

                // The span list is read as days, hours, minutes, seconds, so it must hold at least
                // four entries once it is non-empty.
                mGtCountDown?.setTime(
                    mStringArray[0].toInt(),
                    mStringArray[1].toInt(), mStringArray[2].toInt(), mStringArray[3].toInt()
                )
                // Days are hidden only when the day field is zero, for example 0 days 3 hours 20
                // minutes.
                mGtCountDown?.hidedays = mStringArray[0].toInt() == 0
                mGtCountDown?.txtSize =
                    activity?.resources?.getDimensionPixelSize(R.dimen.sp_13) ?: 0
                mGtCountDown?.txtColor = Color.WHITE
                mGtCountDown?.myBackgroundResource = R.drawable.count_down_timer_bg
                mGtCountDown?.mColor = Color.BLACK
                mGtCountDown?.start()
            }
        } else if (DateUtils.getTimeSmoll(
                "${flashBean?.systemTime}"
                , "${flashBean?.startTime}"
            )
        ) {
            mGtCountDown?.visibility = View.GONE
            tvTime?.visibility = View.VISIBLE

            val dayDesc = flashBean?.startTime

            val deliveryCalendar = Calendar.getInstance()
            try {
                // If startTime is null or cannot be converted, deliveryCalendar keeps the current
                // time, so the label below reads as today.
                deliveryCalendar.time = dayDesc?.let {
                    DateUtils.ConverToDate(it)
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }

            var time = ""
            // The time label keeps only hour and minute from the part containing ":"; "2020-01-01
            // 10:30:00" gives "10:30".
            dayDesc?.split(" ")?.forEach {
                if (it.contains(":")) {
                    val split = it.split(":")
                    time = split.get(0) + ":" + split.get(1)
                }

            }

            val current = Calendar.getInstance()

            // The day comparisons only hold within the same calendar year, so a start on the first
            // days of next year falls through to the raw startTime string.
            val dayDesc1 = when {
                deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                        deliveryCalendar.get(Calendar.DAY_OF_YEAR) ==
                        current.get(Calendar.DAY_OF_YEAR) -> {
                    time + "开抢"
                }
                deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                        deliveryCalendar.get(Calendar.DAY_OF_YEAR) ==
                        current.get(Calendar.DAY_OF_YEAR) + 1 -> {
                    "明日$time" + "开抢"
                }
                deliveryCalendar.get(Calendar.YEAR) == current.get(Calendar.YEAR) &&
                        deliveryCalendar.get(Calendar.DAY_OF_YEAR) ==
                        current.get(Calendar.DAY_OF_YEAR) + 2 -> {
                    "后天$time" + "开抢"
                }
                else -> {
                    // Further-off starts show the unformatted startTime as it came from the
                    // server.
                    flashBean?.startTime
                }
            }
            tvTime?.text = dayDesc1
        }


        // Only the first three goods are shown, even when goodsList is longer; a list of 5 gives
        // iteint = 3, a list of 2 gives 2, and an empty list adds no item views.
        val iteint = if (flashBean.goodsList.size > 3) {
            3
        } else {
            flashBean.goodsList.size
        }

        for (i in 0 until iteint) {
            val itemFlashView =
                LayoutInflater.from(activity).inflate(
                    R.layout.item_global_flash_shopping,
                    null,
                    false
                )
            // Each goods cell asks for 115dp but has weight 1, so up to three cells share the
            // container width evenly.
            val layoutParams = LinearLayout.LayoutParams(
                dp2px(context!!, 115),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                1.0f
            )
            itemFlashView.layoutParams = layoutParams

            val mIvImage = itemFlashView.findViewById<ImageView>(R.id.mIvImage)
            val mTvTitle = itemFlashView.findViewById<TextView>(R.id.mTvTitle)
            val mTvNewPrices = itemFlashView.findViewById<TextView>(R.id.mTvNewPrices)
            val mTvOldPrices = itemFlashView.findViewById<TextView>(R.id.mTvOldPrices)

            GlideUtils.display(requests, flashBean.goodsList[i].imgUrl, mIvImage)
            mTvTitle.text = flashBean.goodsList[i].title
            mTvNewPrices.text =
                flashBean.goodsList[i].activePrice?.formatMoneySimplyShow()
            mTvOldPrices.text = flashBean.goodsList[i].sellPrice?.formatMoneySimplyShow()
            // Assigning flags replaces the paint's existing flags rather than adding to them, so
            // only strike-through and hinting stay set.
            mTvOldPrices.paint.flags = (Paint.STRIKE_THRU_TEXT_FLAG or Paint.HINTING_ON)

            mLlGlobalSpecialSaleContainer.addView(itemFlashView)

            RxView.clicks(itemFlashView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(FlashShoppingItemClick(flashBean, i))

        }

        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(itemView)
    }

}
