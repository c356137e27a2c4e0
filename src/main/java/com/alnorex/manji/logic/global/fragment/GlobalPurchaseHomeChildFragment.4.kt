package com.alnorex.manji.logic.global.fragment

import android.graphics.Rect
import android.os.Bundle
import android.support.v4.view.ViewPager
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.google.gson.Gson
import com.alnorex.manji.R
import com.alnorex.manji.logic.global.empty.CategoryIdEmpty
import com.alnorex.manji.logic.global.empty.GlobalGoodsEmpty
import com.alnorex.manji.logic.global.empty.GlobalToadyEmpty
import com.alnorex.manji.logic.global.empty.HeaderSubTitleEmpty
import com.alnorex.manji.logic.global.empty.RecommendEmpty
import com.alnorex.manji.logic.global.presenter.GlobalPurchaseHomeChildPresenter
import com.alnorex.manji.logic.global.presenter.view.GlobalPurchaseHomeChildView
import com.alnorex.manji.logic.main.home.data.entity.HomePageData
import com.jakewharton.rxbinding2.view.RxView
import com.kotlin.base.common.GlideApp
import com.kotlin.base.common.GlideRequests
import com.kotlin.base.ext.formatMoneySimplyShow
import com.kotlin.base.ui.fragment.BaseLazyFragment
import com.kotlin.base.utils.GlideUtils
import com.kotlin.base.utils.EmptyUtils
import com.kotlin.base.utils.ScreenUtils
import com.kotlin.base.utils.dp2px
import com.kotlin.base.widgets.indicator.IndicatorViewPager
import com.kotlin.base.widgets.indicator.ScrollIndicatorView
import com.kotlin.base.widgets.indicator.slidebar.ColorBar
import java.util.ArrayList
import java.util.concurrent.TimeUnit

// Builds the home page template sections (floor, goods list, top menu and rolling goods)
// and adds them to the content container.
@JvmSuppressWildcards
class GlobalPurchaseHomeChildFragment : BaseLazyFragment<GlobalPurchaseHomeChildPresenter>(),
        GlobalPurchaseHomeChildView {
    companion object {
        fun newInstance(isGlobalHome: Boolean) =
                GlobalPurchaseHomeChildFragment().apply {

                    val bundle = Bundle()

                    bundle.putBoolean(IS_GLOBAL_HOME, isGlobalHome)

                    arguments = bundle

                }
    }

    private var mContentContainerView: LinearLayout? = null
    private var mRequests:GlideRequests? = null

    private var isGlobalHome: Boolean = false

    override fun layoutId() = R.layout.fragment_global_purcharse_home_child

    override fun initView() {
        // Defaults to false when the fragment was created without arguments.
        isGlobalHome = arguments?.getBoolean(IS_GLOBAL_HOME) ?: false
        mContentContainerView = find(R.id.mContentContainerView)

        initTab()

        mRequests = GlideApp.with(mActivity)
    }

    override fun initListener() {
    }

    override fun lazyLoadData() {


        // The presenter is started only on the lazy load, so sections are built when the fragment
        // is first shown, not when it is created.
        presenter?.start(isGlobalHome, 1)

    }

    override fun showGlobalFloorTemplate(data: HomePageData) {
       val  content = View.inflate(activity, R.layout.item_global_floor_template, null)

         val  mHeaderView = content.findViewById<LinearLayout>(R.id.mHeaderView)
         val  mTvHeaderTitle = content.findViewById<TextView>(R.id.mTvHeaderTitle)
         val  mTvHeaderSubtitle = content.findViewById<TextView>(R.id.mTvHeaderSubtitle)
         val  mTvHeaderMore = content.findViewById<TextView>(R.id.mTvHeaderMore)

        if (data.templateHeaderHeight > 0)
            mHeaderView.visibility = View.VISIBLE
        else
            mHeaderView.visibility = View.GONE

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {
            mTvHeaderMore.setText(data.templateHeaderRightTitle)
            mTvHeaderMore.visibility = View.VISIBLE
        } else {
            mTvHeaderMore.visibility = View.GONE
        }

        // throttleFirst lets through the first tap and drops the rest for two seconds, so a quick
        // double tap opens the target only once.
        RxView.clicks(mTvHeaderMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(FloorTemplateHeaderClick(data))


        mTvHeaderTitle.setText(data.templateTitle)

        // Gson returns null for a null or empty JSON string, so the next line would throw on
        // subTitleEmpty in that case.
        val subTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)

        mTvHeaderSubtitle.setText(subTitleEmpty.templateSubTitle)

       val  mBigImageView = content.findViewById<ImageView>(R.id.mBigImageView)
       val  mGoodsContainerView = content.findViewById<LinearLayout>(R.id.mGoodsContainerView)


        // Only the first content entry and its first image URL are used here; get(0) throws if
        // either list is empty, while a null list just passes null to the loader.
        GlideUtils.display(requests, data.templateContents?.get(0)?.contentImageUrl?.get(0), mBigImageView)

        RxView.clicks(mBigImageView)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(FloorTemplateImageClick(data))


        // The first content entry is shown as the big image, so only entries from index 1 onward
        // become goods cells; subList(1, size) on an empty list throws, since 1 is past the end.
        data.templateContents?.subList(1,data.templateContents.size)?.forEachIndexed { index, templateContent ->

             val  goodsItemView = LayoutInflater.from(context).inflate(R.layout.layout_template_good, null, false)

            // Each goods cell asks for 105 dp with weight 1, so the width is taken from the weight
            // inside the row.
            val linearLayoutParams = LinearLayout.LayoutParams(context!!.dp2px(105), ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

            goodsItemView.layoutParams = linearLayoutParams

             val  mNameView = goodsItemView.findViewById<TextView>(R.id.mNameView)

            mNameView.setText(templateContent.contentTitle)

            // Unlike the header subtitle, this result is null-checked, so a missing
            // contentAdditionalInformation just leaves the price view unset.
            val  globalGoodsEmpty = Gson().fromJson(templateContent.contentAdditionalInformation, GlobalGoodsEmpty::class.java)

            if(globalGoodsEmpty != null){
                goodsItemView.findViewById<TextView>(R.id.mPriceView).setText(globalGoodsEmpty.sellPrice?.formatMoneySimplyShow())
            }

            GlideUtils.display(requests, templateContent.contentImageUrl?.get(0), goodsItemView.findViewById<ImageView>(R.id.mImageView))

            goodsItemView.setOnClickListener(FloorTemplateGoodClick(templateContent))

            mGoodsContainerView.addView(goodsItemView)
        }


        // Each section is appended to the end of the container, so sections appear in the order
        // the presenter calls these methods.
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)
    }

    override fun showGlobalGoodsList(data: HomePageData) {
        val content = View.inflate(activity, R.layout.item_global_view_header, null)

        val mTvHeaderTitle = content.findViewById<TextView>(R.id.mTvHeaderTitle)
        val mTvHeaderSubtitle = content.findViewById<TextView>(R.id.mTvHeaderSubtitle)
        val mTvHeaderMore = content.findViewById<TextView>(R.id.mTvHeaderMore)

        // Here the whole header view is hidden rather than an inner header row, because this
        // layout holds only the header.
        if (data.templateHeaderHeight > 0)
            content.visibility = View.VISIBLE
        else
            content.visibility = View.GONE

        if (EmptyUtils.isNotEmpty(data.templateHeaderRightTitle)) {
            mTvHeaderMore.setText(data.templateHeaderRightTitle)
            mTvHeaderMore.visibility = View.VISIBLE
        } else {
            mTvHeaderMore.visibility = View.GONE
        }

        RxView.clicks(mTvHeaderMore)
                .throttleFirst(2, TimeUnit.SECONDS)
                .subscribe(GoodsListHeaderClick(data))


        mTvHeaderTitle.setText(data.templateTitle)

       // Same parsing as the floor header; a null or empty templateAdditionalInformation leaves
       // subTitleEmpty null and the next line throws.
       val  subTitleEmpty = Gson().fromJson(data.templateAdditionalInformation, HeaderSubTitleEmpty::class.java)

        mTvHeaderSubtitle.setText(subTitleEmpty.templateSubTitle)


        // The header is added to the container before the tabs are wired, so it appears above them
        // even when the tab setup runs afterwards.
        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)

        val tabNames = ArrayList<RecommendEmpty>()

        data.templateContents?.forEachIndexed { index, templateContent ->
            val subTitleEmpty = Gson().fromJson(templateContent.contentAdditionalInformation, CategoryIdEmpty::class.java)
                // Each tab pairs the content title with the oldId parsed from its extra JSON; a
                // missing JSON string yields null and this line throws.
                tabNames.add(RecommendEmpty(templateContent.contentTitle.toString(), subTitleEmpty.oldId))
        }

        val adapter = GoodsListAdapter(this, tabNames, childFragmentManager)

        requireView().findViewById<ScrollIndicatorView>(R.id.mIndicator).apply {

            setOnTransitionListener(GoodsListIndicatorListener().setColor(resources.getColor(R.color.color_d12d26), resources.getColor(R.color.color_8C8C8C)))

            setScrollBar(ColorBar(activity, resources.getColor(R.color.color_d12d26), resources.getDimensionPixelSize(R.dimen.dp_2)))
        }

        requireView().findViewById<ViewPager>(R.id.mViewPager).apply {
            // Keeps three pages on each side of the current one alive, so switching between nearby
            // tabs does not rebuild them.
            offscreenPageLimit = 3// 预加载
        }

        var indicatorViewPager = IndicatorViewPager(
                requireView().findViewById<ScrollIndicatorView>(R.id.mIndicator),
                requireView().findViewById<ViewPager>(R.id.mViewPager))

        indicatorViewPager.adapter = adapter

    }

    /**
     * Returns 0 for a null view; otherwise the width of the drawn text plus its left bearing,
     * measured with the view's own paint.
     */
    fun getTextWidth(textView: TextView?): Int {
        var bounds: Rect
        if (textView == null) {
            return 0
        } else {
            bounds = Rect()
            val text = textView.text.toString()
            val paint = textView.paint
            paint.getTextBounds(text, 0, text.length, bounds)
            return bounds.left + bounds.width()
        }
    }

    override fun showGlobalTopMenu(it: HomePageData) {
       val  content = View.inflate(activity, R.layout.item_global_top_menu, null)

       val  mIvGlobalTopMenuBg = content.findViewById<ImageView>(R.id.mIvGlobalTopMenuBg)
       val  mLlGlobalTopMenuContainer = content.findViewById<LinearLayout>(R.id.mLlGlobalTopMenuContainer)

        GlideUtils.display(requests, it.templateHeaderBackgroundImageUrl, mIvGlobalTopMenuBg)


        it.templateContents?.forEachIndexed { index, templateContent ->
            val topMenuContent = View.inflate(activity, R.layout.item_global_top_menu_child, null)

           val  mLlContainer = topMenuContent.findViewById<LinearLayout>(R.id.mLlContainer)
            // Each menu cell gets an equal share of the screen width, e.g. a 1080 px screen with 5
            // entries gives 216 px per cell; integer division drops the remainder.
            val params = LinearLayout.LayoutParams(ScreenUtils.getScreenWidth(context!!) / it.templateContents.size,
                    LinearLayout.LayoutParams.WRAP_CONTENT)
            mLlContainer.layoutParams = params

           val  mIvIcon = topMenuContent.findViewById<ImageView>(R.id.mIvIcon)
           val  mTvName = topMenuContent.findViewById<TextView>(R.id.mTvName)

            GlideUtils.display(requests, templateContent.contentImageUrl?.get(0), mIvIcon)

            mTvName.setText(templateContent.contentTitle)

            RxView.clicks(topMenuContent)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(TopMenuItemClick(templateContent))

            mLlGlobalTopMenuContainer.addView(topMenuContent)
        }


        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)
    }

    override fun showGlobalRollingGoods(it: HomePageData) {
       val  content = View.inflate(activity, R.layout.item_global_rolling_goods, null)

       val  mHeaderView = content.findViewById<LinearLayout>(R.id.mHeaderView)
       val  mTvHeader = content.findViewById<TextView>(R.id.mTvHeader)
       val  mTvSubtitle = content.findViewById<TextView>(R.id.mTvSubtitle)


        if (it.templateHeaderHeight > 0)
            mHeaderView.visibility = View.VISIBLE
        else
            mHeaderView.visibility = View.GONE

        mTvHeader.text = it.templateTitle
        // The subtitle shows templateHeaderRightTitle here, not templateAdditionalInformation as
        // in the other sections.
        mTvSubtitle.text = it.templateHeaderRightTitle


        val  mGoodsContainerView = content.findViewById<LinearLayout>(R.id.mGoodsContainerView)


        it.templateContents?.forEachIndexed { index, templateContent ->
            var  globalToadyEmpty = Gson().fromJson(templateContent.contentAdditionalInformation, GlobalToadyEmpty::class.java)

           val  goodsItemView = LayoutInflater.from(context).inflate(R.layout.layout_template_good, null, false)

            val linearLayoutParams = LinearLayout.LayoutParams(context!!.dp2px(105), ViewGroup.LayoutParams.WRAP_CONTENT, 1.0f)

            goodsItemView.layoutParams = linearLayoutParams


            // When the activity is detached the color falls back to 0, which is fully transparent.
            goodsItemView.findViewById<LinearLayout>(R.id.mLlContainer).setBackgroundColor(activity?.resources?.getColor(R.color.white) ?: 0)

            GlideUtils.display(requests, globalToadyEmpty.img, goodsItemView.findViewById<ImageView>(R.id.mImageView))

            goodsItemView.findViewById<TextView>(R.id.mNameView).setText(globalToadyEmpty.title)

            goodsItemView.findViewById<TextView>(R.id.mPriceView).setText(globalToadyEmpty.price?.formatMoneySimplyShow())

            RxView.clicks(goodsItemView)
                    .throttleFirst(2, TimeUnit.SECONDS)
                    .subscribe(RollingGoodClick(globalToadyEmpty))

            mGoodsContainerView.addView(goodsItemView)
        }


        requireView().findViewById<LinearLayout>(R.id.mContentContainerView).addView(content)
    }

    override fun showGlobalHomeError() {
    }

}
